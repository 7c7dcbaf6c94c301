/*
 * An AlertDialog subclass whose only member is a protected pass-through constructor.
 */
package com.briveria.util;

import android.app.AlertDialog;
import android.content.Context;

public class CustomProgressBar extends AlertDialog {

	protected CustomProgressBar(Context context) {
		super(context);
	}
}
