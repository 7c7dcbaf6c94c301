package com.briveria.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.briveria.pixter.R;
import com.briveria.util.Data;

/**
 * Dialog with more options: more apps, about us and the like page.
 */

public class MapViewDialog extends DialogFragment {
	/**
	 * This flag is static, so show() on any instance is ignored until the shown one is dismissed.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public MapViewDialog() {
		drawerView = null;
	}

	private Button normalMapBtn, satelliteMapBtn, hybridMapBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the more options dialog layout
		View view = inflater.inflate(R.layout.moreoption_dialog, container);

		// The ids name map types, but normalMap opens the more apps link, satelliteMap the AboutUs
		// screen and hybridMap the like page.
		normalMapBtn = (Button) view.findViewById(R.id.normalMap);
		satelliteMapBtn = (Button) view.findViewById(R.id.satelliteMap);
		hybridMapBtn = (Button) view.findViewById(R.id.hybridMap);

		normalMapBtn.setOnClickListener(new MapDialogClickListener());
		satelliteMapBtn.setOnClickListener(new MapDialogClickListener());
		hybridMapBtn.setOnClickListener(new MapDialogClickListener());

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			// The style is set before super.show() because the dialog is built from it.
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that this dialog is shown.
			mapViewDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that this dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

	/**
	 * Functionality of the buttons in this dialog
	 * 
	 */
	public class MapDialogClickListener implements OnClickListener {

		Intent it;

		@SuppressWarnings("static-access")
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.normalMap:

				// This hands the link to whichever app handles ACTION_VIEW for it.
				it = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse(Data.moreAppsLink));
				startActivity(it);
				break;
			case R.id.satelliteMap:

				Data.changeActivity("AboutUs", Data.runningActivityContext);
				break;
			case R.id.hybridMap:
				it = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse(Data.likePixter));
				startActivity(it);
				break;
			}
			// This runs after every case, so the dialog closes once the link or screen has been
			// started.
			getDialog().dismiss();
		}
	}

}
