package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.briveria.adapters.FilterListAdapter;
import com.briveria.filters.ApplyFilter;
import com.briveria.filters.PhotoProcessing;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;
import com.briveria.util.TransitionAnim;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * Holds the latest processed preview. It is written only in onPostExecute, on the UI thread.
	 */
	Bitmap asyncBitmap;
	float textSize;
	int fxLeftMargin, fxOptHeight, fxOptWidth, topMargin, fxOptLayoutWidth,
	fxLayoutLeftMargin;
	private SeekBar seekBar;
	public static int heightOfButtomRL;
	int heightOfButtomLL, topMarginOfButtomRL;
	Typeface tf;
	public static DrawImageView preViewImageView;
	private RelativeLayout editMainLayout;
   
	private LinearLayout[] editStartlayout = new LinearLayout[4];
	private ImageButton[] editStartimageview = new ImageButton[4];
	private TextView[] editStartTextView = new TextView[4];
	private LinearLayout[] editAgainlayout = new LinearLayout[4];
	private ImageButton[] editAgainimageview = new ImageButton[4];
	private TextView[] editAgainTextView = new TextView[4];
	private LinearLayout[] enhanceLayouts = new LinearLayout[3];
	private ImageButton[] enhanceimageview = new ImageButton[3];
	private TextView[] enhanceTextView = new TextView[3];
	private LinearLayout[] adjustmentsLayouts = new LinearLayout[5];
	private ImageButton[] adjustmentsimageview = new ImageButton[5];
	private TextView[] adjustmentsTextView = new TextView[5];
	private LinearLayout[] FXLayouts = new LinearLayout[13];
	private ImageButton[] FXimageview = new ImageButton[13];
	private TextView[] FXTextView = new TextView[13];
	private LinearLayout[] OrientationOptLayouts = new LinearLayout[4];
	private ImageButton[] OrientationOptimageview = new ImageButton[4];
	private TextView[] OrientationOptTextView = new TextView[4];
	private LinearLayout[] childFilterOptLayouts = new LinearLayout[4];
	private ImageButton[] childFilterOptimageview = new ImageButton[4];
	private TextView[] childFilterOptTextView = new TextView[4];
	private Button resetImage, rotateButton;

	private HorizontalListView hlvfilterStrip;
	@SuppressWarnings("deprecation")
	public void drawEditStartOpt() {
		// Narrower screens get larger icons relative to height (8% against 5%) and wider cells (a
		// sixth against an eighth). For a 480x800 screen the icon is 64 and the cell is 80.
		if (Data.SCREEN_WIDTH < 600) {
			textSize = ((float) Data.TEXTSIZE / 47);
			fxOptWidth = (Data.SCREEN_HEIGHT * 8) / 100;
			fxOptHeight = (Data.SCREEN_HEIGHT * 8) / 100;
			fxOptLayoutWidth = Data.SCREEN_WIDTH / 6;
			// This centres the icon inside its cell: (80 - 64) / 2 = 8. It goes negative if the
			// icon is wider than the cell.
			fxLeftMargin = (fxOptLayoutWidth - fxOptWidth) / 2;
			fxLayoutLeftMargin = Data.SCREEN_WIDTH / 50;
		} else {
			textSize = ((float) Data.TEXTSIZE / 45);
			fxOptWidth = (Data.SCREEN_HEIGHT * 5) / 100;
			fxOptHeight = (Data.SCREEN_HEIGHT * 5) / 100;
			fxOptLayoutWidth = Data.SCREEN_WIDTH / 8;
			fxLeftMargin = (fxOptLayoutWidth - fxOptWidth) / 2;
			fxLayoutLeftMargin = Data.SCREEN_WIDTH / 50;
		}

		LinearLayout.LayoutParams FXimageParams = new LinearLayout.LayoutParams(
				fxOptWidth, fxOptWidth);
		FXimageParams.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				fxOptWidth, fxOptWidth);
		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(
				Data.SCREEN_WIDTH / 10, Data.SCREEN_WIDTH / 10);
		imageParams1.gravity = Gravity.CENTER_HORIZONTAL;

		/* Edit Start */
		/* Apply parameters to seek bar */
		RelativeLayout.LayoutParams seekBarparams = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		seekBarparams.leftMargin = Data.SCREEN_WIDTH * 20 / 100;
		// heightOfButtomRL is static and must already be measured. At 0 the seek bar sits at the
		// top.
		seekBarparams.topMargin = heightOfButtomRL / 3;

		LinearLayout.LayoutParams seekBarImageparams = new LinearLayout.LayoutParams(
				Data.SCREEN_WIDTH * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

		seekBar.setLayoutParams(seekBarparams);
		setSeekBarImages(seekBar);
		seekBar.setThumb(getResources().getDrawable(R.drawable.handle));
		seekBar.setThumbOffset(-1);

		// Every array element must be assigned a view before this method runs, since the arrays
		// start filled with null.
		for (int i = 0; i < editStartlayout.length; i++) {
			// Four cells of a fifth of the width, offset by half a cell, so the row is centred.
			// For width 480 the left margins are 48, 144, 240 and 336, leaving 48 on each side.
			editStartlayout[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH / 5,
					heightOfButtomLL, topMargin, Data.SCREEN_WIDTH / 5 / 2
					+ (Data.SCREEN_WIDTH / 5) * i));
			editStartimageview[i].setLayoutParams(imageParams);
			editStartTextView[i].setTextSize(textSize);
			editStartTextView[i].setTypeface(tf, 1);

			editAgainlayout[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH / 5,
					heightOfButtomLL, topMargin, Data.SCREEN_WIDTH / 5 / 2
					+ (Data.SCREEN_WIDTH / 5) * i));
			editAgainimageview[i].setLayoutParams(imageParams);
			editAgainTextView[i].setTextSize(textSize);
			editAgainTextView[i].setTypeface(tf, 1);
		}
		editStartimageview[0].setBackgroundResource(R.drawable.enhance);
		editStartTextView[0].setText("Enhance");
		editStartimageview[1].setBackgroundResource(R.drawable.adjustments);
		editStartTextView[1].setText("Adjustment");
		editStartimageview[2].setBackgroundResource(R.drawable.effects);
		editStartTextView[2].setText("Effect");
		editStartimageview[3].setBackgroundResource(R.drawable.share);
		editStartTextView[3].setText("Share");

		editAgainimageview[0].setBackgroundResource(R.drawable.home);
		editAgainTextView[0].setText("Home");
		editAgainimageview[1].setBackgroundResource(R.drawable.editagain);
		editAgainTextView[1].setText("Edit");
		editAgainimageview[2].setBackgroundResource(R.drawable.save);
		editAgainTextView[2].setText("Save");
		editAgainimageview[3].setBackgroundResource(R.drawable.share);
		editAgainTextView[3].setText("Share");

		for (int i = 0; i < enhanceLayouts.length; i++) {
			// Three cells starting one cell in. For width 480 that is 96, 192 and 288, which
			// centres the row.
			enhanceLayouts[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH / 5,
					heightOfButtomLL, topMargin, Data.SCREEN_WIDTH / 5
					+ (Data.SCREEN_WIDTH / 5) * i));
			enhanceimageview[i].setLayoutParams(imageParams);
			enhanceTextView[i].setTextSize(textSize);
			enhanceTextView[i].setTypeface(tf);
		}
		enhanceimageview[0].setBackgroundResource(R.drawable.hd);
		enhanceTextView[0].setText("HDR");
		enhanceimageview[1].setBackgroundResource(R.drawable.instafix);
		enhanceTextView[1].setText("Insta-Fix");
		enhanceimageview[2].setBackgroundResource(R.drawable.saturation);
		enhanceTextView[2].setText("Saturation");

		for (int i = 0; i < adjustmentsLayouts.length; i++) {
			// Five cells starting at 0 fill the full width.
			adjustmentsLayouts[i].setLayoutParams(getMyParams(
					Data.SCREEN_WIDTH / 5, heightOfButtomLL, topMargin,
					(Data.SCREEN_WIDTH / 5) * i));
			adjustmentsimageview[i].setLayoutParams(imageParams);
			adjustmentsTextView[i].setTextSize(textSize);
			adjustmentsTextView[i].setTypeface(tf);
		}
		adjustmentsimageview[0].setBackgroundResource(R.drawable.crop);
		adjustmentsTextView[0].setText("Crop");
		adjustmentsimageview[1].setBackgroundResource(R.drawable.orientation);
		adjustmentsTextView[1].setText("Orientation");
		adjustmentsimageview[2].setBackgroundResource(R.drawable.contrast);
		adjustmentsTextView[2].setText("Contrast");
		adjustmentsimageview[3].setBackgroundResource(R.drawable.brightness);
		adjustmentsTextView[3].setText("Brightness");
		adjustmentsimageview[4].setBackgroundResource(R.drawable.resize);
		adjustmentsTextView[4].setText("Resize");

		for (int i = 0; i < FXLayouts.length; i++) {
			// These use LinearLayout params with no left offset, so the parent LinearLayout sets
			// them in sequence.
			FXLayouts[i].setLayoutParams(getMyParams1(fxOptLayoutWidth,
					heightOfButtomLL, topMargin, 0));
			FXimageview[i].setLayoutParams(FXimageParams);
			FXTextView[i].setTextSize(textSize);
			FXTextView[i].setTypeface(tf);
		}
		FXimageview[0].setBackgroundResource(R.drawable.filters);
		FXTextView[0].setText("Filters");
		FXimageview[1].setBackgroundResource(R.drawable.retro);
		FXTextView[1].setText("Retro");
		FXimageview[2].setBackgroundResource(R.drawable.popart);
		FXTextView[2].setText("Pop");
		FXimageview[3].setBackgroundResource(R.drawable.lomo);
		FXTextView[3].setText("Lomo");
		FXimageview[4].setBackgroundResource(R.drawable.border);
		FXTextView[4].setText("Border");
		FXimageview[5].setBackgroundResource(R.drawable.texture);
		FXTextView[5].setText("Texture");
		FXimageview[6].setBackgroundResource(R.drawable.sketch);
		FXTextView[6].setText("Sketch");
		FXimageview[7].setBackgroundResource(R.drawable.focalblur);
		FXTextView[7].setText("Focus");
		FXimageview[8].setBackgroundResource(R.drawable.colouradjustments);
		FXTextView[8].setText("Color");
		FXimageview[9].setBackgroundResource(R.drawable.warp);
		FXTextView[9].setText("Warp");
		FXimageview[10].setBackgroundResource(R.drawable.blur);
		FXTextView[10].setText("Blur");
		FXimageview[11].setBackgroundResource(R.drawable.tint);
		FXTextView[11].setText("Tint");
		FXimageview[12].setBackgroundResource(R.drawable.more);
		FXTextView[12].setText("More");

		for (int i = 0; i < OrientationOptLayouts.length; i++) {
			OrientationOptLayouts[i].setLayoutParams(getMyParams(
					Data.SCREEN_WIDTH / 5, heightOfButtomLL, topMargin,
					Data.SCREEN_WIDTH / 5 / 2 + (Data.SCREEN_WIDTH / 5) * i));
			OrientationOptimageview[i].setLayoutParams(imageParams);
			OrientationOptTextView[i].setTextSize(textSize);
			OrientationOptTextView[i].setTypeface(tf);
		}
		OrientationOptimageview[0].setBackgroundResource(R.drawable.rotateleft);
		OrientationOptTextView[0].setText("Left");
		OrientationOptimageview[1]
				.setBackgroundResource(R.drawable.rotateright);
		OrientationOptTextView[1].setText("Right");
		OrientationOptimageview[2]
				.setBackgroundResource(R.drawable.flipovertical);
		OrientationOptTextView[2].setText("FlipV");
		OrientationOptimageview[3]
				.setBackgroundResource(R.drawable.fliphorizontal);
		OrientationOptTextView[3].setText("FlipH");

		for (int i = 0; i < childFilterOptLayouts.length; i++) {
			// Each child cell is an eighth of the width wide and a sixth tall, with a left margin
			// of half a cell.
			childFilterOptLayouts[i].setLayoutParams(getMyParams1(Data.SCREEN_WIDTH / 8,
					Data.SCREEN_WIDTH / 6, 0, (Data.SCREEN_WIDTH / 8) / 2 + 0));
			childFilterOptimageview[i].setLayoutParams(imageParams1);
			childFilterOptTextView[i].setTextSize(textSize);
			childFilterOptTextView[i].setTypeface(tf);
		}
		childFilterOptimageview[0].setBackgroundResource(R.drawable.filters);
		childFilterOptTextView[0].setText("Filters");
		childFilterOptimageview[1].setBackgroundResource(R.drawable.sketch);
		childFilterOptTextView[1].setText("Sketch");
		childFilterOptimageview[2].setBackgroundResource(R.drawable.texture);
		childFilterOptTextView[2].setText("Texture");
		childFilterOptimageview[3].setBackgroundResource(R.drawable.warp);
		childFilterOptTextView[3].setText("Warp");
		/* Re-set Button */
		RelativeLayout.LayoutParams lpOfReSetLayoutParams = new RelativeLayout.LayoutParams(
				(Data.SCREEN_WIDTH * 16) / 100,
				(Data.SCREEN_WIDTH * 10) / 100);
		lpOfReSetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right margin is 20% of the button height. For width 480 that is 48 * 20 / 100 = 9,
		// since integer division drops the .6.
		lpOfReSetLayoutParams.rightMargin = (((((Data.SCREEN_WIDTH * 10) / 100) * 20) / 100));
		// The top margin places the button just above the bottom bar: bar top, minus the button
		// height (10% of width), minus a 20% gap. For width 480 and bar top 700 that is 700 - 48 -
		// 9 = 643. A small bar top makes this negative.
		lpOfReSetLayoutParams
		.topMargin = (topMarginOfButtomRL
		- (((Data.SCREEN_WIDTH * 10)/100))
		- ((((Data.SCREEN_WIDTH * 10)/100) * 20) / 100));
		resetImage.setLayoutParams(lpOfReSetLayoutParams);
		// These fixed ids must stay distinct from each other and from every other id in
		// editMainLayout.
		resetImage.setId(123456);
		resetImage.setBackgroundResource(R.drawable.custom_btn);
		resetImage.setText("Reset");
		resetImage.setTextColor(Color.WHITE);
		resetImage.setTypeface(tf);
		resetImage.setTextSize(textSize);
		resetImage.setOnClickListener(this);
		resetImage.setVisibility(View.INVISIBLE);
		// The button is added here on every call, so this method must run only once. A second
		// addView of a view that already has a parent throws IllegalStateException.
		editMainLayout.addView(resetImage);

		/* Rotate Button */
		RelativeLayout.LayoutParams lpOfRotateLayoutParams = new RelativeLayout.LayoutParams(
				(Data.SCREEN_WIDTH * 20) / 100,
				(Data.SCREEN_WIDTH * 10) / 100);
		lpOfRotateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpOfRotateLayoutParams.rightMargin = (((((Data.SCREEN_WIDTH * 10) / 100) * 20) / 100));
		lpOfRotateLayoutParams
		.topMargin = (topMarginOfButtomRL
		- (((Data.SCREEN_WIDTH * 10)/100))
		- ((((Data.SCREEN_WIDTH * 10)/100) * 20) / 100));
		rotateButton.setLayoutParams(lpOfRotateLayoutParams);
		rotateButton.setId(123457);
		rotateButton.setBackgroundResource(R.drawable.custom_btn);
		rotateButton.setText("Rotate");
		rotateButton.setTextColor(Color.WHITE);
		rotateButton.setTypeface(tf);
		rotateButton.setTextSize(textSize);
		rotateButton.setOnClickListener(this);
		// Rotate shares Reset's exact position. Reset starts INVISIBLE and Rotate VISIBLE, so only
		// one of them shows in that spot. Rotate is wider, 20% against 16%.
		rotateButton.setVisibility(View.VISIBLE);
		editMainLayout.addView(rotateButton);
	}

	private RelativeLayout.LayoutParams getMyParams(int width, int height,
			int topmargin, int leftMargin) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,
				height);
		lp.topMargin = topmargin;
		lp.leftMargin = leftMargin;
		return lp;
	}

	/**
	 * This is the LinearLayout counterpart of getMyParams, for views whose parent is a
	 * LinearLayout.
	 */
	private LinearLayout.LayoutParams getMyParams1(int width, int height,
			int topmargin, int leftMargin) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				height);
		lp.topMargin = topmargin;
		lp.leftMargin = leftMargin;
		return lp;
	}

	public void sharingChooser() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM,
				Data.getImageUri(Data.runningActivityContext, Data.tempBitmap));
		startActivity(Intent.createChooser(share, "Share Image"));

	}

	public void resetTempBitmap() {
		try {
			// Data.tempBitmap becomes the same object as Data.orignalBitmap. If orignalBitmap is
			// null, createBitmap throws NullPointerException. It is caught, tempBitmap is left
			// null and asyncBitmap keeps its old value.
			Data.tempBitmap = Data.orignalBitmap;
			asyncBitmap = Bitmap.createBitmap(Data.tempBitmap);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void enhanceHDR() {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				Data.commonProgressBarDialog("Processing Image",
						"Please Wait...", false, PhotoEditActivity.this);
			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap temp = null;
				try {
					// Every enhance filters Data.tempBitmap, never asyncBitmap, so repeated taps
					// do not stack. The result lives only in asyncBitmap and the preview. If
					// filterPhoto throws, the result is null and the preview is set to null, while
					// the dialog is still closed.
					temp = PhotoProcessing.filterPhoto(Data.tempBitmap, 32);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return temp;
			}

			@Override
			protected void onPostExecute(Bitmap aResult) {
				asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	public void enhanceInsta_fix() {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				Data.commonProgressBarDialog("Processing Image",
						"Please Wait...", false, PhotoEditActivity.this);
			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap temp = null;
				try {
					temp = PhotoProcessing.filterPhoto(Data.tempBitmap, 22);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return temp;
			}

			@Override
			protected void onPostExecute(Bitmap aResult) {
				asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	public void enhanceSturation(final float level) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				Data.commonProgressBarDialog("Processing Image",
						"Please Wait...", false, PhotoEditActivity.this);
			}
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap temp = null;
				try {
					// A level of exactly 0 skips the filter and returns Data.tempBitmap itself, so
					// asyncBitmap then points at the same object.
					if (level == 0.0f) {
						temp = Data.tempBitmap;
					} else {
						temp = ApplyFilter.applySaturationFilter(Data.tempBitmap,
								level);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return temp;
			}
			@Override
			protected void onPostExecute(Bitmap aResult) {
				asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	public void effectColorADJ() {
		RelativeLayout.LayoutParams hlvLayoutparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		// Each of the 23 thumbnails takes 13% of the width plus a 1% divider. For width 480 that
		// is (62 + 4) * 23 = 1518. The 23 must match the count passed to smallThumbs below.
		hlvLayoutparams.width = ((Data.SCREEN_WIDTH * 13) / 100 + (Data.SCREEN_WIDTH / 100))
				* 23;
		hlvLayoutparams.height = (heightOfButtomRL * 80) / 100;
		hlvLayoutparams.topMargin = (heightOfButtomRL * 10) / 100;
		// A strip wider than the screen starts at a 5% inset. A narrower one is centred.
		if (hlvLayoutparams.width >= Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin = (Data.SCREEN_WIDTH * 5) / 100;
		} else {
		hlvLayoutparams.leftMargin = (Data.SCREEN_WIDTH - hlvLayoutparams.width) / 2;
		}
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		hlvfilterStrip.setAdapter(new FilterListAdapter(this,
				smallThumbs(6, 23)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH / 100);
		
		// The static pixel array and size are taken once, from the bitmap current when the strip
		// opens. A later change to Data.tempBitmap is not seen by clicks until this method runs
		// again.
		ApplyFilter.bittoarr=AndroidUtils.bitmapToIntArray(Data.tempBitmap);		
		ApplyFilter.effectWidth = Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight = Data.tempBitmap.getHeight();
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Each click starts its own task. Results land in the order the tasks finish.
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					final int position, long id) {
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected void onPreExecute() {
						Data.commonProgressBarDialog("Processing Image",
								"Please Wait...", false, PhotoEditActivity.this);
					}
					@Override
					protected Bitmap doInBackground(Void... params) {
						Bitmap temp = null;
						try {
							// Adapter positions start at 0 but the filter index starts at 1, so
							// position 0 selects filter 1.
							temp = ApplyFilter.applyFilter_ColorAdjustFiletrs(
									Data.tempBitmap, position + 1);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						return temp;
					}
					@Override
					protected void onPostExecute(Bitmap aResult) {
						asyncBitmap = aResult;
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();
					}
				}.execute();
			}
		});
	}

	public void showAndHidebottombar(View hideView, View showView) {
		TransitionAnim.hideAnim(hideView, 7);
		TransitionAnim.showAnim(showView, 5);
	}
}
