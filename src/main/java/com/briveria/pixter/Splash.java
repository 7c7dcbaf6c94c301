/*
 * Shows a splash screen for three seconds, then starts HomeScreen and finishes. Before sizing its
 * three images, onCreate fills Data's screen metrics and default preferences, which the sizes
 * below and later screens read. Each image is sized as a percentage of the screen. On a 1080x1920
 * display the logo is 756x432 at top 57, the icon is 648x756 at top 96+432=528, just under the
 * logo, and the background is 1080x1344 at top 576.
 */
package com.briveria.pixter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveria.util.Data;

public class Splash extends Activity {

	private static final long SPLASH_DISPLAY_LENGTH = 3000;
	public ImageView SplashIcon, SplashLogo, SplashBackground;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.activity_splash);
		// Must run before the LayoutParams below, because they read the SCREEN_WIDTH and
		// SCREEN_HEIGHT it sets.
		Data.initilisedCommonTols(Splash.this);
		Data.preference = PreferenceManager.getDefaultSharedPreferences(this);
		SplashIcon = (ImageView) findViewById(R.id.Splashicon);
		SplashLogo = (ImageView) findViewById(R.id.SplashTitle);
		SplashBackground = (ImageView) findViewById(R.id.SplashBackGround);
		RelativeLayout.LayoutParams lpForLogo = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 70 / 100, Data.SCREEN_WIDTH * 40 / 100);
		lpForLogo.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpForLogo.topMargin = Data.SCREEN_HEIGHT * 3 / 100;
		SplashLogo.setLayoutParams(lpForLogo);
		RelativeLayout.LayoutParams lpForIcon = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 60 / 100, Data.SCREEN_WIDTH * 70 / 100);
		lpForIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpForIcon.topMargin = Data.SCREEN_HEIGHT * 5 / 100
				+ Data.SCREEN_WIDTH * 40 / 100;
		SplashIcon.setLayoutParams(lpForIcon);
		RelativeLayout.LayoutParams lpForBackGround = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH, Data.SCREEN_HEIGHT * 70 / 100);
		lpForBackGround.topMargin = Data.SCREEN_HEIGHT * 30 / 100;
		SplashBackground.setLayoutParams(lpForBackGround);
		SplashBackground.setBackgroundResource(R.drawable.splashstripes);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Data.changeActivity("HomeScreen", Splash.this);
				// Finishing removes the splash from the back stack, so Back on HomeScreen does not
				// return here.
				Splash.this.finish();
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	// A splash destroyed before its 3 s, e.g. on rotation, drops its timer; the new one starts its own.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// Back is ignored while the splash screen is shown.
	@Override
	public void onBackPressed() {

	}
}
