/*
 * Binds RowItem objects to rows inflated from item_fb_like, writing only each item's user name
 * into fbRowName; any message the item holds is not shown.
 */
package com.briveria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briveria.pixter.R;

import java.util.List;

/**
 * The like list of the like/comment dialog: one name a row.
 */
public class LikeListAdapter extends ArrayAdapter<RowItem> {

	public LikeListAdapter(Context context, List<RowItem> items) {
		super(context, R.layout.item_fb_like, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and its name overwritten, so only a missing row costs an
		// inflate.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_like, parent, false);
		((TextView) convertView.findViewById(R.id.fbRowName)).setText(getItem(position).getUserName());
		return convertView;
	}
}
