// Stand-in for the Facebook SDK 3 FacebookRequestError: Graph's error object, or a failed connection.
package com.facebook;

import org.json.JSONObject;

public class FacebookRequestError {
	private final int errorCode;
	private final String errorMessage;

	FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/** The error of a Graph reply body, or null when the body holds none. */
	static FacebookRequestError fromBody(JSONObject body) {
		JSONObject e = body == null ? null : body.optJSONObject("error");
		if (e == null)
			return null;
		return new FacebookRequestError(e.optInt("code", -1), e.optString("message", null));
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
