/*
 * Keeps app-wide state in static fields and offers static helpers for screen metrics, activity
 * switching, bitmap resizing and rotation, preferences, network and storage checks, and progress
 * dialogs. Screen size and TEXTSIZE are set by initilisedCommonTols, which Splash calls, and
 * layout code elsewhere reads them. Each progress helper stores its dialog in a static field so
 * the matching close method can dismiss it from any screen. All fields live for the whole process
 * and are shared by every activity and thread, with no locking.
 */
package com.briveria.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;

import com.briveria.dialogs.NewProgressDialog;
import com.briveria.filters.ApplyFilter;

import java.io.ByteArrayOutputStream;

public class Data {
	static public String afterStr = null, beforeStr = null, albumAfterStr = null, albumBeforeStr = null, setMsg = null,
			UserName, UserId;
	public static Bitmap orignalBitmap;
	public static Bitmap tempBitmap = null;
	public static boolean isImageNotSaved = true;
	static public String[] album_id, album_name;
	public static String[] Cover_photos, Cover_photosUrl;
	public static int photoChoice;
	public static String[] albumPhotoId, albumPhotoUrl;
	public static Bitmap[] Album_Cover;
	public static int[] PhotoCount1;
	public static float density;
	/**
	 * Display size in pixels, written by initilisedCommonTols and again by getDeviceInfo; it is 0
	 * until one of them runs.
	 */
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	/**
	 * Display height in density-independent pixels; fragments divide it to get text sizes, e.g.
	 * 640 / 40 = 16.
	 */
	public static float TEXTSIZE;
	/**
	 * Holds the dialog from the latest commonProgressBarDialog call; a new call replaces the
	 * reference, and closeProgressBarDialog clears it.
	 */
	static NewProgressDialog progress;
	public static Context runningActivityContext;
	/**
	 * Set by screens such as AboutUs when they are created; Data does not clear it.
	 */
	public static FragmentActivity runningActivity = null; 
	public static int quality;

	public static int imgWidth, imgHeight;
	public static int albumchoice;
	public static int tagX, tagY;
	public static String TagId;

	static ProgressDialog progressDialog1;

	public static int num = 0;

	public static boolean popphotos = false;
	/**
	 * Written only when imageResize1 finds an image larger than the screen width; otherwise it
	 * keeps its last value.
	 */
	static float ratio;
	public static boolean animation = false;
	/**
	 * The default shared preferences, set once in Splash.onCreate.
	 */
	public static SharedPreferences preference;

	/**
	 * Each effect group below counts from 1, so the same number appears in several groups; a value
	 * identifies an effect only together with its group.
	 */
	public static final int retro_effect1 = 1;
	public static final int retro_effect2 = 2;
	public static final int retro_effect3 = 3;
	public static final int retro_effect4 = 4;

	public static final int retro_effect5 = 5;

	public static final int retro_effect6 = 6;
	public static final int retro_effect7 = 7;
	public static final int retro_effect8 = 8;
	public static final int retro_effect9 = 9;
	public static final int retro_effect10 = 10;
	public static final int retro_effect11 = 11;
	public static final int retro_effect12 = 12;
	public static final int retro_effect13 = 13;
	public static final int retro_effect14 = 14;
	public static final int retro_effect15 = 15;

	public static final int blur_effect1 = 1;
	public static final int blur_effect2 = 2;
	public static final int blur_effect3 = 3;
	public static final int blur_effect4 = 4;
	public static final int blur_effect5 = 5;
	public static final int blur_effect6 = 6;
	public static final int blur_effect7 = 7;
	public static final int blur_effect8 = 8;
	public static final int blur_effect9 = 9;
	public static final int blur_effect10 = 10;
	public static final int blur_effect11 = 11;
	public static final int blur_effect12 = 12;
	public static final int blur_effect13 = 13;
	public static final int blur_effect14 = 14;
	public static final int blur_effect15 = 15;
	public static final int blur_effect16 = 16;
	public static final int blur_effect17 = 17;
	public static final int blur_effect18 = 18;
	public static final int blur_effect19 = 19;

	public static final int warp_Adj1 = 1;
	public static final int warp_Adj2 = 2;
	public static final int warp_Adj3 = 3;
	public static final int warp_Adj4 = 4;

	public static final int warp_Adj5 = 5;

	public static final int warp_Adj6 = 6;
	public static final int warp_Adj7 = 7;
	public static final int warp_Adj8 = 8;
	public static final int warp_Adj9 = 9;
	public static final int warp_Adj10 = 10;
	public static final int warp_Adj11 = 11;
	public static final int warp_Adj12 = 12;
	public static final int warp_Adj13 = 13;
	public static final int warp_Adj14 = 14;
	public static final int warp_Adj15 = 15;
	public static final int warp_Adj16 = 16;
	public static final int warp_Adj17 = 17;
	public static final int warp_Adj18 = 18;
	public static final int warp_Adj19 = 19;
	public static final int warp_Adj20 = 20;
	public static final int warp_Adj21 = 21;

	public static final int color_Adj1 = 1;
	public static final int color_Adj2 = 2;

	public static final int color_Adj3 = 3;
	public static final int color_Adj4 = 4;

	public static final int color_Adj5 = 5;

	public static final int color_Adj6 = 6;

	public static final int color_Adj7 = 7;
	public static final int color_Adj8 = 8;
	public static final int color_Adj9 = 9;
	public static final int color_Adj10 = 10;
	public static final int color_Adj11 = 11;
	public static final int color_Adj12 = 12;
	public static final int color_Adj13 = 13;
	public static final int color_Adj14 = 14;
	public static final int color_Adj15 = 15;
	public static final int color_Adj16 = 16;
	public static final int color_Adj17 = 17;
	public static final int color_Adj18 = 18;
	public static final int color_Adj19 = 19;
	public static final int color_Adj20 = 20;
	public static final int color_Adj21 = 21;
	public static final int color_Adj22 = 22;
	public static final int color_Adj23 = 23;

	public static final int idOfResetBtn = 123456;
	public static final int idOfRotateButton = 123457;
	/**
	 * These are plain mutable statics: reassigning one changes what every later reader gets, such
	 * as AboutUs reading likeus.
	 */
	public static String rateUsLink = "http://links.example/RedirectUrl.php?type=rateus";
	public static String moreAppsLink = "http://links.example/RedirectUrl.php?type=more";
	public static String shareLink = "http://links.example/RedirectUrl.php?type=share";
	public static String likePixter = "https://www.facebook.com/pages/SampleApp/100000000000000?ref=br_tf";
	public static String likeus = "https://www.facebook.com/SampleStudio?ref=br_tf";
	public static String feedbackLink = "http://feedback.example/RedirectUrl.php?type=feedback";
	public static String graphLink = "https://graph.facebook.com/";
	public static String lPath2 ;

	public static int doneBtnCountForAd = 0;

	public static String[] colorCode = { "#d93d78", "#923dd9", "#3d53d9",
			"#3dafd9", "#3dd9a0", "#3dd962", "#7cd93d", "#c9d93d", "#c19531",
			"#e13131", };

	/**
	 * Scratch positions shared by every parseString call, so concurrent calls overwrite each
	 * other's values.
	 */
	static int initialLocation = 0, endLocation = 0;

	public static void initilisedCommonTols(Context context) {
		// The casts need an Activity; any other Context type throws ClassCastException.
		density = ((Activity) context).getResources().getDisplayMetrics().density;
		SCREEN_WIDTH = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		SCREEN_HEIGHT = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		// Gives the height in dp: 1920 pixels at density 3 gives 640.
		TEXTSIZE = (SCREEN_HEIGHT / density);
	}

	/**
	 * ClassName is a simple name inside com.briveria.pixter. An unknown name prints a trace and
	 * starts nothing.
	 */
	public static void changeActivity(String ClassName, Context c) {
		try {
			// For example, "HomeScreen" resolves to com.briveria.pixter.HomeScreen.
			Class<?> changActivity = Class.forName("com.briveria.pixter."
					+ ClassName);
			Intent it = new Intent(c, changActivity);
			c.startActivity(it);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap changeQualityTo_saveImage(Bitmap bmp, int qulity) {
		// Both size arguments are qulity / 10 in integer division, so a quality of 85 passes 8 and
		// 8.
		Bitmap src = ApplyFilter.resize(bmp, qulity / 10, qulity / 10);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The JPEG bytes go only into this local stream; the caller receives src.
		src.compress(Bitmap.CompressFormat.JPEG, qulity, stream);
		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return src;
	}
	
	/**
	 * Returns how many times the longer side exceeds the screen width, or 1 if it fits. For
	 * example, 2160x1440 on a 1080-wide screen gives 2160 / 1080 = 2.0.
	 */
	public static float imageResize1(int bitmapWidth, int bitmapHeight) {
		float rat = 1;
		float maxDimen = Math.max(bitmapHeight, bitmapWidth);
		if (maxDimen > SCREEN_WIDTH) {
			ratio = (maxDimen / SCREEN_WIDTH);
			rat = ratio;
			return rat;
		}
		return rat;
	}

	public static String getAppVersionString(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing own package is treated as unrecoverable and surfaces as an unchecked
			// exception.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	public static Bitmap imageRotation(Bitmap b, int degree) {
		int w = b.getWidth();
		int h = b.getHeight();
		Bitmap b1;
		Matrix matrix = new Matrix();
		// createBitmap moves the transformed result back to the origin and sizes it from the
		// rotated bounds, so the translations do not change the output; a 90-degree turn of a
		// 400x300 bitmap gives 300x400.
		float px = SCREEN_WIDTH / 2, py = (SCREEN_HEIGHT) / 2;
		matrix.postTranslate(-b.getWidth() / 2, -b.getHeight() / 2);
		matrix.postRotate(degree);
		matrix.postTranslate(px, py);
		b1 = Bitmap.createBitmap(b, 0, 0, w, h, matrix, false);

		return b1;
	}

	public static String parseString(String serverString, String str) {
		// str must occur in serverString with a '#' somewhere after it, and the result is the text
		// between them. For example, "name=Bob#age=3#" with "age=" starts at 9+4=13 and ends at
		// the '#' at 14, giving "3". Only the first occurrence of str counts.
		initialLocation = serverString.indexOf(str);
		initialLocation += str.length();
		endLocation = serverString.indexOf("#", initialLocation);
		return serverString.substring(initialLocation, endLocation);

	}

	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		// Returns true whenever any active network exists, whether or not it is connected yet.
		return activeNetworkInfo != null;

	}

	public static String getDeviceInfo(Activity me) {

		DisplayMetrics metrics = me.getResources().getDisplayMetrics();
		// Overwrites the screen size set by initilisedCommonTols with these metrics, and returns a
		// string such as brand_model_release_1080x1920.
		SCREEN_WIDTH = metrics.widthPixels;
		SCREEN_HEIGHT = metrics.heightPixels;
		return Build.BRAND + "_" + Build.MODEL + "_"
				+ Build.VERSION.RELEASE + "_" + metrics.widthPixels
				+ "x" + metrics.heightPixels;

	}

	/*
	 * Stores the given value under the given key in the default shared
	 * preferences.
	 */
	public static void setUserName(String k, String v, Activity me) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(me);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(k, v);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}

	public static void commonProgressDialog(final String tittle,
			final String msg, final Boolean cancelable, final Activity activity) {

		if (activity != null) {
			// The dialog is created later on the UI thread, so just after this returns
			// progressDialog1 may still hold an older dialog, or null.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog1 = ProgressDialog.show(activity, tittle,
							msg, cancelable);

				}
			});
		}
	}

	/**
	 * Unlike commonProgressDialog, this shows the dialog at once on the calling thread and sets
	 * cancelable only after show.
	 */
	public static void commonProgressBarDialog(final String tittle,
			final String msg, final Boolean cancelable,
			final FragmentActivity activity) {

		if (activity != null) {

			FragmentManager fm = activity.getSupportFragmentManager();

			progress = new NewProgressDialog();
			
			Bundle args = new Bundle();
			args.putString("title",tittle);
			args.putString("message",msg);
			progress.setArguments(args);
			// Uses the same "mapViewDialog" tag as the credits dialog in AboutUs.
			progress.show(fm, "mapViewDialog");
			progress.setCancelable(cancelable);
		}
	}

	public static void closeProgressBarDialog() {
		if (progress != null) {
			progress.dismiss();
			// Clearing the field makes a second close call do nothing.
			progress = null;
		}
	}

	public static void closeProgressDialog() {
		if (progressDialog1 != null) {
			progressDialog1.dismiss();
		}
	}

	public static boolean checkSD_Card() {
		// Returns true only in the MEDIA_MOUNTED state; read-only or absent media give false.
		Boolean isSDPresent = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		return isSDPresent;
	}

	/**
	 * Inserts the bitmap into the MediaStore titled "Title" and returns the path it gives back,
	 * or null when the insert fails.
	 */
	public static Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// These JPEG bytes are not passed on; insertImage stores inImage itself.
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		System.out.println("  path of image    " + path);
		return path == null ? null : Uri.parse(path);
	}

	

}
