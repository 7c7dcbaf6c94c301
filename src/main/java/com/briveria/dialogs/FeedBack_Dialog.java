/*
 * Collects a name and a feedback text in a frameless dialog and, when its button is tapped, passes
 * them to HomeScreen.postFeedback. The click path depends on Data.isNetworkAvailable. With a
 * network, the name comes from the name field and is also stored through Data.setUserName. Without
 * one, the name comes from the "feedback" argument and only the feedback field is read. A static
 * flag shared by all instances makes show a no-op while one is displayed, until onDismiss resets
 * it.
 */
package com.briveria.dialogs;

import android.annotation.TargetApi;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briveria.pixter.HomeScreen;
import com.briveria.pixter.R;
import com.briveria.util.Data;

public class FeedBack_Dialog extends DialogFragment {

	public static View view;
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public FeedBack_Dialog() {
		drawerView = null;
	}

	/**
	 * Static, so each onCreateView overwrites them and outside code sees the fields of the most
	 * recently built view.
	 */
	public static EditText feedName, feed;
	Button saveBtn;

	String userName, feedbackText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the feedback dialog layout
		view = inflater.inflate(R.layout.feedback_dialog, container);

		feedName = (EditText) view.findViewById(R.id.feedName);
		feed = (EditText) view.findViewById(R.id.feed);
		saveBtn = (Button) view.findViewById(R.id.feedBtn);

		feed.setBackgroundColor(Color.WHITE);
		feedName.setBackgroundColor(Color.WHITE);

		// Only feedBtn gets this listener; any other id falls to the default case.
		saveBtn.setOnClickListener(new FeedBack_DialogClickListener());

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that the feedback dialog is shown.
			mapViewDialogShown = true;
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the feedback dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

	/**
	 * Functionality of the buttons in this dialog
	 * 
	 */
	public class FeedBack_DialogClickListener implements OnClickListener {

		@TargetApi(9)
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.feedBtn:
				// Online branch: both the feedback and the name field must be non-empty. For
				// example, name "Ann" with empty feedback gives the toast and posts nothing.
				if (Data.isNetworkAvailable(Data.runningActivityContext)) {
					String feedback = feed.getText().toString();
					String uname = feedName.getText().toString();
					if (feedback.length() > 0 && uname.length() > 0) {
						// The name is saved under the key "Uname" before posting.
						Data.setUserName("Uname", uname, Data.runningActivity);
						HomeScreen.postFeedback(uname, feedback);
					} else {
						Toast.makeText(Data.runningActivity,
								"Please Fill The All Field", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// Offline branch: the arguments must carry a non-null "feedback" string, which
					// is used as the name in place of the name field.
					String feedback = feed.getText().toString();
					String uname = getArguments().getString("feedback");
					if (feedback.length() > 0 && uname.length() > 0) {
						 HomeScreen.postFeedback(uname, feedback);
					} else {
						Toast.makeText(Data.runningActivity,
								"Please Write The Feedback",
								Toast.LENGTH_SHORT).show();
					}
				}
				// Dismissal follows both branches, including the empty-field toasts, so the user
				// has to reopen the dialog to try again.
				getDialog().dismiss();
				break;
			default:
				break;
			}
		}
	}

}
