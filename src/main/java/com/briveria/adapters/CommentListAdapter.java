/*
 * Binds a list of RowItem objects to rows inflated from item_fb_comment, setting the name and
 * message text views of each row from the item at its position.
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
 * The comment list of the like/comment dialog: each row shows who wrote it and the message.
 */
public class CommentListAdapter extends ArrayAdapter<RowItem> {

	public CommentListAdapter(Context context, List<RowItem> items) {
		super(context, R.layout.item_fb_comment, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled row to reuse; both setText calls overwrite a
		// reused row, so no text from its old item remains.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_comment, parent, false);
		RowItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.fbRowName)).setText(item.getUserName());
		((TextView) convertView.findViewById(R.id.fbRowMessage)).setText(item.getMessage());
		return convertView;
	}
}
