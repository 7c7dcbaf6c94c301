/*
 * Lists every font path in PhotoEditActivity.fontPath as a text row drawn in that font. All
 * typefaces are created once in the constructor and indexed by position, so getView and the click
 * handler reuse them instead of loading assets on each bind.
 */
package com.briveria.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveria.pixter.PhotoEditActivity;

/**
 * The fonts of PhotoEditActivity.fontPath, each name written in its own typeface. A tap on a name
 * sets that typeface as PhotoEditActivity.maintf and on the caption.
 */
public class MyCursorAdapter extends BaseAdapter {

	private final Activity activity;
	private final Typeface[] typefaces;

	public MyCursorAdapter(Activity activity) {
		this.activity = activity;
		// getCount and getView read fontPath again later, so it must keep the length it has here
		// or typefaces is indexed out of range.
		typefaces = new Typeface[PhotoEditActivity.fontPath.length];
		for (int i = 0; i < typefaces.length; i++) {
			typefaces[i] = Typeface.createFromAsset(activity.getAssets(),
					PhotoEditActivity.fontPath[i]);
		}
	}

	@Override
	public int getCount() {
		return PhotoEditActivity.fontPath.length;
	}

	@Override
	public Object getItem(int position) {
		return PhotoEditActivity.fontPath[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(activity);
			row.setTextColor(Color.BLACK);
			row.setTextSize(20);
			// Eight density-independent pixels; at density 2.0 that is 16 px of padding on each
			// side.
			int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
		}
		// "fonts/mtftoast.ttf" is shown as "mtftoast".
		String name = PhotoEditActivity.fontPath[position];
		// The shown name is the text between the last slash and the last dot, so each path needs a
		// dot after its last slash.
		name = name.substring(name.lastIndexOf('/') + 1, name.lastIndexOf('.'));
		row.setText(name);
		row.setTypeface(typefaces[position]);
		// The listener is set again on every bind, so a recycled row applies the typeface of its
		// current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoEditActivity.maintf = typefaces[position];
				// maintf is stored even when there is no caption view to restyle.
				if (PhotoEditActivity.textView != null) {
					PhotoEditActivity.textView.setTypeface(typefaces[position]);
				}
			}
		});
		return row;
	}
}
