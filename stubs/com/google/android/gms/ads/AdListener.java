// Stand-in for Google Mobile Ads' AdListener: the callbacks the stand-in ad views and interstitials deliver.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
