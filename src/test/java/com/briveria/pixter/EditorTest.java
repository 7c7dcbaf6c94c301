/*
 * Drives PhotoEditActivity the way a user does: it clicks its bars, sends touches and two-finger
 * pinches to the window, and drags its slider, then checks the preview bitmap, Data.tempBitmap and
 * which bars are shown. open resets the static Data fields the editor reads, registers
 * MediaProvider for "media", makes AsyncTasks run their background part inline, and opens the
 * editor on a generated 300 x 200 photo. The editor keeps its state in statics such as
 * Data.tempBitmap, PhotoEditActivity.preViewImageView and DrawImageView.circleCenter, and the
 * helpers read those statics. Every action is followed by settle so that posted work has run
 * before anything is checked.
 */
package com.briveria.pixter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briveria.dialogs.CustomAlertDialog;
import com.briveria.dialogs.FontSelectorDialog;
import com.briveria.dialogs.SaveImageDilog;
import com.briveria.stubs.MediaProvider;
import com.briveria.util.Data;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor driven as its user drives it: taps on its bars and strips, touches on the preview,
 * slider drags, Done and Back. The 480 x 800 phone screen gives a 480 x 320 preview of the
 * 300 x 200 photo.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Rebuilt by openEditor, which the save test calls again for each new round.
	 */
	PhotoEditActivity act;
	Bitmap photo;
	/**
	 * In touch this is the time of the last ACTION_DOWN. fingers instead moves it on by 20 ms per
	 * event and uses it as both down time and event time.
	 */
	long downTime;

	/** Colour ramps, dark squares in a diagonal pattern, and a white mark at (10..19, 10..19). */
	static Bitmap photo(int w, int h) {
		int[] p = new int[w * h];
		// White wins first, then the dark squares where x/10 + y/10 is a multiple of 3, and
		// otherwise a ramp. For w = 300, h = 200, pixel (150, 100) gets rgb(60 + 90, 60 + 80, 200
		// - 50) = (150, 140, 150). The mark shows where rotations and flips moved the image.
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				p[y * w + x] = x >= 10 && x < 20 && y >= 10 && y < 20 ? Color.WHITE
						: (x / 10 + y / 10) % 3 == 0 ? Color.rgb(30, 40, 60)
						: Color.rgb(60 + x * 180 / w, 60 + y * 160 / h, 200 - x * 100 / w);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(p, 0, w, 0, 0, w, h);
		return b;
	}

	@Before
	public void open() {
		// A task's background part runs at once on the calling thread; its result still comes back
		// through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Saving and sharing go through MediaStore, so a test provider is registered under the
		// "media" authority.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// Data's screen fields come from the emulated display. TEXTSIZE is the height in dp, so at
		// density 1 and 800 px it is 800.
		DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		Data.SCREEN_WIDTH = m.widthPixels;
		Data.SCREEN_HEIGHT = m.heightPixels;
		Data.density = m.density;
		Data.TEXTSIZE = m.heightPixels / m.density;
		// Zeroing the Done counter and the quality keeps earlier tests from affecting the ad and
		// save checks.
		Data.doneBtnCountForAd = 0;
		Data.quality = 0;
		// Cleared so that Home has no Facebook screen to close unless a test registers one.
		FirstFbLogin.fragmentActivity = null;
		photo = photo(300, 200);
		openEditor();
	}

	void openEditor() {
		// The editor opens whatever Data.orignalBitmap holds, so it is set right before the build.
		Data.orignalBitmap = photo;
		act = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
		settle();
	}

	void settle() {
		// Three rounds of 400 ms of virtual time, so work posted while an earlier round runs, such
		// as a task's result, also gets its turn.
		for (int i = 0; i < 3; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	View v(int id) {
		return act.findViewById(id);
	}

	boolean on(int id) {
		return v(id).isShown();
	}

	void tap(int id) {
		tap(v(id));
	}

	/**
	 * The view must be shown, so a tap on a hidden bar fails the test instead of calling a handler
	 * the user couldn't reach.
	 */
	void tap(View view) {
		assertTrue("not on screen: " + view, view.isShown());
		assertTrue(view.performClick());
		settle();
	}

	void done() {
		tap(R.id.doneBtnLayout);
	}

	/**
	 * Calls onBackPressed directly rather than sending a key event.
	 */
	void back() {
		act.onBackPressed();
		settle();
	}

	/**
	 * The preview is a static view, and its drawable must be a BitmapDrawable.
	 */
	static Bitmap shown() {
		return ((BitmapDrawable) PhotoEditActivity.preViewImageView.getDrawable()).getBitmap();
	}

	/**
	 * Sizes are compared first, and sameAs then compares the pixels.
	 */
	static boolean same(Bitmap a, Bitmap b) {
		return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
	}

	/** The mean of a channel statistic over all pixels: 0 luminance, 1 saturation (max - min). */
	static float mean(Bitmap b, int what) {
		// Sums into a long over every pixel. The pixel rgb(150, 140, 150) adds 440 for what = 0
		// and 10 for what = 1.
		long sum = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++) {
				int c = b.getPixel(x, y), r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
				sum += what == 0 ? r + g + bl : Math.max(r, Math.max(g, bl)) - Math.min(r, Math.min(g, bl));
			}
		return sum / (float) (b.getWidth() * b.getHeight());
	}

	/** Sends a touch to the window at a point given in preview coordinates. */
	void touch(int action, float x, float y, float fromX, float fromY) {
		// Points are offset by the preview's place in the window, because act.dispatchTouchEvent
		// hit-tests from the window root.
		int[] at = new int[2];
		PhotoEditActivity.preViewImageView.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = t;
		// a move carries the previous position as its history, as a finger's moves do
		MotionEvent e = MotionEvent.obtain(downTime, t, action, at[0] + fromX, at[1] + fromY, 0);
		// A move is built at the from point and then batched with (x, y) at t + 1. The old point
		// becomes its history and the new one its current position. Down and up are simply moved
		// to (x, y).
		if (action == MotionEvent.ACTION_MOVE)
			e.addBatch(t + 1, at[0] + x, at[1] + y, 1, 1, 0);
		else
			e.setLocation(at[0] + x, at[1] + y);
		act.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * A down at the start, six equal moves and an up at the end. From x 0 to 60 the moves land at
	 * 10, 20 … 60, and each carries the step before it as history.
	 */
	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0, x0, y0);
		float px = x0, py = y0;
		for (int i = 1; i <= 6; i++) {
			float x = x0 + (x1 - x0) * i / 6, y = y0 + (y1 - y0) * i / 6;
			touch(MotionEvent.ACTION_MOVE, x, y, px, py);
			px = x;
			py = y;
		}
		touch(MotionEvent.ACTION_UP, x1, y1, x1, y1);
		settle();
	}

	/** Two fingers on the preview's middle line, from span `from` to span `to`, in window pixels. */
	void pinch(float from, float to) {
		// Both fingers sit level at the preview's vertical middle, symmetric around half the
		// screen width, which is the preview's centre only while the preview spans the full width.
		int[] at = new int[2];
		PhotoEditActivity.preViewImageView.getLocationInWindow(at);
		float cx = Data.SCREEN_WIDTH / 2f, y = at[1] + PhotoEditActivity.preViewImageView.getHeight() / 2f;
		downTime = SystemClock.uptimeMillis();
		fingers(MotionEvent.ACTION_DOWN, 1, cx - from / 2, cx + from / 2, y);
		// The second finger's down carries pointer index 1 in the action's index bits. The pointer
		// up for index 1 comes before the final up.
		fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - from / 2, cx + from / 2, y);
		for (int i = 1; i <= 6; i++) {
			// The span grows linearly: for 270 to 450 it widens by 30 px per move, from 300 up to
			// 450.
			float s = from + (to - from) * i / 6;
			fingers(MotionEvent.ACTION_MOVE, 2, cx - s / 2, cx + s / 2, y);
		}
		fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - to / 2, cx + to / 2, y);
		fingers(MotionEvent.ACTION_UP, 1, cx - to / 2, cx + to / 2, y);
		settle();
	}

	void fingers(int action, int count, float x0, float x1, float y) {
		// Pointer i gets id i, with pointer 0 at x0 and pointer 1 at x1. The touchscreen source
		// and finger tool type make the event look like a real touch.
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = i == 0 ? x0 : x1;
			pc[i].y = y;
			pc[i].pressure = 1;
			pc[i].size = 1;
		}
		downTime += 20;
		MotionEvent e = MotionEvent.obtain(downTime, downTime, action, count, pp, pc, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		act.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Drags the slider's thumb to a fraction of its track and lets go. */
	void slide(float fraction) {
		// The fraction is mapped onto the track between the paddings. For a bar 400 px wide with
		// 20 px padding on each side, 0.5 lands 20 + 180 px from its left edge. Down, move and up
		// all use the same point and time.
		SeekBar bar = (SeekBar) v(R.id.seekBar);
		assertTrue(bar.isShown());
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		float x = at[0] + bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		float y = at[1] + bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			act.dispatchTouchEvent(e);
			e.recycle();
		}
		settle();
	}

	int progress() {
		return ((SeekBar) v(R.id.seekBar)).getProgress();
	}

	/**
	 * Null when no fragment is added under the tag.
	 */
	Fragment dialog(String tag) {
		return act.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Keeps only TextViews that are shown, empty or not, so this lists a visible bar's labels in
	 * layout order.
	 */
	static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown())
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	// ------------------------------------------------------------------ opening and menu levels

	@Test
	public void opensThePhotoFittedToThePreviewWithTheMainBarRotateAndAd() {
		// The photo object itself is shown at first.
		View preview = PhotoEditActivity.preViewImageView;
		assertSame(photo, shown());
		// the full width of a 480 px screen, at the photo's 3:2
		assertEquals(Data.SCREEN_WIDTH, preview.getWidth());
		// A 480 px wide preview at 3:2 is 320 px high.
		assertEquals(preview.getWidth() * 2 / 3, preview.getHeight());
		assertEquals(List.of("Enhance", "Adjustment", "Effect", "Share"), texts(v(R.id.relativeLayout1), new ArrayList<String>()));
		// Every other bar is hidden at first, Done among them.
		for (int bar : new int[] { R.id.relativeLayout2, R.id.rLEnhance, R.id.rLAdjustments, R.id.rLFXHorizontal,
				R.id.rLSeekBar, R.id.rLOrientationOpt, R.id.rLHlvFilter, R.id.doneBtnLayout })
			assertFalse(on(bar));
		// The rotate button's id is held in Data.
		assertTrue(on(Data.idOfRotateButton));
		assertEquals("Rotate", ((TextView) v(Data.idOfRotateButton)).getText().toString());
		assertTrue(v(R.id.photoadview) instanceof AdView && on(R.id.photoadview));
	}

	@Test
	public void menuLevelsSwapBarsDoneKeepsBackStepsUpAndAsksBeforeLeavingUnsaved() {
		tap(R.id.lLEnhanceBtn);
		// Entering a tool bar hides the main bar and shows Done.
		assertTrue(on(R.id.rLEnhance) && on(R.id.doneBtnLayout) && !on(R.id.relativeLayout1));
		assertTrue(Data.animation);
		tap(R.id.lLInstaBtn);
		assertFalse(same(photo, shown()));
		back(); // the unkept Insta-fix is dropped, back on the main bar
		assertTrue(on(R.id.relativeLayout1) && !on(R.id.rLEnhance) && !on(R.id.doneBtnLayout));
		// Back restores the very same photo object, not a copy.
		assertSame(photo, shown());

		tap(R.id.lLAdjBtn);
		tap(R.id.lLContrastBtn);
		assertTrue(on(R.id.rLSeekBar));
		back(); // one level up: the adjustments bar
		assertTrue(on(R.id.rLAdjustments) && !on(R.id.rLSeekBar));
		back();
		assertTrue(on(R.id.relativeLayout1));

		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLHDRBtn);
		Bitmap hdr = shown();
		done();
		// Done keeps the preview bitmap itself as Data.tempBitmap and shows the last bar, the one
		// with Home, Edit, Save and Share.
		assertSame(hdr, Data.tempBitmap);
		assertEquals(List.of("Home", "Edit", "Save", "Share"), texts(v(R.id.relativeLayout2), new ArrayList<String>()));

		// at the top an unsaved image asks first: accept opens the save dialog
		back();
		// The prompt is a CustomAlertDialog under its own tag. Button 1 accepts and button 2
		// cancels.
		DialogFragment ask = (DialogFragment) dialog("CustomAlertDialog");
		assertTrue(ask instanceof CustomAlertDialog && ask.getDialog().isShowing());
		assertTrue(texts(ask.getView(), new ArrayList<String>()).contains("Do you want to save this image ?"));
		tap(ask.getView().findViewById(R.id.alertBtn1));
		assertNull(dialog("CustomAlertDialog"));
		DialogFragment save = (DialogFragment) dialog("mapViewDialog");
		assertTrue(save instanceof SaveImageDilog && save.getDialog().isShowing());
		// Backing out of the save dialog leaves the editor open, so back can ask again.
		save.getDialog().onBackPressed();
		settle();
		assertFalse(act.isFinishing());

		// cancel discards and closes
		back();
		ask = (DialogFragment) dialog("CustomAlertDialog");
		tap(ask.getView().findViewById(R.id.alertBtn2));
		assertTrue(act.isFinishing());
		// Cancel finishes the activity and recycles the kept edit.
		assertTrue(hdr.isRecycled());
	}

	@Test
	public void backAtTheTopWithNothingToSaveCloses() {
		// With no kept edit, back at the top finishes the activity without asking.
		back();
		assertTrue(act.isFinishing());
		assertNull(dialog("CustomAlertDialog"));
	}

	// ------------------------------------------------------------------ enhance and adjust

	@Test
	public void enhanceHdrInstaFixAndSaturationAreKeptByDone() {
		// Each round starts from the bitmap the previous Done kept, so HDR is applied on top of
		// the Insta-fix.
		Bitmap before = Data.tempBitmap;
		for (int tool : new int[] { R.id.lLInstaBtn, R.id.lLHDRBtn }) {
			tap(R.id.lLEnhanceBtn);
			tap(tool);
			Bitmap preview = shown();
			assertFalse(same(before, preview));
			done();
			assertSame(preview, Data.tempBitmap);
			assertTrue(on(R.id.relativeLayout2));
			// Edit again leads back to the main bar for the next tool.
			tap(R.id.lLEditAgainBtn);
			before = Data.tempBitmap;
		}
		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLSaturateBtn);
		slide(0.5f);
		assertTrue(progress() > 30 && progress() < 70);
		// Saturation is measured as max minus min channel, averaged over all pixels, and must rise
		// by more than 5.
		assertTrue(mean(shown(), 1) > mean(before, 1) + 5);
		Bitmap preview = shown();
		done(); // kept, back on the enhance bar
		assertSame(preview, Data.tempBitmap);
		assertTrue(on(R.id.rLEnhance));
		// A second Done, from the enhance bar, leads to the last bar.
		done();
		assertTrue(on(R.id.relativeLayout2));
	}

	@Test
	public void cropRectangleIsResizedAndDraggedByTouchAndDoneCropsToIt() {
		tap(R.id.lLAdjBtn);
		tap(R.id.lLCropBtn);
		// DrawImageView is the preview. While drawRect is set it draws the crop rectangle pv.rect,
		// in preview pixels.
		PhotoEditActivity.DrawImageView pv = PhotoEditActivity.preViewImageView;
		assertTrue(pv.drawRect);
		android.graphics.Rect r = new android.graphics.Rect(pv.rect);
		// the bottom right corner pulled out
		drag(r.right, r.bottom, r.right + 50, r.bottom + 50);
		// A corner drag moves only that corner's two edges, by exactly the drag.
		assertEquals(new android.graphics.Rect(r.left, r.top, r.right + 50, r.bottom + 50), pv.rect);
		r.set(pv.rect);
		// the bottom edge pushed up stops at the 100 px minimum; the left edge pulled out
		drag(r.centerX(), r.bottom, r.centerX(), r.bottom - 30);
		drag(r.left, r.centerY(), r.left - 40, r.centerY());
		assertEquals(new android.graphics.Rect(r.left - 40, r.top, r.right, r.top + 100), pv.rect);
		r.set(pv.rect);
		// the whole rectangle dragged from its middle
		drag(r.centerX(), r.centerY(), r.centerX() + 20, r.centerY() + 10);
		r.offset(20, 10);
		// Dragging from the middle moves all four edges by the same offset.
		assertEquals(r, pv.rect);
		// dragged past the top left corner, it stops at the preview's edge
		drag(r.centerX(), r.centerY(), r.centerX() - 300, r.centerY() - 300);
		// The clamp stops at (1, 1), not (0, 0).
		assertEquals(List.of(1, 1), List.of(pv.rect.left, pv.rect.top));
		r.set(pv.rect);
		// These scale preview pixels to photo pixels. For a 480 x 320 preview both are 0.625, so a
		// 200 px wide rectangle crops 125 px.
		float sx = 300f / pv.getWidth(), sy = 200f / pv.getHeight();
		done();
		Bitmap crop = Data.tempBitmap;
		assertEquals((int) (r.width() * sx), crop.getWidth());
		assertEquals((int) (r.height() * sy), crop.getHeight());
		// The crop's first pixel is the photo pixel under the rectangle's top left, truncated to
		// whole pixels.
		assertEquals(photo.getPixel((int) (r.left * sx), (int) (r.top * sy)), crop.getPixel(0, 0));
		assertFalse(pv.drawRect);
		assertTrue(on(R.id.relativeLayout2));
		// Settles again so that the preview is laid out for the crop's shape.
		settle();
		// the preview takes the crop's shape
		assertEquals(crop.getWidth() / (float) crop.getHeight(), pv.getWidth() / (float) pv.getHeight(), 0.05f);
	}

	@Test
	public void orientationRotatesLeftAndRightAndFlipsBothWays() {
		tap(R.id.lLAdjBtn);
		tap(R.id.lLOrientationBtn);
		tap(R.id.lLrotatLeftBtn);
		// A left turn of 300 x 200 gives 200 x 300 and maps (x, y) to (y, 299 - x), so (15, 15)
		// moves to (15, 284).
		assertEquals(200, shown().getWidth());
		assertEquals(Color.WHITE, shown().getPixel(15, 299 - 15)); // the mark turned to the bottom left
		settle();
		// The preview turns portrait: its width is two thirds of its height.
		assertEquals(PhotoEditActivity.preViewImageView.getHeight() * 2 / 3, PhotoEditActivity.preViewImageView.getWidth());
		tap(R.id.lLrotatRightBtn);
		assertEquals(300, shown().getWidth());
		assertEquals(Color.WHITE, shown().getPixel(15, 15));
		tap(R.id.lLflipVBtn);
		// A vertical flip maps y to 199 - y. The horizontal flip after it maps x to 299 - x.
		assertEquals(Color.WHITE, shown().getPixel(15, 199 - 15));
		tap(R.id.lLflipHBtn);
		assertEquals(Color.WHITE, shown().getPixel(299 - 15, 199 - 15));
		done(); // kept, back on the adjustments bar
		assertEquals(Color.WHITE, Data.tempBitmap.getPixel(299 - 15, 199 - 15));
		assertTrue(on(R.id.rLAdjustments));
		done();
		assertTrue(on(R.id.relativeLayout2));
	}

	@Test
	public void contrastBrightnessAndResizeSlidersAreKeptByDone() {
		tap(R.id.lLAdjBtn);
		tap(R.id.lLContrastBtn);
		slide(0.8f);
		Bitmap before = Data.tempBitmap, preview = shown();
		assertFalse(same(before, preview));
		done();
		assertSame(preview, Data.tempBitmap);
		assertTrue(on(R.id.rLAdjustments));

		tap(R.id.lLBrightnessBtn);
		slide(0.6f);
		// Brightening must add more than 20 to the mean of r + g + b, measured against the bitmap
		// kept before the slide.
		assertTrue(mean(shown(), 0) > mean(Data.tempBitmap, 0) + 20);
		preview = shown();
		done();
		assertSame(preview, Data.tempBitmap);

		tap(R.id.lLResizeBtn);
		slide(0.5f);
		// Progress counts tenths of the size. At 5, 300 x 200 becomes 150 x 100. At 3 it becomes
		// 90 x 60.
		int tenths = progress();
		assertTrue(tenths >= 3 && tenths <= 7);
		assertEquals(300 * tenths / 10, shown().getWidth());
		assertEquals(200 * tenths / 10, shown().getHeight());
		done();
		assertEquals(300 * tenths / 10, Data.tempBitmap.getWidth());
		done();
		assertTrue(on(R.id.relativeLayout2));
	}

	// ------------------------------------------------------------------ effects

	@Test
	public void everyEffectStripPreviewsAChangedImageForEveryThumbnailAndDoneKeeps() {
		tap(R.id.lLEditBtn);
		// Each pair gives a strip's button and the number of thumbnails that strip must show.
		int[][] strips = { { R.id.lLfiltersBtn, 25 }, { R.id.lLRetro, 14 }, { R.id.lLPop, 8 }, { R.id.lLlomoBtn, 8 },
				{ R.id.lLborderBtn, 19 }, { R.id.lLtextureBtn, 8 }, { R.id.lLsketchBtn, 6 },
				{ R.id.lLcolouradjustmentsBtn, 23 }, { R.id.lLwarpBtn, 17 }, { R.id.lLblurBtn, 14 }, { R.id.lLTintBtn, 4 } };
		for (int[] strip : strips) {
			String name = act.getResources().getResourceEntryName(strip[0]);
			tap(strip[0]);
			ViewGroup cells = (ViewGroup) v(R.id.hlvfilterStrip);
			assertTrue(name, on(R.id.rLHlvFilter) && !on(R.id.rLFXHorizontal));
			assertEquals(name, strip[1], cells.getChildCount());
			for (int i = 0; i < strip[1]; i++) {
				assertNotNull(name + " thumbnail " + (i + 1), ((ImageView) cells.getChildAt(i)).getDrawable());
				cells.getChildAt(i).performClick();
				settle();
				// Nothing is kept between thumbnails, so each one is compared with the original
				// photo.
				assertFalse(name + " " + (i + 1), same(photo, shown()));
			}
			// Up to two backs, until the effects bar shows again. The previews are dropped, so
			// Data.tempBitmap stays the photo.
			for (int i = 0; i < 2 && !on(R.id.rLFXHorizontal); i++)
				back(); // drops the preview, back on the effects bar
			assertTrue(name, on(R.id.rLFXHorizontal));
			assertSame(photo, Data.tempBitmap);
		}
		tap(R.id.lLRetro);
		((ViewGroup) v(R.id.hlvfilterStrip)).getChildAt(2).performClick();
		settle();
		// The third Retro thumbnail is applied and then kept.
		Bitmap preview = shown();
		done();
		assertSame(preview, Data.tempBitmap);
		assertTrue(on(R.id.rLFXHorizontal));
		done();
		assertTrue(on(R.id.relativeLayout2));
	}

	/** Sharp inside the focus circle, blurred outside it: `focused` against the `base` it came from. */
	static void assertFocused(Bitmap base, Bitmap focused) {
		// Circle centre and radius are statics in preview pixels, and s scales them to photo
		// pixels (0.625 for a 480 px preview). A one-pixel band around the edge is skipped so that
		// rounding there can't fail the check. More than 1000 pixels inside must match exactly,
		// and more than half of those outside must differ.
		float s = 300f / PhotoEditActivity.preViewImageView.getWidth();
		float cx = PhotoEditActivity.DrawImageView.circleCenter.x * s, cy = PhotoEditActivity.DrawImageView.circleCenter.y * s;
		float r = PhotoEditActivity.DrawImageView.circleRadius * s;
		int inside = 0, outside = 0, changedOutside = 0;
		for (int py = 0; py < 200; py++)
			for (int px = 0; px < 300; px++) {
				float d = (float) Math.hypot(px - cx, py - cy);
				if (d < r - 1) {
					assertEquals(base.getPixel(px, py), focused.getPixel(px, py));
					inside++;
				} else if (d > r + 1) {
					outside++;
					if (base.getPixel(px, py) != focused.getPixel(px, py))
						changedOutside++;
				}
			}
		assertTrue(inside > 1000);
		assertTrue(changedOutside > outside / 2);
	}

	@Test
	public void focusCircleIsMovedAndPinchedAndTheRestIsBlurred() {
		tap(R.id.lLEditBtn);
		tap(R.id.lLFocusBtn);
		PhotoEditActivity.DrawImageView pv = PhotoEditActivity.preViewImageView;
		assertTrue(pv.drawCircle);
		// The drag starts on the circle's centre and must move it by the full 60 x 48.
		float x = PhotoEditActivity.DrawImageView.circleCenter.x, y = PhotoEditActivity.DrawImageView.circleCenter.y;
		drag(x, y, x + 60, y + 48);
		assertEquals(x + 60, PhotoEditActivity.DrawImageView.circleCenter.x, 0.5f);
		assertEquals(y + 48, PhotoEditActivity.DrawImageView.circleCenter.y, 0.5f);
		float radius = PhotoEditActivity.DrawImageView.circleRadius;
		// Spreading two fingers from 270 to 450 px must grow the radius by more than 30%.
		pinch(270, 450);
		assertTrue(PhotoEditActivity.DrawImageView.circleRadius > radius * 1.3f);
		Bitmap preview = shown();
		done();
		Bitmap kept = Data.tempBitmap;
		assertTrue(same(preview, kept));
		// Done stops drawing the circle on the preview.
		assertFalse(pv.drawCircle);
		assertFocused(photo, kept);
		assertTrue(on(R.id.relativeLayout2));

		// Done with the circle left untouched keeps and shows the blur, and later tools work on it
		tap(R.id.lLEditAgainBtn);
		tap(R.id.lLEditBtn);
		tap(R.id.lLFocusBtn);
		done();
		Bitmap again = Data.tempBitmap;
		// Focus is applied again to the kept blur, so the result differs from it, and it is what
		// the preview shows.
		assertFalse(same(kept, again));
		assertSame(again, shown());
		tap(R.id.lLEditAgainBtn);
		tap(R.id.lLAdjBtn);
		tap(R.id.lLOrientationBtn);
		tap(R.id.lLflipHBtn);
		done();
		// A horizontal flip maps x to 299 - x. The new (0, 0) is the old (299, 0), which shows the
		// flip worked on the blurred image.
		assertEquals(again.getPixel(299, 0), Data.tempBitmap.getPixel(0, 0));
	}

	@Test
	public void focusAfterABorderKeepsTheCircleSharpUpToTheLargerImagesEdge() {
		tap(R.id.lLEditBtn);
		tap(R.id.lLborderBtn);
		((ViewGroup) v(R.id.hlvfilterStrip)).getChildAt(1).performClick();
		settle();
		done();
		Bitmap framed = Data.tempBitmap; // 15 px wider on each side: 330 x 230
		assertEquals(330, framed.getWidth());
		tap(R.id.lLFocusBtn);
		PhotoEditActivity.DrawImageView pv = PhotoEditActivity.preViewImageView;
		float x = PhotoEditActivity.DrawImageView.circleCenter.x, y = PhotoEditActivity.DrawImageView.circleCenter.y;
		// the circle's centre moved to the framed image's pixel (310, 215)
		drag(x, y, 310f * pv.getWidth() / 330, 215f * pv.getHeight() / 230);
		done();
		// Pixels near the framed image's bottom right stay as they were, so the sharp circle
		// reaches into the border rather than stopping at the old 300 x 200.
		for (int[] p : new int[][] { { 310, 215 }, { 305, 205 } })
			assertEquals(framed.getPixel(p[0], p[1]), Data.tempBitmap.getPixel(p[0], p[1]));
	}

	@Test
	public void warpsNineThirteenAndFourteenFollowTheCircle() {
		tap(R.id.lLEditBtn);
		tap(R.id.lLwarpBtn);
		PhotoEditActivity.DrawImageView pv = PhotoEditActivity.preViewImageView;
		// Warp n is the thumbnail at index n - 1.
		for (int warp : new int[] { 9, 13, 14 }) {
			((ViewGroup) v(R.id.hlvfilterStrip)).getChildAt(warp - 1).performClick();
			settle();
			assertTrue(pv.drawCircle);
			Bitmap first = shown();
			assertFalse(same(photo, first));
			float x = PhotoEditActivity.DrawImageView.circleCenter.x, y = PhotoEditActivity.DrawImageView.circleCenter.y;
			drag(x, y, x + 80, y + 50);
			assertEquals(x + 80, PhotoEditActivity.DrawImageView.circleCenter.x, 0.5f);
			// the warp moved with the circle: the old centre is left as it was, the new one is not
			Bitmap moved = shown();
			assertFalse("warp " + warp, same(first, moved));
			// Both axes scale by 300 over the preview width, because the preview keeps the photo's
			// 3:2 and the scale is the same on both. The probe point sits 15 px right of and 5 px
			// below each centre.
			int ox = (int) (x * 300 / pv.getWidth()), oy = (int) (y * 300 / pv.getWidth());
			int nx = (int) ((x + 80) * 300 / pv.getWidth()), ny = (int) ((y + 50) * 300 / pv.getWidth());
			assertNotEquals("warp " + warp, photo.getPixel(ox + 15, oy + 5), first.getPixel(ox + 15, oy + 5));
			assertEquals("warp " + warp, photo.getPixel(ox + 15, oy + 5), moved.getPixel(ox + 15, oy + 5));
			assertNotEquals("warp " + warp, photo.getPixel(nx + 15, ny + 5), moved.getPixel(nx + 15, ny + 5));
		}
		Bitmap preview = shown();
		done();
		assertSame(preview, Data.tempBitmap);
		assertFalse(pv.drawCircle);

		// Focus after the kept warp blurs around its circle
		tap(R.id.lLFocusBtn);
		float x = PhotoEditActivity.DrawImageView.circleCenter.x, y = PhotoEditActivity.DrawImageView.circleCenter.y;
		drag(x, y, x + 60, y + 48);
		// Checked against the kept warp, the image the blur started from.
		assertFocused(preview, shown());
	}

	@Test
	public void rotateShortcutTurnsTheImageAndResetBringsBackTheOriginal() {
		tap(Data.idOfRotateButton);
		// The rotate shortcut opens the orientation bar and hides itself.
		assertTrue(on(R.id.rLOrientationOpt) && !on(Data.idOfRotateButton));
		tap(R.id.lLrotatRightBtn);
		done();
		assertEquals(200, Data.tempBitmap.getWidth());
		assertEquals(Color.WHITE, Data.tempBitmap.getPixel(199 - 15, 15)); // the mark turned to the top right
		// Done from the shortcut leads back to the main bar, not to the last bar.
		assertTrue(on(R.id.relativeLayout1));

		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLHDRBtn);
		done();
		// Reset appears once an edit has been kept.
		assertTrue(on(Data.idOfResetBtn));
		tap(Data.idOfResetBtn);
		// Reset restores the photo object itself, both as the kept bitmap and in the preview.
		assertSame(photo, Data.tempBitmap);
		assertSame(photo, shown());
		assertEquals(PhotoEditActivity.preViewImageView.getWidth() * 2 / 3, PhotoEditActivity.preViewImageView.getHeight());
		// the next edit starts from the original
		tap(R.id.lLEditAgainBtn);
		tap(R.id.lLAdjBtn);
		tap(R.id.lLOrientationBtn);
		tap(R.id.lLrotatRightBtn);
		assertEquals(Color.WHITE, shown().getPixel(199 - 15, 15));
		// A right turn maps (x, y) to (199 - y, x), so (150, 100) lands at (99, 150).
		assertEquals(photo.getPixel(150, 100), shown().getPixel(199 - 100, 150));
	}

	// ------------------------------------------------------------------ save, share, home, ads, menus

	/** Edits, then saves through the dialog with the typed name and quality row; gives the file. */
	File save(String typed, int qualityRow, String expectedName) {
		// Every round saves an HDR edit, so the saved image differs from the photo.
		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLHDRBtn);
		done();
		Bitmap edited = Data.tempBitmap;
		tap(R.id.lLSaveBtn);
		View dlg = ((DialogFragment) dialog("mapViewDialog")).getView();
		EditText name = (EditText) dlg.findViewById(R.id.saveNameText);
		name.setText(typed);
		// With a null expected name, the name used is the hint the dialog offers when nothing is
		// typed.
		if (expectedName == null)
			expectedName = name.getHint().toString();
		tap(dlg.findViewById(qualityRow));
		tap(dlg.findViewById(R.id.saveImgBtn));
		assertNull(dialog("mapViewDialog"));
		// A successful save dismisses the dialog and closes the editor.
		assertTrue(act.isFinishing());
		// The file goes into the Pixter folder on external storage as pixter_ + name + .jpg. A
		// typed "MyTrip" arrives as "mytrip".
		File file = new File(Environment.getExternalStorageDirectory(), "Pixter/pixter_" + expectedName + ".jpg");
		assertTrue(file.getPath(), file.isFile());
		// The media scanner must have been given the path.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// The saved size is scaled by the quality in tenths: 75 gives 7, so 300 x 200 is saved as
		// 210 x 140.
		int tenths = Data.quality / 10;
		assertEquals(edited.getWidth() * tenths / 10, saved.getWidth());
		assertEquals(edited.getHeight() * tenths / 10, saved.getHeight());
		return file;
	}

	@Test
	public void saveWritesTheTypedOrTimeNamedJpegIntoThePixterFolderAtTheChosenQuality() {
		// The medium, low and high rows set the quality to 75, 50 and 100.
		save("MyTrip", R.id.RlMediumDefRl, "mytrip");
		assertEquals(75, Data.quality);
		openEditor();
		// An empty name falls back to the hint, which must look like pixter_ + digits + _ + digits
		// + .jpg.
		assertTrue(save("", R.id.RlLowDefRl, null).getName().matches("pixter_\\d+_\\d+\\.jpg"));
		assertEquals(50, Data.quality);
		openEditor();
		save("Sea", R.id.RlhighDefRl, "sea");
		assertEquals(100, Data.quality);

		// a name with a folder that isn't there saves nothing: the dialog stays and says so
		openEditor();
		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLHDRBtn);
		done();
		tap(R.id.lLSaveBtn);
		View dlg = ((DialogFragment) dialog("mapViewDialog")).getView();
		((EditText) dlg.findViewById(R.id.saveNameText)).setText("trip/day1");
		tap(dlg.findViewById(R.id.saveImgBtn));
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		assertTrue(((DialogFragment) dialog("mapViewDialog")).getDialog().isShowing());
		assertFalse(act.isFinishing());
		assertFalse(ShadowMediaScannerConnection.getSavedPaths().toString().contains("day1"));
	}

	@Test
	public void shareOpensAChooserWithTheEditedImageFromMediaStore() throws Exception {
		// The first button is the main bar's Share. The second is the last bar's, reached by two
		// Dones after a left turn.
		for (int button : new int[] { R.id.lLShareBtn, R.id.lLShareBtn1 }) {
			if (button == R.id.lLShareBtn1) {
				tap(R.id.lLAdjBtn);
				tap(R.id.lLOrientationBtn);
				tap(R.id.lLrotatLeftBtn);
				done();
				done();
			}
			tap(button);
			Intent chooser = shadowOf(act).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
			Bitmap sent;
			// The stream is read back from the test provider, decoded, and its size compared with
			// the kept bitmap's.
			try (InputStream in = act.getContentResolver().openInputStream(uri)) {
				sent = BitmapFactory.decodeStream(in);
			}
			assertEquals(Data.tempBitmap.getWidth(), sent.getWidth());
			assertEquals(Data.tempBitmap.getHeight(), sent.getHeight());
			// The mark must be nearly white in red and blue rather than exactly white, so small
			// changes from encoding still pass. After the left turn it sits at (15, 284).
			int mark = button == R.id.lLShareBtn ? sent.getPixel(15, 15) : sent.getPixel(15, 299 - 15);
			assertTrue(Color.red(mark) > 240 && Color.blue(mark) > 240);
		}
		// a MediaStore that can't take the image: no chooser, a toast, the editor stays
		Robolectric.setupContentProvider(FullMediaProvider.class, "media");
		tap(R.id.lLShareBtn1);
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
	}

	/** A MediaStore whose insert fails, as on a full storage. */
	public static class FullMediaProvider extends MediaProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
	}

	@Test
	public void homeClosesEditorAndFacebookScreenAndEditAgainReturnsToTheMainBar() {
		tap(R.id.lLEnhanceBtn);
		tap(R.id.lLHDRBtn);
		done();
		tap(R.id.lLEditAgainBtn);
		assertTrue(on(R.id.relativeLayout1) && !on(R.id.relativeLayout2) && !on(Data.idOfResetBtn));
		tap(R.id.lLAdjBtn);
		tap(R.id.lLOrientationBtn);
		tap(R.id.lLflipHBtn);
		done();
		done();
		// The Facebook screen is built but not set up, and it is put in the static field that Home
		// closes.
		FirstFbLogin fb = Robolectric.buildActivity(FirstFbLogin.class).get();
		FirstFbLogin.fragmentActivity = fb;
		tap(R.id.lLHomeBtn);
		assertTrue(act.isFinishing());
		assertTrue(fb.isFinishing());
		// Home also clears the original bitmap and the Done counter.
		assertNull(Data.orignalBitmap);
		assertEquals(0, Data.doneBtnCountForAd);
	}

	@Test
	public void everyFifthDoneAfterTheFirstOpensTheInterstitialWhichClosesItself() {
		List<Integer> adAt = new ArrayList<Integer>();
		Intent ad = null;
		// Eleven rounds of Enhance then Done with no tool. getNextStartedActivity consumes each
		// intent, so every round sees only what its own Done started.
		for (int n = 1; n <= 11; n++) {
			tap(R.id.lLEnhanceBtn);
			done();
			Intent next = shadowOf(act).getNextStartedActivity();
			if (next != null) {
				adAt.add(n);
				ad = next;
			}
		}
		assertEquals(List.of(6, 11), adAt);
		assertEquals(BigAds.class.getName(), ad.getComponent().getClassName());
		// The ad unit id comes from resources and travels in the "ad_id" extra.
		assertEquals(act.getString(R.string.big_admob_id), ad.getStringExtra("ad_id"));
		BigAds big = Robolectric.buildActivity(BigAds.class, ad).setup().get();
		settle();
		// BigAds finishes itself once the looper has settled.
		assertTrue(big.isFinishing());
	}

	@Test
	public void captionPartsWorkWhenCalled() {
		tap(R.id.lLEditBtn);
		act.FXOptOnClick(10); // no button calls it
		settle();
		DialogFragment fonts = (DialogFragment) dialog("mapViewDialog");
		assertTrue(fonts instanceof FontSelectorDialog && fonts.getDialog().isShowing());
		ListView list = (ListView) fonts.getView().findViewById(R.id.sppiner);
		// One list row per font path.
		assertEquals(PhotoEditActivity.fontPath.length, list.getAdapter().getCount());
		// Picking a row sets the static maintf and applies it to the caption's text view.
		tap(list.getChildAt(2));
		Typeface chosen = PhotoEditActivity.maintf;
		assertNotNull(chosen);
		assertSame(chosen, PhotoEditActivity.textView.getTypeface());
		tap(fonts.getView().findViewById(R.id.button1));
		assertNull(dialog("mapViewDialog"));

		ViewGroup swatches = (ViewGroup) v(R.id.hlvfilterStrip);
		// Once the font dialog closes, the strip holds one swatch per Data.colorCode entry. Swatch
		// 3 sets the caption's colour to that parsed code.
		assertEquals(Data.colorCode.length, swatches.getChildCount());
		swatches.getChildAt(3).performClick();
		assertEquals(Color.parseColor(Data.colorCode[3]), PhotoEditActivity.textView.getCurrentTextColor());
	}
}
