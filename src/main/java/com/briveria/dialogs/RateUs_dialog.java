/*
 * Presents a frameless menu of four buttons: rate, share story, feedback and more apps. Each tap
 * runs one action and then dismisses the dialog. The rate and more-apps buttons open their Data
 * links with an ACTION_VIEW intent. Share story sets Data.num to 2 and switches to the
 * FirstFbLogin activity through Data.changeActivity, and feedback calls HomeScreen.submitData. A
 * static flag shared by all instances makes show do nothing while one is displayed, until
 * onDismiss clears it.
 */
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

import com.briveria.pixter.HomeScreen;
import com.briveria.pixter.R;
import com.briveria.util.Data;

public class RateUs_dialog extends DialogFragment {

	/**
	 * Static, so it is true from an accepted show until onDismiss, across all instances.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public RateUs_dialog() {
		drawerView = null;
	}

	private Button rateUs, shareStory, feedback, moreApps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the more options dialog layout
		View view = inflater.inflate(R.layout.more_opt_dialog, container);

		rateUs = (Button) view.findViewById(R.id.rateUsMoreOptBtn);
		shareStory = (Button) view.findViewById(R.id.shareStoryMoreOptBtn);
		feedback = (Button) view.findViewById(R.id.feedbackMoreOptBtn);
		
		moreApps = (Button) view.findViewById(R.id.moreAppsMoreOptBtn);
		
		// All four buttons use the same listener class, which tells them apart by view id.
		rateUs.setOnClickListener(new RateUs_dialogClickListener());
		shareStory.setOnClickListener(new RateUs_dialogClickListener());
		feedback.setOnClickListener(new RateUs_dialogClickListener());
		moreApps.setOnClickListener(new RateUs_dialogClickListener());

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			// The style is set before super.show so that it applies when the dialog is created.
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
	public class RateUs_dialogClickListener implements OnClickListener {

		/**
		 * Reused across clicks; each link case overwrites it before starting the activity.
		 */
		Intent it;

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			// The link string is parsed into a Uri, and ACTION_VIEW lets the system choose the app
			// that opens it.
			case R.id.rateUsMoreOptBtn:
				it = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(Data.rateUsLink));
				startActivity(it);
				break;
			case R.id.shareStoryMoreOptBtn:
				// Data.num is set before the activity change, so it is already in place when
				// FirstFbLogin is requested.
				Data.num=2;
				Data.changeActivity("FirstFbLogin", Data.runningActivityContext);
				break;
			case R.id.moreAppsMoreOptBtn:
				it = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(Data.moreAppsLink));
				startActivity(it);
				break;
			
			
			
			case R.id.feedbackMoreOptBtn:
				// No intent here; the feedback step is handed entirely to HomeScreen.
				HomeScreen.submitData();
				
				break; 
			}
			// Runs after every case, so any tap on any of the four buttons closes the menu.
			getDialog().dismiss();
		}
	}

}
