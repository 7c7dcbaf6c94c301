/*
 * Checks the ApplyFilter families and sliders on small synthetic bitmaps under Robolectric. Images
 * are built from int pixel arrays by image, bitmap and filled and read back with px, so the
 * assertions compare whole pixel arrays, single pixels or a few derived numbers from mean, edge
 * and distance. The warp test sets the static PhotoEditActivity.preViewImageView, the
 * DrawImageView circle and isCreatingThumb; noPreview resets the view and the flag after every
 * test so no test inherits another's preview.
 */
package com.briveria.filters;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import android.graphics.Color;

import com.briveria.pixter.PhotoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class ApplyFilterTest {

	/**
	 * Lets each strip be run as (bitmap, variant); pop adds 100 to the variant, so it runs 101 to
	 * 108, and border fixes the width at 2.
	 */
	interface Family {
		Bitmap run(Bitmap bitmap, int variant) throws Exception;
	}

	/** Red grows to the right, green downwards, blue the other way. */
	static Bitmap image(int w, int h) {
		// Both sides must be at least 2, or w - 1, h - 1 or w + h - 2 is zero and the division
		// throws. In a 32 by 32 image (0,0) is (0,0,255) and (31,31) is (255,255,0).
		int[] p = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				p[y * w + x] = Color.rgb(x * 255 / (w - 1), y * 255 / (h - 1), 255 - (x + y) * 255 / (w + h - 2));
		return bitmap(p, w, h);
	}

	static Bitmap bitmap(int[] p, int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Stride w packs the rows one after another, pixel (x,y) at index y * w + x.
		b.setPixels(p, 0, w, 0, 0, w, h);
		return b;
	}

	static int[] px(Bitmap b) {
		return AndroidUtils.bitmapToIntArray(b);
	}

	static float mean(Bitmap b) {
		long sum = 0;
		for (int c : px(b))
			sum += Color.red(c) + Color.green(c) + Color.blue(c);
		// Average over all three channels of all pixels, so it lies between 0 and 255.
		return sum / (3f * b.getWidth() * b.getHeight());
	}

	@After
	public void noPreview() {
		// Both fields are static, so they are reset here whatever order the tests run in.
		PhotoEditActivity.preViewImageView = null;
		PhotoEditActivity.isCreatingThumb = false;
	}

	@Test
	public void everyStripVariantOnAThumbnailIsItsOwnChangeAndLeavesTheInput() throws Exception {
		// Name, number of variants and runner of each strip; every variant from 1 up to that
		// number is run.
		Object[][] strips = {
				{ "retro", 14, (Family) ApplyFilter::applyFilter_RetroEffect },
				{ "pop", 8, (Family) (b, v) -> ApplyFilter.applyFilter_POPART(b, v + 100) },
				{ "blur", 14, (Family) ApplyFilter::applyFilter_BlurSharpen },
				{ "sketch", 6, (Family) ApplyFilter::applyFilter_sketchEffect },
				{ "lomo", 8, (Family) ApplyFilter::LomoFilter },
				{ "colour", 23, (Family) ApplyFilter::applyFilter_ColorAdjustFiletrs },
				{ "warp", 17, (Family) ApplyFilter::applyFilter_warpdistort },
				{ "border", 19, (Family) (b, v) -> ApplyFilter.addWhiteBorder(b, 2, v) },
				{ "tint", 4, (Family) ApplyFilter::apply_TintEffects },
				{ "filters", 25, (Family) ApplyFilter::applyFilter_MoreFliter },
				{ "texture", 8, (Family) ApplyFilter::applyTexture } };
		Bitmap in = image(32, 32);
		int[] before = px(in);
		for (Object[] strip : strips) {
			List<int[]> seen = new ArrayList<>();
			for (int v = 1; v <= (Integer) strip[1]; v++) {
				int[] out = px(((Family) strip[2]).run(in, v));
				// Each variant must change the image, differ from every earlier variant of its
				// strip, and leave the input's pixels as they were.
				assertFalse(strip[0] + " " + v + " changes nothing", Arrays.equals(before, out));
				for (int j = 0; j < seen.size(); j++)
					assertFalse(strip[0] + " " + v + " repeats " + (j + 1), Arrays.equals(seen.get(j), out));
				seen.add(out);
				assertArrayEquals(strip[0] + " " + v + " changed its input", before, px(in));
			}
		}
	}

	@Test
	public void eachFamilyDoesItsKindOfChange() throws Exception {
		Bitmap in = image(32, 32), grey = bitmap(filled(32 * 32, 0xFF808080), 32, 32);
		// pop art paints with its few colours only
		for (int v = 101; v <= 108; v++)
			assertTrue(Arrays.stream(px(ApplyFilter.applyFilter_POPART(in, v))).distinct().count() <= 4);
		// the first sketch and the first colour adjustment are grey
		for (Bitmap b : new Bitmap[] { ApplyFilter.applyFilter_sketchEffect(in, 1), ApplyFilter.applyFilter_ColorAdjustFiletrs(in, 1) })
			for (int c : px(b))
				assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
		// the coloured sketch keeps a green dot on white green
		int[] dot = filled(20 * 20, Color.WHITE);
		dot[10 * 20 + 10] = Color.GREEN;
		// Only the dot's own pixel is checked: it must come out as pure green at 190.
		assertEquals(Color.rgb(0, 190, 0), ApplyFilter.applyFilter_sketchEffect(bitmap(dot, 20, 20), 2).getPixel(10, 10));
		// lomo darkens the corners of a flat image
		for (int v = 1; v <= 8; v++) {
			Bitmap lomo = ApplyFilter.LomoFilter(grey, v);
			// On flat grey 0x80 the corner's green must be more than 20 below the centre's.
			assertTrue(Color.green(lomo.getPixel(0, 0)) < Color.green(lomo.getPixel(16, 16)) - 20);
		}
		// a texture draws a pattern on a flat image
		for (int v = 1; v <= 8; v++)
			assertTrue(Arrays.stream(px(ApplyFilter.applyTexture(grey, v))).distinct().count() > 1);
		// a tint pulls every pixel towards its colour
		for (int v = 1; v <= 4; v++) {
			// At (5,20) the input is (41,164,153); the tinted pixel's channel distance to TINT[v -
			// 1] must be under 70 % of the input's.
			int tint = ApplyFilter.TINT[v - 1], c = ApplyFilter.apply_TintEffects(in, v).getPixel(5, 20), o = in.getPixel(5, 20);
			assertTrue(distance(c, tint) < distance(o, tint) * .7);
		}
	}

	static int[] filled(int n, int colour) {
		int[] p = new int[n];
		Arrays.fill(p, colour);
		return p;
	}

	static double distance(int a, int b) {
		// Sum of absolute channel differences: 0 for equal colours, 765 for black against white.
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
	}

	@Test
	public void deinterlaceDoublesTheEvenOrOddRowsAndKeepsTheOthers() {
		int[] rows = { 1, 2, 3, 4, 5 };
		DeinterlaceFilter even = new DeinterlaceFilter(), odd = new DeinterlaceFilter();
		odd.setMode(DeinterlaceFilter.ODD);
		// Width 1 makes each value a row. Even mode copies each even row onto the row after it;
		// odd mode copies each odd row onto the row before it; row 4, with no pair, keeps 5.
		assertArrayEquals(new int[] { 1, 1, 3, 3, 5 }, even.filter(rows, null, 1, 5));
		assertArrayEquals(new int[] { 2, 2, 4, 4, 5 }, odd.filter(rows, null, 1, 5));
	}

	@Test
	public void flipMirrorsAMarkedPixel() {
		int[] p = filled(15, Color.BLACK);
		p[1] = Color.RED;
		Bitmap in = bitmap(p, 5, 3);
		// Red at (1,0) in a 5 by 3 image: variant 1 mirrors across, 5 - 1 - 1 = 3; variant 2
		// mirrors up and down, 3 - 1 - 0 = 2.
		assertEquals(Color.RED, ApplyFilter.applyFilter_Flip(in, 1).getPixel(3, 0));
		assertEquals(Color.RED, ApplyFilter.applyFilter_Flip(in, 2).getPixel(1, 2));
		assertEquals(Color.RED, in.getPixel(1, 0));
	}

	@Test
	public void blurLowersAnEdgeAndSharpenRaisesIt() throws Exception {
		int[] p = new int[32 * 32];
		for (int i = 0; i < p.length; i++)
			p[i] = i % 32 < 16 ? 0xFF404040 : 0xFFC0C0C0;
		Bitmap in = bitmap(p, 32, 32);
		assertTrue(edge(ApplyFilter.fastblur(in, 10)) < 40);
		for (int v = 1; v <= 14; v++)
			assertTrue("variant " + v, v <= 7 ? edge(ApplyFilter.applyFilter_BlurSharpen(in, v)) < 128 : edge(ApplyFilter.applyFilter_BlurSharpen(in, v)) > 128);
	}

	static int edge(Bitmap b) {
		return Color.red(b.getPixel(16, 16)) - Color.red(b.getPixel(15, 16));
	}

	@Test
	public void borderFramesTheImageWithItsWidth() throws Exception {
		Bitmap in = image(20, 10);
		Bitmap white = ApplyFilter.addWhiteBorder(in, 3, 1), green = ApplyFilter.addWhiteBorder(in, 3, 5);
		// A width of 3 on every side adds 6: 20 by 10 becomes 26 by 16, and pixel (x,y) moves to
		// (x + 3, y + 3).
		assertEquals(26, white.getWidth());
		assertEquals(16, white.getHeight());
		for (int i = 0; i < 3; i++) {
			assertEquals(Color.WHITE, white.getPixel(i, 8));
			assertEquals(Color.WHITE, white.getPixel(13, 15 - i));
			assertEquals(0xFF2E7D32, green.getPixel(25 - i, 0));
		}
		assertEquals(in.getPixel(0, 0), white.getPixel(3, 3));
		assertEquals(in.getPixel(19, 9), green.getPixel(22, 12));
	}

	@Test
	public void slidersResizeByTenthsAndRaiseBrightnessContrastAndSaturation() {
		Bitmap in = image(40, 30);
		// Sliders count tenths: 5 halves 40 to 20, 1 gives 30 / 10 = 3, and 10 keeps the size.
		assertEquals(20, ApplyFilter.resize(in, 5, 5).getWidth());
		assertEquals(3, ApplyFilter.resize(in, 1, 1).getHeight());
		assertEquals(40, ApplyFilter.resize(in, 10, 10).getWidth());
		// Brightness 0 and contrast 10 must leave every pixel as it was.
		assertArrayEquals(px(in), px(ApplyFilter.imageBrightness(in, 0)));
		assertTrue(mean(ApplyFilter.imageBrightness(in, 60)) > mean(in) + 50);
		assertArrayEquals(px(in), px(ApplyFilter.imageContrast(in, 10)));
		Bitmap contrast = ApplyFilter.imageContrast(in, 40);
		// Red is 32 at x = 5 and 222 at x = 34; contrast 40 must move each by more than 20, the
		// dark one down and the bright one up.
		assertTrue(Color.red(contrast.getPixel(5, 5)) < Color.red(in.getPixel(5, 5)) - 20);
		assertTrue(Color.red(contrast.getPixel(34, 5)) > Color.red(in.getPixel(34, 5)) + 20);
		// At (30,10) red is 196 and blue 105; saturation 50 must widen that gap of 91 by more than
		// 40.
		int c = ApplyFilter.applySaturationFilter(in, 50).getPixel(30, 10), o = in.getPixel(30, 10);
		assertTrue(Color.red(c) - Color.blue(c) > Color.red(o) - Color.blue(o) + 40);
	}

	@Test
	public void circleWarpsFollowTheCircleOnThePreviewExceptInAThumbnailPass() throws Exception {
		Bitmap in = image(100, 100);
		PhotoEditActivity.preViewImageView = new PhotoEditActivity.DrawImageView(RuntimeEnvironment.getApplication());
		// The circle of radius 5 at (5,5) lies on a preview half the image's size; the checks
		// expect (15,10), near twice that centre, to move and (60,50) to stay.
		PhotoEditActivity.preViewImageView.layout(0, 0, 50, 50);
		PhotoEditActivity.DrawImageView.circleCenter.set(5, 5);
		PhotoEditActivity.DrawImageView.circleRadius = 5;
		for (int v : new int[] { 9, 13, 14 }) {
			PhotoEditActivity.isCreatingThumb = false;
			Bitmap onCircle = ApplyFilter.applyFilter_warpdistort(in, v);
			assertNotEquals(in.getPixel(15, 10), onCircle.getPixel(15, 10));
			assertEquals(in.getPixel(60, 50), onCircle.getPixel(60, 50));
			// In a thumbnail pass the preview circle is not followed, and the same two pixels must
			// behave the other way round.
			PhotoEditActivity.isCreatingThumb = true;
			Bitmap thumb = ApplyFilter.applyFilter_warpdistort(in, v);
			assertEquals(in.getPixel(15, 10), thumb.getPixel(15, 10));
			assertNotEquals(in.getPixel(60, 50), thumb.getPixel(60, 50));
		}
		// the other warps move pixels across the whole image: 7 mirrors the left half
		Bitmap mirror = ApplyFilter.applyFilter_warpdistort(in, 7);
		// The mirror of column 10 in a 100-wide image is 100 - 1 - 10 = 89.
		assertEquals(in.getPixel(10, 40), mirror.getPixel(89, 40));
	}
}
