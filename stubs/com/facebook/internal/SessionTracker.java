// Stand-in for the Facebook SDK 3 SessionTracker: follows a given session, else the active one.
package com.facebook.internal;

import android.content.Context;

import com.facebook.Session;

public class SessionTracker {
	private Session session;

	public SessionTracker(Context context, Session.StatusCallback callback) {
	}

	/** The session set here, or the active session while none is set. */
	public Session getSession() {
		return session != null ? session : Session.getActiveSession();
	}

	public void setSession(Session session) {
		this.session = session;
	}
}
