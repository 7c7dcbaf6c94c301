/*
 * Inflates the first instruction page, looks up its views and scales every text size from
 * Data.TEXTSIZE, so Data.initilisedCommonTols must already have set it.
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

public class InstructionFragment_1 extends Fragment {
	
	ImageView logoImage;
	TextView tagLine, featureTitle;
	RelativeLayout[] featuresLayout = new RelativeLayout[7];
	/**
	 * Parallel to featuresId: entry i of each array names the layout and the text of the same row.
	 * Both must keep seven entries, since the loop runs to featuresLayout.length.
	 */
	int[] featuresLayoutId = { R.id.gpsView, R.id.networkView, R.id.wifiView,
			R.id.ttvw4, R.id.ttvw5, R.id.ttvw6, R.id.ttvw7};
	TextView[] features = new TextView[7];
	int[] featuresId = { R.id.gpsText, R.id.networkText, R.id.wifiText,
			R.id.tt4, R.id.tt5, R.id.tt6, R.id.tt7};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_inst_fragment_1, container, false);

		logoImage = (ImageView) rootView.findViewById(R.id.locateImg);
		tagLine = (TextView) rootView.findViewById(R.id.welcomeText);

		featureTitle = (TextView)rootView.findViewById(R.id.text1);
		featureTitle.setTextSize(Data.TEXTSIZE / 20);
		
		for (int i = 0; i < featuresLayout.length; i++) {

			featuresLayout[i] = (RelativeLayout) rootView
					.findViewById(featuresLayoutId[i]);
			features[i] = (TextView) rootView.findViewById(featuresId[i]);
			features[i].setTextSize(Data.TEXTSIZE / 40);
		}
		tagLine.setTextSize(Data.TEXTSIZE / 50);
		
		return rootView;
	}
}
