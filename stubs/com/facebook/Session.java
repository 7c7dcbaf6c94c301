// Stand-in for the Facebook SDK 3 Session: sign-in opens at once for the stand-in user and grants what is asked.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Imitates the SDK Session without any login screen: openForRead and both permission requests
 * grant every permission asked at once, and opening sets a random token and OPENED synchronously,
 * where the real SDK works asynchronously through an activity.
 */
public class Session {
	private static Session activeSession;

	private final String applicationId;
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private final List<String> permissions = new ArrayList<String>();

	Session(String applicationId) {
		this.applicationId = applicationId;
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public synchronized List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<String>(permissions));
	}

	/** The sign-in service's part: the session opens for the stand-in user with the permissions asked for. */
	public void openForRead(OpenRequest openRequest) {
		grant(openRequest.permissions);
		accessToken = "standin-" + applicationId + "-" + UUID.randomUUID();
		state = SessionState.OPENED;
	}

	public void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
		grant(newPermissionsRequest.permissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		grant(newPermissionsRequest.permissions);
	}

	private synchronized void grant(List<String> asked) {
		for (String p : asked)
			if (!permissions.contains(p))
				permissions.add(p);
	}

	/** Sign-in here never leaves the app, so no result is pending: false. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class Builder {
		private String applicationId;

		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Session build() {
			return new Session(applicationId);
		}
	}

	public static class OpenRequest {
		List<String> permissions = new ArrayList<String>();

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
			return this;
		}

		/**
		 * Audience and login behavior are ignored here.
		 */
		public OpenRequest setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			return this;
		}
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
		}
	}
}
