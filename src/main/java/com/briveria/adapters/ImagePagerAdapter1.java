/*
 * Builds each pager page from item_fb_pager, starts an asynchronous load of its URL with a spinner
 * shown until the load ends, and caches the loaded bitmap by position. Touch and click listeners
 * on the image share one point. The touch listener records where the finger went down, and the
 * click listener later reads it, either to hand the photo to the editor or to turn that point into
 * tag coordinates.
 */
package com.briveria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.briveria.pixter.FirstFbLogin;
import com.briveria.pixter.R;
import com.briveria.util.Data;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The full-size pager of an album's photos, loaded through FirstFbLogin.imageLoader. A tap opens the
 * photo in the editor, or in tag mode (startTaggingOpt 1) keeps the tapped point as percentages of the
 * photo in Data.tagX and Data.tagY and opens the friend search.
 */
public class ImagePagerAdapter1 extends PagerAdapter {

	private final String[] urls;
	private final Context context;
	private final Bitmap[] loaded;

	public ImagePagerAdapter1(String[] urls, Context context) {
		this.urls = urls;
		this.context = context;
		// One slot a URL; a slot stays null until its load completes, which is what the click
		// listener checks.
		loaded = new Bitmap[urls.length];
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.item_fb_pager, container, false);
		final ImageView image = (ImageView) page.findViewById(R.id.fbPagerImage);
		final ProgressBar spinner = (ProgressBar) page.findViewById(R.id.fbPagerProgress);

		FirstFbLogin.imageLoader.displayImage(urls[position], image, FirstFbLogin.options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				spinner.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Stored for the click listener; a failed load leaves the slot null, so taps on
				// that page do nothing.
				loaded[position] = loadedImage;
				spinner.setVisibility(View.GONE);
			}
		});

		// The last ACTION_DOWN point in view coordinates, written by the touch listener and read
		// by the click listener, since onClick gets no coordinates.
		final float[] down = new float[2];
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					down[0] = event.getX();
					down[1] = event.getY();
				}
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs and onClick fires.
				return false;
			}
		});
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap photo = loaded[position];
				if (photo == null)
					return;
				if (FirstFbLogin.startTaggingOpt == 0) {
					// The editor gets a mutable ARGB_8888 copy, not the loader's bitmap itself.
					Data.orignalBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
					Data.changeActivity("PhotoEditActivity", context);
				} else {
					// The view point back through the image matrix gives the point on the photo.
					Matrix inverse = new Matrix();
					image.getImageMatrix().invert(inverse);
					// Padding comes off first because the image matrix maps drawable coordinates
					// into the content area inside the padding.
					float[] p = { down[0] - image.getPaddingLeft(), down[1] - image.getPaddingTop() };
					inverse.mapPoints(p);
					int w = image.getDrawable().getIntrinsicWidth(), h = image.getDrawable().getIntrinsicHeight();
					// Percentages of the drawable's intrinsic size, rounded and clamped to 0..100.
					// For example, a point at x 250 on a 1000 px wide drawable gives tagX 25, and
					// a tap in the empty band beside a fitted photo clamps to the nearest edge.
					Data.tagX = Math.max(0, Math.min(100, Math.round(p[0] * 100 / w)));
					Data.tagY = Math.max(0, Math.min(100, Math.round(p[1] * 100 / h)));
					FirstFbLogin.searchPopUp();
				}
			}
		});
		// The pager needs instantiateItem to add the page itself; destroyItem removes it, and
		// isViewFromObject matches because the page view is also the returned key.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
