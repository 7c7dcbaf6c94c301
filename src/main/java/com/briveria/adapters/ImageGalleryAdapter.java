/*
 * Feeds an array of image URLs to a Gallery. Each position gets an ImageView, and Universal Image
 * Loader's shared instance fetches the URL and displays it in that view asynchronously, using the
 * display options held in HomeScreen.options.
 */
package com.briveria.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.briveria.pixter.HomeScreen;
import com.briveria.util.Data;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Home's gallery strip: each image URL shown through Universal Image Loader with
 * HomeScreen.options, in cells of 40% of the screen width.
 */
@SuppressWarnings("deprecation")
public class ImageGalleryAdapter extends BaseAdapter {

	private final String[] imageUrls;
	private final Context context;

	public ImageGalleryAdapter(String[] imageUrls, Context context) {
		this.imageUrls = imageUrls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the gallery shows nothing; getItem and getView index
		// the array directly and are only asked for positions below this count.
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Only a new view is sized and set to crop; a recycled view keeps those settings and is
		// simply given the new URL.
		if (imageView == null) {
			imageView = new ImageView(context);
			// Gallery.LayoutParams because the parent is a Gallery; 40% of a 1080 px screen makes
			// a cell 432 px wide.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Data.SCREEN_WIDTH * 40 / 100, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.getInstance().displayImage(imageUrls[position], imageView,
				HomeScreen.options);
		return imageView;
	}
}
