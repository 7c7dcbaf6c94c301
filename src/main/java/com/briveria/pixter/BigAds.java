package com.briveria.pixter;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad opened by PhotoEditActivity.showInterstitialAd with the extra "ad_id". It shows
 * the interstitial for that id as soon as it has loaded, and finishes when the ad is closed.
 */
public class BigAds extends Activity {

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getIntent().getStringExtra("ad_id"));
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				interstitial.show();
			}

			@Override
			public void onAdClosed() {
				BigAds.this.finish();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
