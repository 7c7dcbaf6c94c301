package com.briveria.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveria.pixter.R;

/**
 * Class for displaying the progress bar dialog.
 */
public class NewProgressDialog extends DialogFragment {

	public static View view;
	/**
	 * This flag is static, so only one progress dialog shows at a time. A second show() is ignored
	 * until onDismiss clears the flag.
	 */
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public NewProgressDialog() {
		drawerView = null;
	}

	String msgString, titleString;

	/**
	 * These are static so the text can be changed while the dialog is up. They refer to the most
	 * recently created dialog.
	 */
	public static TextView Message, Title;

	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the progress bar dialog layout
		view = inflater.inflate(R.layout.customprogressbar, container);

		Message = (TextView) view.findViewById(R.id.message);
		Title = (TextView) view.findViewById(R.id.title);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

		// The arguments must hold "message" and "title"; without arguments, this throws a
		// NullPointerException.
		Message.setText(getArguments().getString("message"));
		Title.setText(getArguments().getString("title"));

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that the progress bar dialog is shown.
			mapViewDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the progress bar dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

}
