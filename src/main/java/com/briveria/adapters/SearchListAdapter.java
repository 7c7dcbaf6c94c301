/*
 * Binds Friends_Detail objects to rows of the item_fb_like layout, which the like list also uses,
 * showing each friend's getFriend_Name in fbRowName.
 */
package com.briveria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briveria.pixter.R;
import com.briveria.util.Friends_Detail;

import java.util.List;

/**
 * The friends found by the tag search, one name a row; getItem gives the friend.
 */
public class SearchListAdapter extends ArrayAdapter<Friends_Detail> {

	public SearchListAdapter(Context context, List<Friends_Detail> items) {
		super(context, R.layout.item_fb_like, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled; because getItem returns the Friends_Detail itself, code handling a
		// tap on the list can read the chosen friend.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_like, parent, false);
		((TextView) convertView.findViewById(R.id.fbRowName)).setText(getItem(position).getFriend_Name());
		return convertView;
	}
}
