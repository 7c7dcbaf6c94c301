package com.briveria.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.briveria.pixter.R;

/**
 * Only one credits dialog shows at a time. The flag is static, so show() on any instance is
 * ignored until the shown one is dismissed.
 */
public class CreditsDialog extends DialogFragment {

	public static View view;
	private static boolean mapViewDialogShown = false;
	RelativeLayout drawerView = null;

	// redundant constructor
	public CreditsDialog() {
		drawerView = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the credits dialog layout
		view = inflater.inflate(R.layout.credits_dialog, container);

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!mapViewDialogShown) {
			// The style is set before super.show() because the dialog is built from it.
			setStyle(STYLE_NO_FRAME, R.style.CreditsDialog);
			super.show(manager, tag);
			// sets that the credits dialog is shown.
			mapViewDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the credits dialog is not shown.
		mapViewDialogShown = false;
		super.onDismiss(dialog);
	}

}
