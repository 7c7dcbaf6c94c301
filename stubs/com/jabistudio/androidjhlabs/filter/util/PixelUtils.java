// Stand-in for the AndroidJhlabs library's PixelUtils (row copies between packed ARGB arrays).
package com.jabistudio.androidjhlabs.filter.util;

public class PixelUtils {

	/**
	 * Copies the w x h block at (x, y) of image, whose rows are stride pixels long, into pixels
	 * (rows of w), and returns pixels.
	 */
	public static int[] getRGB(int[] image, int x, int y, int w, int h, int stride, int[] pixels) {
		for (int row = 0; row < h; row++)
			System.arraycopy(image, (y + row) * stride + x, pixels, row * w, w);
		return pixels;
	}

	/** Copies pixels (rows of w) into the w x h block at (x, y) of image, whose rows are stride long. */
	public static void setRGB(int[] image, int x, int y, int w, int h, int stride, int[] pixels) {
		for (int row = 0; row < h; row++)
			System.arraycopy(pixels, row * w, image, (y + row) * stride + x, w);
	}
}
