// Stand-in for Google Mobile Ads' AdRequest: an ad request that carries nothing, so the code runs without the ads service.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
