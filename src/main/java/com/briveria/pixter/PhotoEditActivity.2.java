package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.briveria.util.Data;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
View.OnClickListener, View.OnTouchListener
{

	private RelativeLayout editMainLayout, rLEnhance,
	 rLAdjustments, rLFXHorizontal, rLSeekBar, rLOrientationOpt,
			rLHlvFilter;
	private RelativeLayout relativeLayout1,relativeLayout2;


	int bitmapHeight, bitmapWidth, heightOfButtomLL;

	int sdk;
	Typeface tf;
	private ImageView doneBtn, TitleImage,
	
	BottomLine1, HomeScreenBottomLine, EnhanceLine,
	AdjestmentLine, FXLine, OrientationLine, seekBarLine, feedbackdiv,
	hlvFilterLine;

	public static DrawImageView preViewImageView;



	private float ivWidth, ivHeight;

	private HorizontalScrollView childFliterHsv;

	public static int heightOfButtomRL;
	int heightOfUpperRL, topMarginOfButtomRL,
			topMargin;

	public static RelativeLayout doneBtnlayout;
	private RelativeLayout TitleLayout;
	static Bitmap SmallIcon;
/*
 * Initialise variable
 */
	public void initiliseVeriable() {

		
		// The flag stays true while initialisation runs. If anything below throws, it is left
		// true.
		Data.isImageNotSaved = true;

		// Screens narrower than 600 px get proportionally taller bars (11% and 8% of height
		// instead of 9% and 6%).
		if (Data.SCREEN_WIDTH < 600) {
			
			heightOfButtomRL = Data.SCREEN_HEIGHT * 11 / 100;
			heightOfUpperRL = Data.SCREEN_HEIGHT * 8 / 100;
			heightOfButtomLL = Data.SCREEN_HEIGHT * 11 / 100;

			topMargin = 0;
		} else {
			heightOfButtomRL = Data.SCREEN_HEIGHT * 9 / 100;
			heightOfUpperRL = Data.SCREEN_HEIGHT * 6 / 100;
			heightOfButtomLL = Data.SCREEN_HEIGHT * 9 / 100;

			topMargin = 0;
			
		}

		// Pins the bottom bar flush to the screen bottom. For an 800 px tall narrow screen, the
		// bar is 88 px and this margin is 712.
		topMarginOfButtomRL = (Data.SCREEN_HEIGHT - heightOfButtomRL);
		sdk = Build.VERSION.SDK_INT;
		String fontPath = "fonts/century.ttf";

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// This must run before the reads below, which take the size from Data.tempBitmap.
		resetTempBitmap();
		bitmapWidth = Data.tempBitmap.getWidth();
		bitmapHeight = Data.tempBitmap.getHeight();
		// The icon is square at 10% of screen width, so the aspect ratio is not kept. A 480 px
		// screen gives 48x48.
		SmallIcon = Bitmap.createScaledBitmap(Data.tempBitmap,
				Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
				true);

		
		Data.isImageNotSaved = false;

	}
/*
 * set the position of views..
 */
	@SuppressWarnings("deprecation")
	public void setPositionOfViews() {

	

		editMainLayout.setBackgroundColor(Color.parseColor("#202020"));


		RelativeLayout.LayoutParams lpOfButtomRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH, heightOfButtomRL);

		
		
		lpOfButtomRL.topMargin = topMarginOfButtomRL;

		// This one LayoutParams object is shared by relativeLayout2 and every bottom panel set
		// below. A change to its size or margin moves all of them together.
		relativeLayout1.setLayoutParams(lpOfButtomRL);
		relativeLayout2.setLayoutParams(lpOfButtomRL);
		
		// line thickness: twice the truncated screen density, at least 2 px
		int lineHeight = (int) (((int)((Activity)Data.runningActivityContext).getResources().getDisplayMetrics().density)<1?2:(int) ((Activity)Data.runningActivityContext).getResources()
				.getDisplayMetrics().density * 2);


		RelativeLayout.LayoutParams lpOfDoneBtnRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 14 / 100, Data.SCREEN_WIDTH * 14 / 100);
		// Sits the done button directly on top of the bottom bar. With a 480 px width the button
		// is 67 px, so 712 - 67 = 645.
		lpOfDoneBtnRL.topMargin = topMarginOfButtomRL
				- (Data.SCREEN_WIDTH * 14 / 100);
		
		// 43% centres the 14% wide button, since (100 - 14) / 2 = 43.
		lpOfDoneBtnRL.leftMargin = Data.SCREEN_WIDTH * 43 / 100;
		doneBtnlayout.setLayoutParams(lpOfDoneBtnRL);
		doneBtnlayout.setBackgroundResource(R.drawable.sliderdone);

		// title
		RelativeLayout.LayoutParams lpOfTitleBtnRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 14 / 100, Data.SCREEN_WIDTH * 14 / 100);
		lpOfTitleBtnRL.addRule(RelativeLayout.BELOW, R.id.photoadview);
		
		TitleLayout.setLayoutParams(lpOfTitleBtnRL);
		TitleLayout.setBackgroundResource(R.drawable.slidename);

		// DoneBtn

		RelativeLayout.LayoutParams lpOfDoneBtnImage = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 8 / 100, Data.SCREEN_WIDTH * 8 / 100);
		lpOfDoneBtnImage.leftMargin = Data.SCREEN_WIDTH * 3 / 100;
		lpOfDoneBtnImage.topMargin = Data.SCREEN_WIDTH * 3 / 100;
		doneBtn.setLayoutParams(lpOfDoneBtnImage);
		doneBtn.setImageResource(R.drawable.done);
		doneBtn.setClickable(false);
		

		
		TitleImage.setLayoutParams(lpOfDoneBtnImage);
		TitleImage.setImageResource(R.drawable.enhance);
		TitleImage.setClickable(false);

		doneBtnlayout.setOnTouchListener(this);
		doneBtnlayout.setOnClickListener(this);

		// BottomLine
		RelativeLayout.LayoutParams lineparams = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH, lineHeight);
		BottomLine1.setLayoutParams(lineparams);
		BottomLine1.setBackgroundColor(Color.parseColor("#838079"));

		HomeScreenBottomLine.setLayoutParams(lineparams);
		HomeScreenBottomLine.setBackgroundColor(Color.parseColor("#838079"));

		EnhanceLine.setLayoutParams(lineparams);
		EnhanceLine.setBackgroundColor(Color.parseColor("#838079"));

		AdjestmentLine.setLayoutParams(lineparams);
		AdjestmentLine.setBackgroundColor(Color.parseColor("#838079"));

		FXLine.setLayoutParams(lineparams);
		FXLine.setBackgroundColor(Color.parseColor("#838079"));

		OrientationLine.setLayoutParams(lineparams);
		OrientationLine.setBackgroundColor(Color.parseColor("#838079"));

		seekBarLine.setLayoutParams(lineparams);
		seekBarLine.setBackgroundColor(Color.parseColor("#838079"));

		hlvFilterLine.setLayoutParams(lineparams);
		hlvFilterLine.setBackgroundColor(Color.parseColor("#838079"));

		// Relative Layout
		


		rLEnhance.setLayoutParams(lpOfButtomRL);

		rLAdjustments.setLayoutParams(lpOfButtomRL);

		rLFXHorizontal.setLayoutParams(lpOfButtomRL);

		// FeedbackDiv View
		LinearLayout.LayoutParams lpFeedbackDiv = (LinearLayout.LayoutParams) feedbackdiv
				.getLayoutParams();
		// The divider reuses the line thickness as its width. The cast assumes feedbackdiv sits in
		// a LinearLayout, or a ClassCastException is thrown.
		lpFeedbackDiv.width = lineHeight;
		feedbackdiv.setLayoutParams(lpFeedbackDiv);
		feedbackdiv.setBackgroundColor(Color.parseColor("#838079"));

		
		RelativeLayout.LayoutParams lpOfButtomRL1 = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpOfButtomRL1.topMargin = topMarginOfButtomRL + Data.SCREEN_HEIGHT * 8 / 100 / 2;
		lpOfButtomRL1.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		
		

		rLSeekBar.setLayoutParams(lpOfButtomRL);

		RelativeLayout.LayoutParams lpOfButtomRL2 = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH / 8 * 5, Data.SCREEN_WIDTH / 6);
		
		// Centres the scroller on a line half a bar height above the bar's top edge.
		lpOfButtomRL2.topMargin = topMarginOfButtomRL - heightOfButtomRL / 2
				- Data.SCREEN_WIDTH / 6 / 2;
		
		// 1/8 + 1/16 = 3/16 of the width on each side, plus the 5/8 width, fills the screen, so
		// the scroller is centred. Integer division comes first: 480 / 8 * 5 = 300.
		lpOfButtomRL2.leftMargin = (Data.SCREEN_WIDTH / 8)
				+ Data.SCREEN_WIDTH / 8 / 2;
		
		
		rLOrientationOpt.setLayoutParams(lpOfButtomRL);

		RelativeLayout.LayoutParams lpOfButtomRL3 = new RelativeLayout.LayoutParams(
				(int) ivWidth, (int) ivHeight);
		
		// Centres the preview vertically inside the span from 0 to topMarginOfButtomRL +
		// heightOfUpperRL.
		lpOfButtomRL3.topMargin =(topMarginOfButtomRL + heightOfUpperRL - (int) ivHeight) / 2;
		
		// Centres the preview horizontally.
		lpOfButtomRL3.leftMargin = (Data.SCREEN_WIDTH - (int) ivWidth) / 2;

		
		RelativeLayout.LayoutParams lpOfborderSeekbar = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH *80/100, Data.SCREEN_HEIGHT*10/100);
		
		lpOfborderSeekbar.topMargin =(topMarginOfButtomRL - Data.SCREEN_HEIGHT * 20 / 100 / 2);
		lpOfborderSeekbar.leftMargin = Data.SCREEN_WIDTH * 10 / 100;
		

		
		rLHlvFilter.setLayoutParams(lpOfButtomRL);

		
		preViewImageView.setLayoutParams(lpOfButtomRL3);
		
		 preViewImageView.setBackgroundColor(Color.parseColor("#202020")); 
		preViewImageView.setImageBitmap(Data.tempBitmap);
		
		childFliterHsv.setLayoutParams(lpOfButtomRL2);
		

		bottomLayoutBackground(relativeLayout1);
		bottomLayoutBackground(relativeLayout2);
		bottomLayoutBackground(rLEnhance);
		bottomLayoutBackground(rLAdjustments);
		bottomLayoutBackground(rLFXHorizontal);
		bottomLayoutBackground(rLOrientationOpt);
		bottomLayoutBackground(rLSeekBar);
		bottomLayoutBackground(rLHlvFilter);

		// relativeLayout1 is the only bottom panel left visible at start.
		relativeLayout2.setVisibility(View.INVISIBLE);

		rLEnhance.setVisibility(View.INVISIBLE);

		rLAdjustments.setVisibility(View.INVISIBLE);



		rLFXHorizontal.setVisibility(View.INVISIBLE);

		rLSeekBar.setVisibility(View.INVISIBLE);


		rLOrientationOpt.setVisibility(View.INVISIBLE);

		rLHlvFilter.setVisibility(View.INVISIBLE);
		


		childFliterHsv.setVisibility(View.INVISIBLE);
		
		
		
		doneBtnlayout.setVisibility(View.INVISIBLE);
		TitleLayout.setVisibility(View.INVISIBLE);

		
		 drawEditStartOpt(); 
		
		
	
	}
	
	/*
	 * set the custom images of seekbar..
	 */
	public void setSeekBarImages(SeekBar seekbar) {
		Drawable front = getResources()
				.getDrawable(R.drawable.fill);
		// The fill is clipped from the left by drawable level, 0 showing nothing and 10000 showing
		// it all. That level follows the seekbar progress.
		ClipDrawable treatAsProgressBar = new ClipDrawable(
				front, Gravity.LEFT,
				ClipDrawable.HORIZONTAL);


		Drawable penguin = getResources()
				.getDrawable(R.drawable.socket);


		// The 5 px inset is raw pixels, not scaled by density.
		InsetDrawable penguinInset = new InsetDrawable(
				penguin, 5, 5, 5,
				5);

		// Layer order matters: the socket is drawn first, and the clipped fill is painted over it.
		LayerDrawable mylayer = new LayerDrawable(
				new Drawable[] { penguinInset,
						treatAsProgressBar });

		
		seekbar
				.setProgressDrawable(mylayer);
	}



}
