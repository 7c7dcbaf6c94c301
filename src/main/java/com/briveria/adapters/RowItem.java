package com.briveria.adapters;

/**
 * One row of the like or comment list: the user's name, and for a comment its message.
 */
public class RowItem {

	private String userName, message;

	public RowItem(String userId, String userName, String message) {
		this.userName = userName;
		this.message = message;
	}

	public RowItem(String userId, String userName) {
		this(userId, userName, null);
	}

	public String getUserName() {
		return userName;
	}

	public String getMessage() {
		return message;
	}
}
