/*
 * Shows an about screen with the app version and three buttons, and registers itself in
 * Data.runningActivity on creation so shared helpers can reach it. onClick dispatches on the
 * clicked view's id: the like button opens Data.likeus in whatever app handles ACTION_VIEW, the
 * feedback button calls HomeScreen.submitData, and the credits button shows a CreditsDialog
 * through the support fragment manager.
 */
package com.briveria.pixter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveria.dialogs.CreditsDialog;
import com.briveria.util.Data;

public class AboutUs extends FragmentActivity implements View.OnClickListener {

	TextView version;
	Button feedBack, likeUs, credits;
	FragmentActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		Data.runningActivity = AboutUs.this;
		setContentView(R.layout.activity_about_us);
	
		version = (TextView) findViewById(R.id.version);
		// The version name comes from the package manager, and getAppVersionString throws a
		// RuntimeException if the package is not found.
		version.setText(Data.getAppVersionString(AboutUs.this));
		likeUs = (Button) findViewById(R.id.likeButton);
		feedBack = (Button) findViewById(R.id.feedbackButton);
		credits = (Button) findViewById(R.id.creditsButton);
		
		likeUs.setOnClickListener(this);
		feedBack.setOnClickListener(this);
		credits.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.likeButton:
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.likeus));
			startActivity(it);
			break;
		
		case R.id.feedbackButton:
			HomeScreen.submitData();
			break;
		
		case R.id.creditsButton:
			FragmentManager fm = activity.getSupportFragmentManager();
			new CreditsDialog().show(fm, "mapViewDialog");
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AboutUs.this.finish();
	}
}
