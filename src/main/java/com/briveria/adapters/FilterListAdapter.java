package com.briveria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briveria.util.Data;

/**
 * The strip of effect thumbnails: one cell per bitmap, 13% of the screen width wide, as the
 * strips' widths count them. A null thumbnail leaves its cell empty.
 */
public class FilterListAdapter extends BaseAdapter {

	private final Context context;
	private final Bitmap[] thumbs;

	public FilterListAdapter(Context context, Bitmap[] thumbs) {
		this.context = context;
		this.thumbs = thumbs;
	}

	@Override
	public int getCount() {
		return thumbs.length;
	}

	@Override
	public Object getItem(int position) {
		return thumbs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(context);
			cell.setLayoutParams(new ViewGroup.LayoutParams(
					Data.SCREEN_WIDTH * 13 / 100, ViewGroup.LayoutParams.MATCH_PARENT));
			cell.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		cell.setImageBitmap(thumbs[position]);
		return cell;
	}
}
