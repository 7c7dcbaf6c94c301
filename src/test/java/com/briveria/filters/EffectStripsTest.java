package com.briveria.filters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.briveria.pixter.PhotoEditActivity;
import com.briveria.pixter.R;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class EffectStripsTest {

	@Test
	public void everyEffectStripPreviewsAChangedImageForEveryThumbnail() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Data.SCREEN_WIDTH = 320;
		Data.SCREEN_HEIGHT = 470;
		Data.orignalBitmap = ApplyFilterTest.image(120, 90);
		PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
		HorizontalListView strip = editor.findViewById(R.id.hlvfilterStrip);
		int[] before = ApplyFilter.pixels(Data.tempBitmap);
		int[] buttons = { R.id.lLfiltersBtn, R.id.lLRetro, R.id.lLPop, R.id.lLlomoBtn, R.id.lLborderBtn, R.id.lLtextureBtn,
				R.id.lLsketchBtn, R.id.lLcolouradjustmentsBtn, R.id.lLwarpBtn, R.id.lLblurBtn, R.id.lLTintBtn };
		for (int button : buttons) {
			String name = editor.getResources().getResourceEntryName(button);
			for (int i = 0, n = open(editor, button, strip); i < n; i++)
				assertFalse(name + " " + (i + 1), Arrays.equals(before, ApplyFilter.pixels(tap(strip, i))));
		}
		// warp 13 swirls inside the circle on the preview's top left, not round the image's centre
		open(editor, R.id.lLwarpBtn, strip);
		Bitmap swirl = tap(strip, 12);
		assertNotEquals(Data.tempBitmap.getPixel(30, 11), swirl.getPixel(30, 11));
		assertEquals(Data.tempBitmap.getPixel(80, 45), swirl.getPixel(80, 45));
	}

	static int open(PhotoEditActivity editor, int button, HorizontalListView strip) {
		editor.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return strip.getAdapter().getCount();
	}

	static Bitmap tap(HorizontalListView strip, int position) {
		strip.performItemClick(strip.getChildAt(0), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return ((BitmapDrawable) PhotoEditActivity.preViewImageView.getDrawable()).getBitmap();
	}
}
