/*
 * Inflates the second instruction page. For each of its seven rows, it sizes the icon to a square
 * 5% of the screen width and scales the row text from Data.TEXTSIZE.
 */
package com.briveria.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveria.pixter.R;

public class InstructionFragment_2 extends Fragment {
	
	RelativeLayout[] featuresLayout = new RelativeLayout[7];
	int[] featuresLayoutId = { R.id.inst1, R.id.inst2, R.id.inst3,
			R.id.inst4, R.id.inst5, R.id.inst6, R.id.inst7};
	ImageView[] features = new ImageView[7];
	/**
	 * featuresId and featuresTextId are parallel, with index i giving the icon and text of one
	 * row. The loop bound comes from featuresLayout, so all three arrays must stay the same
	 * length.
	 */
	int[] featuresId = { R.id.icon1, R.id.icon2, R.id.icon3,
			R.id.icon4, R.id.icon5, R.id.icon6, R.id.icon7};
	TextView[] featuresText = new TextView[7];
	int[] featuresTextId = { R.id.text1, R.id.text2, R.id.text3,
			R.id.text4, R.id.text5, R.id.text6, R.id.text7};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_inst_fragment_2, container, false);

		for (int i = 0; i < featuresLayout.length; i++) {

			features[i] = (ImageView) rootView.findViewById(featuresId[i]);
			featuresText[i] = (TextView) rootView.findViewById(featuresTextId[i]);
			
						
			// On a 1080-pixel-wide screen each icon becomes 54x54.
			features[i].setLayoutParams(setLayoutParamsofViews(features[i],
							Data.SCREEN_WIDTH * 5 / 100,
							Data.SCREEN_WIDTH * 5 / 100, 0, 0));
			
			featuresText[i].setTextSize(Data.TEXTSIZE / 40);
		}

			return rootView;
	}
	
	public RelativeLayout.LayoutParams setLayoutParamsofViews(View v,
			int width, int height, int leftMargin, int topMargin) {
		// Edits the view's existing params in place, so the view must sit in a RelativeLayout
		// parent or the cast fails.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v
				.getLayoutParams();
		params.width = width;
		params.height = height;
		return params;
	}
}
