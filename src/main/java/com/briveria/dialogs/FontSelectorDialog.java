package com.briveria.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.briveria.adapters.MyCursorAdapter;
import com.briveria.pixter.R;
import com.briveria.util.Data;

/**
 * The font selector dialog.
 * 
 */
public class FontSelectorDialog extends DialogFragment {

	/**
	 * This is static so the entered text can be read from outside. It refers to the field of the
	 * most recently created dialog.
	 */
	public static EditText editText;
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public FontSelectorDialog() {
		drawerView = null;
	}

	private Button submitBtn;
	private ListView fontList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the font selector dialog layout
		View view = inflater.inflate(R.layout.customdailog, container);

		editText = (EditText) view.findViewById(R.id.editText);
		editText.setBackgroundColor(Color.WHITE);

		fontList = (ListView) view.findViewById(R.id.sppiner);
		submitBtn = (Button) view.findViewById(R.id.button1);

		submitBtn.setOnClickListener(new MapDialogClickListener());

		// The adapter is built on Data.runningActivity, not on this fragment's own activity.
		final MyCursorAdapter myadapter = new MyCursorAdapter(
				Data.runningActivity);
		fontList.setAdapter(myadapter);

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			// The style is set before super.show() because the dialog is built from it.
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that the font selector dialog is shown.
			mapViewDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the font selector dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

	/**
	 * Functionality of the buttons in this dialog
	 * 
	 */
	public class MapDialogClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			// The case is empty, so every click just dismisses the dialog.
			switch (v.getId()) {
			case R.id.button1:

			}
			getDialog().dismiss();
		}
	}

}
