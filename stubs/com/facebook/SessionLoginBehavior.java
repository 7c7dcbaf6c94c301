// Stand-in for the Facebook SDK 3 SessionLoginBehavior: how the sign-in is asked for.
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
