/*
 * Runs the app's start once under Robolectric: Splash, then Home built from the intent Splash
 * starts. Idling 2900 ms and then 200 ms brackets the handover, so a launch that comes too early
 * or too late fails. Home's visible texts are gathered by walking its view tree, and the whole
 * window is drawn into a PNG for inspection.
 */
package com.briveria.pixter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveria.stubs.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Splash, then after its 3 s Home. Prints the texts Home shows and writes
 * target/start-home.png. Run alone with: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeAfterThreeSeconds() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// 480 x 800: logo 70 % by 40 % of the width, icon 60 % by 70 %, stripes the lower 70 %.
		assertEquals(List.of(336, 192, 288, 336, 480, 559), List.of(splash.SplashLogo.getWidth(),
				splash.SplashLogo.getHeight(), splash.SplashIcon.getWidth(), splash.SplashIcon.getHeight(),
				splash.SplashBackground.getWidth(), splash.SplashBackground.getHeight()));
		// 2900 ms falls just short of the delay, so no activity may have started yet; the next 200
		// ms passes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Home is built from the very intent Splash started.
		ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class, next).setup();
		// Runs Home's posted work so the texts read are the ones finally shown.
		shadowOf(Looper.getMainLooper()).idle();
		View root = home.get().getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		System.out.println("Home shows: " + texts);
		assertTrue(texts.toString(), texts.containsAll(List.of("Camera", "Gallery", "Facebook")));

		// The decor view is drawn at its laid-out size into an ARGB bitmap and saved as lossless
		// PNG under target.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/start-home.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth-first; only TextViews that are shown and non-empty count, which takes
	 * in button labels since Button extends TextView.
	 */
	private static void collectTexts(View v, List<String> texts) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
