package com.briveria.filters;

import android.graphics.Bitmap;

import com.briveria.util.Data;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

/**
 * The Enhance tools and the quarter turns. Each returns a new Bitmap and leaves its argument as it
 * was.
 */
public class PhotoProcessing {

	/** 32 is HDR (local contrast and colour), 22 Insta-fix (automatic levels per channel). */
	public static Bitmap filterPhoto(Bitmap bitmap, int filter) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = AndroidUtils.bitmapToIntArray(bitmap);
		if (filter == 32) {
			// each channel pushed away from its wide surroundings, then saturated a little
			p = AndroidUtils.bitmapToIntArray(ApplyFilter.sharpen(bitmap, Math.max(2, Math.min(w, h) / 20), 1));
			p = ApplyFilter.apply(p, ApplyFilter.look(1.25f, 1, 1, 1, 1, 0, 0, 0));
		} else if (filter == 22) {
			// each channel stretched so that its darkest and lightest 0.5 % reach 0 and 255
			int[] low = new int[3], high = new int[3];
			for (int ch = 0; ch < 3; ch++) {
				int[] histogram = new int[256];
				for (int c : p)
					histogram[c >> (16 - 8 * ch) & 255]++;
				int cut = p.length / 200, seen = 0;
				for (low[ch] = 0; low[ch] < 255 && (seen += histogram[low[ch]]) <= cut; low[ch]++);
				seen = 0;
				for (high[ch] = 255; high[ch] > 0 && (seen += histogram[high[ch]]) <= cut; high[ch]--);
			}
			for (int i = 0; i < p.length; i++) {
				int c = p[i];
				float[] out = new float[3];
				for (int ch = 0; ch < 3; ch++) {
					int v = c >> (16 - 8 * ch) & 255;
					out[ch] = high[ch] > low[ch] ? (v - low[ch]) * 255f / (high[ch] - low[ch]) : v;
				}
				p[i] = ApplyFilter.argb(c >>> 24, out[0], out[1], out[2]);
			}
		} else {
			throw new IllegalArgumentException("no photo filter " + filter);
		}
		return ApplyFilter.toBitmap(p, w, h);
	}

	/** Turns the image by a multiple of 90 degrees, clockwise: 90 a quarter right, 270 left. */
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		return Data.imageRotation(bitmap, degrees);
	}
}
