/*
 * Backs a list or grid of plain colour cells: each position's string is parsed by Color.parseColor
 * and painted as the cell's background.
 */
package com.briveria.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briveria.util.Data;

/**
 * The caption's colour swatches: one cell per colour string ("#rrggbb"), the size of a filter
 * thumbnail cell.
 */
public class ColorChooser extends BaseAdapter {

	private final Context context;
	private final String[] colors;

	public ColorChooser(Context context, String[] colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// Only a new cell is sized, 13% of Data.SCREEN_WIDTH wide and the parent's full height;
		// with integer division a 720 px screen gives 93 px. A recycled cell keeps its layout
		// params.
		if (cell == null) {
			cell = new View(context);
			cell.setLayoutParams(new ViewGroup.LayoutParams(
					Data.SCREEN_WIDTH * 13 / 100, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Color.parseColor throws IllegalArgumentException for a string it can't parse, so every
		// entry must be a valid colour.
		cell.setBackgroundColor(Color.parseColor(colors[position]));
		return cell;
	}
}
