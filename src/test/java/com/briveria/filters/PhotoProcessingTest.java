/*
 * Checks PhotoProcessing's quarter turns and its two Enhance filters, HDR (32) and Insta-fix (22),
 * on small bitmaps built with ApplyFilterTest's helpers, and that no call changes its input.
 */
package com.briveria.filters;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import android.graphics.Color;

@RunWith(RobolectricTestRunner.class)
public class PhotoProcessingTest {

	@Test
	public void rotateSwapsTheSidesAndMovesAMarkedPixel() {
		int[] p = ApplyFilterTest.filled(15, Color.BLACK);
		p[1] = Color.RED;
		Bitmap in = ApplyFilterTest.bitmap(p, 5, 3), right = PhotoProcessing.rotate(in, 90), left = PhotoProcessing.rotate(in, 270);
		assertEquals(3, right.getWidth());
		assertEquals(5, left.getHeight());
		// Red at (1,0) in a 5 by 3 image: a right turn sends (x,y) to (h - 1 - y, x) = (2,1), a
		// left turn to (y, w - 1 - x) = (0,3).
		assertEquals(Color.RED, right.getPixel(2, 1));
		assertEquals(Color.RED, left.getPixel(0, 3));
		assertEquals(Color.RED, in.getPixel(1, 0));
	}

	@Test
	public void hdrRaisesLocalContrastAndInstaFixStretchesADullCastImage() {
		int w = 40, h = 30;
		int[] p = new int[w * h];
		for (int i = 0; i < p.length; i++) {
			// A ramp of one level per column, with bands of three rows 10 levels apart and blue 40
			// above red as a cast; row 2 ends a bright band and row 3 starts a dark one.
			int v = 90 + (i % w) + (i / w % 6 < 3 ? 10 : 0);
			p[i] = Color.rgb(v, v + 5, v + 40);
		}
		Bitmap dull = ApplyFilterTest.bitmap(p, w, h), hdr = PhotoProcessing.filterPhoto(dull, 32), fix = PhotoProcessing.filterPhoto(dull, 22);
		// HDR must grow the green step of 10 between those rows past 14.
		assertTrue(Color.green(hdr.getPixel(20, 2)) - Color.green(hdr.getPixel(20, 3)) > 14);
		int[] lo = { 255, 255, 255 }, hi = new int[3];
		for (int c : AndroidUtils.bitmapToIntArray(fix))
			for (int ch = 0; ch < 3; ch++) {
				lo[ch] = Math.min(lo[ch], c >> (16 - 8 * ch) & 255);
				hi[ch] = Math.max(hi[ch], c >> (16 - 8 * ch) & 255);
			}
		for (int ch = 0; ch < 3; ch++)
			assertTrue(lo[ch] < 5 && hi[ch] > 250);
		int mid = fix.getPixel(20, 15);
		// The blue cast of 40 over red must shrink below 15 at the centre.
		assertTrue(Math.abs(Color.blue(mid) - Color.red(mid)) < 15);
		assertArrayEquals(p, AndroidUtils.bitmapToIntArray(dull));
	}
}
