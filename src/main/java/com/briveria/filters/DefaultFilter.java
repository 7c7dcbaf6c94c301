/*
 * Identity filter: doFilter returns the very Bitmap it receives, unchanged.
 */
package com.briveria.filters;

import android.graphics.Bitmap;

public class DefaultFilter implements IFilter {

	public DefaultFilter() {
	}

	@Override
	public Bitmap doFilter(Bitmap bmp) {
		return bmp;
	}
}
