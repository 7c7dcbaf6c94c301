/*
 * Checks how Home turns a chosen photo into Data.orignalBitmap for the editor, whether it comes
 * from the strip of device photos, the camera or the gallery picker. setUp mounts external
 * storage, registers MediaProvider and clears the handed-over bitmap. Each test then writes its
 * own JPEGs under Pictures and inserts rows for them before building Home. Results are judged by
 * sampling a pixel in each half with a colour tolerance, because JPEG compression shifts colours.
 */
package com.briveria.pixter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.briveria.stubs.MediaProvider;
import com.briveria.util.Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Home's three sources of a photo, each ending in the editor with Data.orignalBitmap, over real
 * JPEG files in the MediaStore stand-in. Photos are 400 x 200, left half one colour, right half
 * blue; EXIF orientation 6 turns that left half to the top.
 */
@RunWith(HomeTest.Runner.class)
public class HomeTest {

	/** Robolectric's runner, with System.exit a no-op in app code: Home's Back cannot end the JVM. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> c) throws InitializationError {
			super(c);
		}

		/**
		 * Instrumenting HomeScreen lets the System.exit interception reach its calls;
		 * backLeavesTheApp relies on this to check finishing instead of losing the JVM.
		 */
		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m))
					.addInstrumentedClass(HomeScreen.class.getName())
					.addInterceptedMethod(new MethodRef("java/lang/System", "exit")).build();
		}
	}

	/**
	 * The public Pictures folder on the mounted external storage; setUp creates it because jpeg
	 * writes straight into it.
	 */
	File pictures;
	HomeScreen home;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under the "media" authority, so MediaStore image URIs resolve to
		// MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Cleared so editorPhoto cannot return a bitmap left by an earlier test.
		Data.orignalBitmap = null;
		pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
	}

	/**
	 * Blue fills all 400 x 200 pixels, then the colour covers x 0 to 200. EXIF is written
	 * afterwards with ExifInterface because compress writes none; a null orientation leaves the
	 * file untagged.
	 */
	static File jpeg(File f, int left, String orientation) throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.BLUE);
		Paint p = new Paint();
		p.setColor(left);
		c.drawRect(0, 0, 200, 200, p);
		try (OutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		if (orientation != null) {
			ExifInterface exif = new ExifInterface(f.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		return f;
	}

	/**
	 * Inserts a row holding the file's path and MIME type and returns its Uri, which the picker
	 * test hands back as the chosen photo.
	 */
	static Uri addToMedia(File f) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/**
	 * Up to 500 rounds of idle, check, then a 20 ms sleep, about 10 s in all; checking right after
	 * the idle lets a condition met by queued work return at once.
	 */
	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** Waits until Home opens the editor; returns the photo it handed over. */
	Bitmap editorPhoto() throws InterruptedException {
		// getNextStartedActivity pops one intent per call, so implicit intents without a component
		// are consumed and passed over; the one-element array carries the found intent out of the
		// lambda.
		Intent[] next = new Intent[1];
		waitFor("the editor", () -> {
			Intent it = shadowOf(home).getNextStartedActivity(); // skips the camera's or picker's
			if (it != null && it.getComponent() != null)
				next[0] = it;
			return next[0] != null;
		});
		assertEquals(PhotoEditActivity.class.getName(), next[0].getComponent().getClassName());
		return Data.orignalBitmap;
	}

	/**
	 * Each channel must lie within 39 of the target, e.g. a pixel read back as (230, 20, 15) still
	 * counts as red.
	 */
	static boolean near(int pixel, int colour) {
		return Math.abs(Color.red(pixel) - Color.red(colour)) < 40
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
	}

	/** Turned upright: portrait, the photo's left half (colour left) on top, blue below. */
	static void assertUpright(Bitmap b, int left) {
		assertTrue(b.getWidth() + "x" + b.getHeight(), b.getHeight() > b.getWidth());
		assertTrue(near(b.getPixel(b.getWidth() / 2, b.getHeight() / 4), left));
		assertTrue(near(b.getPixel(b.getWidth() / 2, b.getHeight() * 3 / 4), Color.BLUE));
	}

	/**
	 * Two rows give two strip items. Tapping the second hands that photo over as stored, wider
	 * than tall with green a quarter across, even though its thumbnail shows upright.
	 */
	@Test
	public void stripShowsTheDevicePhotosAndATapOpensTheChosenOne() throws Exception {
		addToMedia(jpeg(new File(pictures, "beach.jpg"), Color.RED, null));
		addToMedia(jpeg(new File(pictures, "tower.jpg"), Color.GREEN, "6"));
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Gallery strip = (Gallery) home.findViewById(R.id.gallery);
		waitFor("the strip", () -> strip.getAdapter() != null && strip.getChildCount() == 2);
		assertEquals(2, strip.getAdapter().getCount());
		// Universal Image Loader shows each file, the EXIF-6 one upright.
		waitFor("the thumbnails", () -> shows(strip, 0, Color.RED, false) && shows(strip, 1, Color.GREEN, true));

		strip.performItemClick(strip.getChildAt(1), 1, 1);
		Bitmap chosen = editorPhoto();
		assertTrue(chosen.getWidth() > chosen.getHeight());
		assertTrue(near(chosen.getPixel(chosen.getWidth() / 4, chosen.getHeight() / 2), Color.GREEN));
	}

	static boolean shows(Gallery strip, int position, int left, boolean upright) {
		// Gallery numbers its children from the first visible position, so the adapter position is
		// shifted to a child index.
		Drawable d = ((ImageView) strip.getChildAt(position - strip.getFirstVisiblePosition())).getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0)
			return false;
		// Drawing the drawable into a bitmap reads its pixels whatever its class; the colour is
		// sought a quarter across when unturned and a quarter down when upright.
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, b.getWidth(), b.getHeight());
		d.draw(new Canvas(b));
		if (!upright)
			return b.getWidth() > b.getHeight() && near(b.getPixel(b.getWidth() / 4, b.getHeight() / 2), left);
		return b.getHeight() > b.getWidth() && near(b.getPixel(b.getWidth() / 2, b.getHeight() / 4), left);
	}

	/**
	 * The capture intent names an output row. The test writes the EXIF-6 JPEG into that row
	 * through the content resolver, then answers RESULT_OK with an empty intent, so Home must read
	 * the photo from the row.
	 */
	@Test
	public void cameraPhotoOpensUpright() throws Exception {
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.rl_cameravw).performClick();
		IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The camera app writes its photo, with EXIF orientation 6, into the row it was given.
		Uri row = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File shot = jpeg(new File(home.getCacheDir(), "shot.jpg"), Color.RED, "6");
		try (OutputStream out = home.getContentResolver().openOutputStream(row)) {
			Files.copy(shot.toPath(), out);
		}
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		assertUpright(editorPhoto(), Color.RED);
	}

	/**
	 * Both picks go to one Home, tagged first; the plain pick must come out wide with red on the
	 * left, so the earlier rotation is not reused.
	 */
	@Test
	public void galleryPickOpensUpright() throws Exception {
		Uri tagged = addToMedia(jpeg(new File(pictures, "picked.jpg"), Color.GREEN, "6"));
		Uri plain = addToMedia(jpeg(new File(pictures, "plain.jpg"), Color.RED, null));
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		for (Uri picked : new Uri[] { tagged, plain }) {
			home.findViewById(R.id.rl_galleryvw).performClick();
			IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
			// the picker answers with the photo's MediaStore row
			shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
			// Only the tagged pick is read here; the plain pick's intent is left for the check
			// after the loop.
			if (picked == tagged)
				assertUpright(editorPhoto(), Color.GREEN);
		}
		// the untagged photo picked after the tagged one opens as taken
		Bitmap b = editorPhoto();
		assertTrue(b.getWidth() > b.getHeight() && near(b.getPixel(b.getWidth() / 4, b.getHeight() / 2), Color.RED));
	}

	/**
	 * With System.exit intercepted, Back can be seen to finish Home.
	 */
	@Test
	public void backLeavesTheApp() {
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
