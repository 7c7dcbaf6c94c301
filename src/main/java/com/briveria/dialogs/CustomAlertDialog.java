/*
 * Shows a frameless alert whose heading and message come from the fragment arguments, with two
 * buttons that hand their clicks to the abstract hooks a subclass supplies. The static flag is
 * shared by every instance of this class and its subclasses. It makes show do nothing while any of
 * them is on screen, and onDismiss clears it. Neither button dismisses the dialog, so closing it
 * is left to the subclass hooks.
 */
package com.briveria.dialogs;

import android.content.DialogInterface;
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
import android.widget.TextView;

import com.briveria.pixter.R;

public abstract class CustomAlertDialog extends DialogFragment {

	/**
	 * Runs when alertBtn1 is tapped; the dialog stays open unless the implementation dismisses it.
	 */
	public abstract void acceptClicked();
	public abstract void cancelClicked();
	
	public static View view;
	/**
	 * Static, so one flag covers every CustomAlertDialog subclass: it is true from a show call
	 * that passed the check until the next onDismiss.
	 */
	private static boolean permissionDialogShown = false;
	RelativeLayout drawerView = null;

	public CustomAlertDialog() {
		drawerView = null;
	}
	
	private TextView heading,message;
	Button cancel,accept;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// removes the title bar of this dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// creates the alert dialog layout
		View view = inflater.inflate(R.layout.alert_dialog, container);
		
		// The arguments bundle must be set before showing and carry "alertHeading" and
		// "alertMessage" strings.
		heading = (TextView) view.findViewById(R.id.AlertHeading);
		heading.setText(getArguments().getString("alertHeading"));
		
		message = (TextView) view.findViewById(R.id.AlertMessage);
		message.setText(getArguments().getString("alertMessage"));
		
		// alertBtn2 is the cancel button and alertBtn1 the accept button.
		cancel = (Button) view.findViewById(R.id.alertBtn2);
		accept = (Button) view.findViewById(R.id.alertBtn1);
		
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelClicked();
			}
		});
		
		accept.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				acceptClicked();
			}
		});

		return view;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// checks if this dialog is shown.
		if (!permissionDialogShown) {
			// The style is set before super.show so that it is in place when the dialog is built.
			setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
			super.show(manager, tag);
			// sets that the alert dialog is shown.
			permissionDialogShown = true;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// sets that the alert dialog is not shown.
		permissionDialogShown = false;
		// The flag is cleared before the base dismissal runs, so a later show call is accepted
		// again.
		super.onDismiss(dialog);
	}

}
