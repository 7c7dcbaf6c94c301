/*
 * Contract for filters that take one Bitmap and return a Bitmap.
 */
package com.briveria.filters;

import android.graphics.Bitmap;

public interface IFilter {
	public Bitmap doFilter(Bitmap bmp);
	
}
