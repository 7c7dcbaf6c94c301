package com.briveria.filters;

import com.jabistudio.androidjhlabs.filter.util.PixelUtils;

/**
 * Works on packed ARGB ints stored row-major, width*height pixels. The result is a newly allocated
 * array.
 */
public class DeinterlaceFilter extends  AbstractBufferedImageOp {
	public final static int EVEN = 0;
	public final static int ODD = 1;
	public final static int AVERAGE = 2;

	private int mode = EVEN;

	public DeinterlaceFilter() {
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public int[] filter(int src[], int dst[], int width, int height) {
		 
		 // The result starts as a copy of the source. Rows the mode does not write keep their
		 // source pixels, and any mode other than the three constants returns the copy unchanged.
		 int returnInt[] = src.clone();
		 
		int inPixels[] = new int[width*height];

		if (mode == EVEN) {
			// Each even row is copied onto the row below it. The bound is height-1, so with an odd
			// height the last row is not written.
			for (int y = 0; y < height-1; y += 2) {
				PixelUtils.getRGB(src, 0, y, width, 1, width, inPixels);
				PixelUtils.setRGB(returnInt, 0, y+1, width, 1, width, inPixels);
			}
		}else if (mode == ODD) {
			for (int y = 1; y < height; y += 2) {

				PixelUtils.getRGB(src, 0, y, width, 1, width, inPixels);
				PixelUtils.setRGB(returnInt, 0, y-1, width, 1, width, inPixels);
			}
		}else if (mode == AVERAGE) {
			int rowBuffer[] = new int[width];
			for (int y = 0; y < height-1; y += 2) {
				PixelUtils.getRGB(src, 0, y, width, 1, width, inPixels);
				PixelUtils.getRGB(src, 0, y + 1, width, 1, width, rowBuffer);
				for (int x = 0; x < width; x++) {
					int rgb1 = inPixels[x];
					int rgb2 = rowBuffer[x];

					// Each channel is averaged separately, so no channel carries into the next.
					// Integer division truncates: 0xFF and 0x00 average to 127.
					int a1 = (rgb1 >> 24) & 0xff;
					int r1 = (rgb1 >> 16) & 0xff;
					int g1 = (rgb1 >> 8) & 0xff;
					int b1 = rgb1 & 0xff;

					int a2 = (rgb2 >> 24) & 0xff;
					int r2 = (rgb2 >> 16) & 0xff;
					int g2 = (rgb2 >> 8) & 0xff;
					int b2 = rgb2 & 0xff;

					a1 = (a1 + a2) / 2;
					r1 = (r1 + r2) / 2;
					g1 = (g1 + g2) / 2;
					b1 = (b1 + b2) / 2;

					inPixels[x] = (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
				}

				// The averaged row is written to both rows of the pair.
				PixelUtils.setRGB(returnInt, 0, y, width, 1, width, inPixels);
				PixelUtils.setRGB(returnInt, 0, y+1, width, 1, width, inPixels);
			}
		}

		return returnInt;
	}

	public String toString() {
		return "Video/De-Interlace";
	}
}
