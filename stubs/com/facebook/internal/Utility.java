// Stand-in for the Facebook SDK 3 internal Utility: the app id from the manifest's meta-data.
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Utility {
	private static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

	/** The manifest's meta-data com.facebook.sdk.ApplicationId, or null when it has none. */
	public static String getMetadataApplicationId(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData == null)
				return null;
			Object id = ai.metaData.get(APPLICATION_ID_PROPERTY);
			return id == null ? null : id.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
