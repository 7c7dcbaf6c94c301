package com.briveria.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Checks the connection off the UI thread. beforeCheck runs on the calling thread when execute is
 * called, afterCheck on the UI thread with the result.
 */
public abstract class InternetConnectionCheck {

	private final Context context;

	public InternetConnectionCheck(Context context) {
		this.context = context;
	}

	public abstract void beforeCheck();

	public abstract void afterCheck(Boolean result);

	public void execute() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected void onPreExecute() {
				beforeCheck();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				return Data.isNetworkAvailable(context);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				afterCheck(result);
			}
		}.execute();
	}
}
