package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;

// Photo editing screen: holds the editor state and binds the views and their listeners.
@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {

	private RelativeLayout editMainLayout;
	private ImageView BottomLine1, HomeScreenBottomLine, EnhanceLine,
            AdjestmentLine, FXLine, OrientationLine, hlvFilterLine;
	private ImageView seekBarLine;
	private ImageView feedbackdiv;
	ImageView zoomButton;
	private RelativeLayout TitleLayout;
	private ImageView TitleImage;
	private RelativeLayout relativeLayout1;
	private RelativeLayout relativeLayout2;
	private RelativeLayout rLEnhance;
	private RelativeLayout rLAdjustments;
	private RelativeLayout rLFXHorizontal;
	private RelativeLayout rLSeekBar;

	private RelativeLayout rLOrientationOpt;

	private RelativeLayout rLHlvFilter;

	private HorizontalScrollView FXHorizontalView;
	private HorizontalScrollView childFliterHsv;
	private HorizontalListView hlvfilterStrip;

	private SeekBar seekBar;
	private SeekBar borderSeekBar;
	private LinearLayout FXLinearLayout;
	private LinearLayout inner_Layout;
	public static TextView textView;
	public static RelativeLayout textLayout;
	static Bitmap SmallIcon;
	private String colorString = "#d93d78";
	/**
	 * Array sizes here must equal the lengths of the three id arrays below, because the binding
	 * loops index both together.
	 */
	private LinearLayout[] editStartlayout = new LinearLayout[4];

	private ImageButton[] editStartimageview = new ImageButton[4];

	private TextView[] editStartTextView = new TextView[4];
	private int[] editStartImageIds = { R.id.EnhanceBtnImage,
			R.id.AdjBtnImage, R.id.EditBtnImage, R.id.ShareBtnImage };
	private int[] editStartLayoutIds = { R.id.lLEnhanceBtn, R.id.lLAdjBtn,
			R.id.lLEditBtn, R.id.lLShareBtn };
	private int[] editStartTextIds = { R.id.EnhanceBtnText, R.id.AdjBtnText,
			R.id.EditBtnText, R.id.ShareBtnText };
	private LinearLayout[] editAgainlayout = new LinearLayout[4];

	private ImageButton[] editAgainimageview = new ImageButton[4];

	private TextView[] editAgainTextView = new TextView[4];
	private int[] editAgainImageIds = { R.id.HomeBtnImage,
			R.id.EditAgainBtnImage, R.id.SaveBtnImage, R.id.ShareBtnImage1 };
	private int[] editAgainLayoutIds = { R.id.lLHomeBtn, R.id.lLEditAgainBtn,
			R.id.lLSaveBtn, R.id.lLShareBtn1 };
	private int[] editAgainTextIds = { R.id.HomeBtnText,
			R.id.EditAgainBtnText, R.id.SaveBtnText, R.id.ShareBtnText1 };

	private LinearLayout[] enhanceLayouts = new LinearLayout[3];

	private ImageButton[] enhanceimageview = new ImageButton[3];

	private TextView[] enhanceTextView = new TextView[3];
	private int[] enhanceImageIds = { R.id.HDRBtnImage, R.id.InstaBtnImage,
			R.id.SaturateBtnImage };
	private int[] enhanceLayoutIds = { R.id.lLHDRBtn, R.id.lLInstaBtn,
			R.id.lLSaturateBtn };
	private int[] enhanceTextIds = { R.id.HDRBtnText, R.id.InstaBtnText,
			R.id.SaturateBtnText };

	private LinearLayout[] adjustmentsLayouts = new LinearLayout[5];

	private ImageButton[] adjustmentsimageview = new ImageButton[5];

	private TextView[] adjustmentsTextView = new TextView[5];
	private int[] adjustmentsImageIds = { R.id.CropBtnImage,
			R.id.OrientationBtnImage, R.id.ContrastBtnImage,
			R.id.BrightnessBtnImage, R.id.ResizeBtnImage };
	private int[] adjustmentsLayoutIds = { R.id.lLCropBtn,
			R.id.lLOrientationBtn, R.id.lLContrastBtn, R.id.lLBrightnessBtn,
			R.id.lLResizeBtn };
	private int[] adjustmentsTextIds = { R.id.CropBtnText,
			R.id.OrientationBtnText, R.id.ContrastBtnText,
			R.id.BrightnessBtnText, R.id.ResizeBtnText };

	/**
	 * Thirteen entries: the twelve effect buttons plus the feedback entry in the last slot of each
	 * of the three id arrays.
	 */
	private LinearLayout[] FXLayouts = new LinearLayout[13];
	private ImageButton[] FXimageview = new ImageButton[13];
	private TextView[] FXTextView = new TextView[13];
	private int[] FXImageIds = { R.id.filtersBtnImage, R.id.RetroBtnImage,
			R.id.PopBtnImage, R.id.lomoBtnImage, R.id.borderBtnImage,
			R.id.textureBtnImage, R.id.sketchBtnImage, R.id.FocusBtnImage,
			R.id.colouradjustmentsBtnImage, R.id.warpBtnImage,
			R.id.blurBtnImage, R.id.TintBtnImage, R.id.feedImage };
	private int[] FXLayoutIds = { R.id.lLfiltersBtn, R.id.lLRetro,
			R.id.lLPop, R.id.lLlomoBtn, R.id.lLborderBtn, R.id.lLtextureBtn,
			R.id.lLsketchBtn, R.id.lLFocusBtn, R.id.lLcolouradjustmentsBtn,
			R.id.lLwarpBtn, R.id.lLblurBtn, R.id.lLTintBtn,R.id.feedbackLayout };

	private int[] FXTextIds = { R.id.filtersBtnText, R.id.RetroBtnText,
			R.id.PopBtnText, R.id.lomoBtnText, R.id.borderBtnText,
			R.id.textureBtnText, R.id.sketchBtnText, R.id.FocusBtnText,
			R.id.colouradjustmentsBtnText, R.id.warpBtnText,
			R.id.blurBtnText, R.id.TintBtnText ,R.id.feedName};

	private LinearLayout[] OrientationOptLayouts = new LinearLayout[4];

	private ImageButton[] OrientationOptimageview = new ImageButton[4];

	private TextView[] OrientationOptTextView = new TextView[4];
	private int[] OrientationOptImageIds = { R.id.rotatLeftBtnImage,
			R.id.rotatRightBtnImage, R.id.flipVBtnImage, R.id.flipHBtnImage };
	private int[] OrientationOptLayoutIds = { R.id.lLrotatLeftBtn,
			R.id.lLrotatRightBtn, R.id.lLflipVBtn, R.id.lLflipHBtn };
	private int[] OrientationOptTextIds = { R.id.rotatLeftBtnText,
			R.id.rotatRightBtnText, R.id.flipVBtnText, R.id.flipHBtnText };

	private LinearLayout[] childFilterOptLayouts = new LinearLayout[4];
	private ImageButton[] childFilterOptimageview = new ImageButton[4];
	private TextView[] childFilterOptTextView = new TextView[4];
	private int[] childFilterOptImageIds = { R.id.SepiaBtnImage,
			R.id.TILTSHIFTBtnImage, R.id.MONOTONEBtnImage,
			R.id.MOSAICBtnImage };
	private int[] childFilterOptLayoutIds = { R.id.lLSepia, R.id.lLTILTSHIFT,
			R.id.lLMONOTONE, R.id.lLMOSAIC };
	private int[] childFilterOptTextIds = { R.id.SepiaBtnText,
			R.id.TILTSHIFTBtnText, R.id.MONOTONEBtnText, R.id.MOSAICBtnText };

	private ImageView[] borderColorImage = new ImageView[10];
	private Button resetImage;

	private Button rotateButton;
	boolean rotatBouttonPressed = false;

	boolean isZoom = false;
	boolean isMoveTextView = false;
	private float directionX, directionY;
	/**
	 * Static so other classes can reach the live preview; it holds this activity's context until
	 * it is replaced.
	 */
	public static DrawImageView preViewImageView;

	PointF centerInPixel;
	float radiusInPixel;
	float textSize;

	Bitmap asyncBitmap;

	Point intialPoint;

	private float ivWidth, ivHeight;

	public static Bitmap[] filterThumbs;
	public static boolean isCreatingThumb = false;

	int minCropingWidth = 100;
	int minCropingHeight = 100;

	/**
	 * Static shared state such as the text overlay and edit field outlives a single activity
	 * instance and is replaced on each onCreate.
	 */
	public static Typeface maintf;
	public static EditText edittext;
	public static int heightOfButtomRL;
	int heightOfButtomLL;
	int topMarginOfButtomRL;
	int heightOfUpperRL;
	int topMargin;
	int fxLeftMargin;
	int fxLayoutLeftMargin;
	int fxOptHeight;
	int fxOptWidth;
	int fxOptLayoutHeight;
	int fxOptLayoutWidth;

	boolean brightnessBool, contrastBool, resizeBool, satutationBool;

	Typeface tf;

	int mode = 0;
	float oldDist = 0;

	public static RelativeLayout doneBtnlayout;
	private ImageView doneBtn;

	/**
	 * These are the platform state attribute ids used to build state lists, not on/off flags.
	 */
	int focused = android.R.attr.state_focused;
	int pressed = android.R.attr.state_pressed;
	int selected = android.R.attr.state_selected;
	boolean wrapFocus = false;

	int sdk;

	/**
	 * Asset-relative font files, each loaded by its path string, so renaming a file under fonts
	 * breaks the matching entry.
	 */
	public static String[] fontPath = {
			"fonts/aligotdemirabelle.ttf",
			"fonts/breakthesilence.ttf", "fonts/mfkindwitty.ttf",
			"fonts/mtftamarashusband.ttf", "fonts/mtftoast.ttf",
			"fonts/mtfwildflower.ttf", "fonts/rightbalance.ttf",
			"fonts/skiplegday.ttf", "fonts/spookynight.ttf"

	};

	private ScaleGestureDetector SGD;
	sliderListener sldListener;
	int bitmapWidth;
	int bitmapHeight;

	int indexforEffects;

	/**
	 * Each group's option codes run from 1 upward, and 0 means nothing chosen. The applied markers
	 * 100, 200 and 300 lie outside every group's range, so they cannot be taken for an option.
	 */
	private int EnhanceOpt = 0;
	private final int Enhance_applied = 100;
	private final int Enhance_HDR = 1;
	private final int Enhance_Insta = 2;
	private final int Enhance_Saturate = 3;
	private int AdjOpt = 0;
	private final int Adj_applied = 200;
	private final int Adj_Crop = 1;
	private final int Adj_Oriantation = 2;
	private final int Adj_Contrast = 3;
	private final int Adj_Brightness = 4;
	private final int Adj_Resize = 5;
	private int FXOpt = 0;
	private final int FX_applied = 300;
	private final int FX_Retro = 1;
	private final int FX_Pop = 2;
	private final int FX_Tint = 3;
	private final int FX_Focus = 4;
	private final int FX_Blur = 5;
	private final int FX_Sketch = 6;
	private final int FX_Lomo = 7;
	private final int FX_Color = 8;
	private final int FX_Warp = 9;
	private final int FX_Text = 10;
	private final int FX_Border = 11;
	private final int FX_Textuer = 12;
	private final int FX_Fliter = 13;
	private boolean FX_wrapclicked = false;
	private int OrientationOpt = 0;
	private final int Orientation_RotatLeft = 1;
	private final int Orientation_RotatRight = 2;
	private final int Orientation_FlipV = 3;
	private final int Orientation_FlipH = 4;
	/**
	 * Codes for the three top-level edit groups; mainEditOptClicked starts at 0, meaning none
	 * chosen.
	 */
	final int mainEditOpt1 = 1;
	final int mainEditOpt2 = 2;
	final int mainEditOpt3 = 3;
	int mainEditOptClicked = 0;
	int optCliked = 0;
	float zoomTextSize = 14.0F;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo_edit);
		// Both fields must be set before anything below that reads Data.runningActivityContext,
		// including the scale detector and every view built in code.
		Data.runningActivity = this;
		Data.runningActivityContext = this;

		AdView mAdView = (AdView) findViewById(R.id.photoadview);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				System.out.println(" ad load    ");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				System.out.println("  ad open   ");
			}

		});

		// The scale detector is built once per activity and takes its context from Data, which was
		// set just above.
		SGD = new ScaleGestureDetector(Data.runningActivityContext,
				new ScaleListener());

		centerInPixel = new PointF();

		// initiliseViews sizes the preview from bitmapWidth and bitmapHeight, so both must hold
		// the image size before it runs. With both still 0 the ratio test is 0 <= 0, the width
		// becomes (int) NaN, and the preview collapses to 0 px wide.
		initiliseVeriable();
		initiliseViews();
		setPositionOfViews();

	}

	/**
	 * Binds every view, builds the preview and text overlay in code, and wires touch and click
	 * listeners.
	 */
	public void initiliseViews() {

		// The preview box is square: 60% of the screen width below 480 px (320 gives 192x192),
		// else the full width. It is then shrunk on one side to the bitmap's ratio. For example, a
		// 480 box and a 1000x500 bitmap gives 2.08 > 1.04, so ivHeight = (int) (500 / 2.083) = 240
		// and the preview is 480x240.
		if (Data.SCREEN_WIDTH < 480) {
			ivWidth = (Data.SCREEN_WIDTH * 60) / 100;
			ivHeight = (Data.SCREEN_WIDTH * 60) / 100;
		} else {
			ivWidth = (Data.SCREEN_WIDTH);
			ivHeight = (Data.SCREEN_WIDTH);
		}

		// Fit the preview to the bitmap's aspect ratio
		if (bitmapWidth / ivWidth <= bitmapHeight / ivHeight)
			ivWidth = (int) (bitmapWidth / (bitmapHeight / ivHeight));
		else
			ivHeight = (int) (bitmapHeight / (bitmapWidth / ivWidth));

		editMainLayout = (RelativeLayout) findViewById(R.id.editMainLayout);
		relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);

		BottomLine1 = (ImageView) findViewById(R.id.BottomLine1);
		HomeScreenBottomLine = (ImageView) findViewById(R.id.HomeScreenBottomLine);

		EnhanceLine = (ImageView) findViewById(R.id.EnhanceLine);

		AdjestmentLine = (ImageView) findViewById(R.id.AdjestmentLine);
		FXLine = (ImageView) findViewById(R.id.FXLine);
		OrientationLine = (ImageView) findViewById(R.id.OrientationLine);

		seekBarLine = (ImageView) findViewById(R.id.seekBarLine);

		hlvFilterLine = (ImageView) findViewById(R.id.hlvFilterLine);

		rLEnhance = (RelativeLayout) findViewById(R.id.rLEnhance);
		rLAdjustments = (RelativeLayout) findViewById(R.id.rLAdjustments);
		rLFXHorizontal = (RelativeLayout) findViewById(R.id.rLFXHorizontal);
		FXHorizontalView = (HorizontalScrollView) findViewById(R.id.FXHorizontalView);
		feedbackdiv = (ImageView) findViewById(R.id.feedbackdiv);
		FXLinearLayout = (LinearLayout) findViewById(R.id.FXLinearLayout);

		rLSeekBar = (RelativeLayout) findViewById(R.id.rLSeekBar);
		seekBar = (SeekBar) findViewById(R.id.seekBar);

		rLOrientationOpt = (RelativeLayout) findViewById(R.id.rLOrientationOpt);

		preViewImageView = new DrawImageView(Data.runningActivityContext);
		preViewImageView.setBackgroundColor(Color.parseColor("#ffffff"));
		// The preview is added before textLayout, so the text overlay is drawn on top of it.
		editMainLayout.addView(preViewImageView);

		textLayout = new RelativeLayout(Data.runningActivityContext);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// These margins put the text overlay at the preview box's top-left corner, assuming the
		// box is centred on screen. Height 800 with ivHeight 240 gives a top margin of 280. The
		// large negative right margin keeps the wrap-content overlay from being squeezed against
		// the right screen edge.
		lp.topMargin = (int) ((Data.SCREEN_HEIGHT - ivHeight) / 2);
		lp.leftMargin = (int) ((Data.SCREEN_WIDTH - ivWidth) / 2);
		lp.rightMargin = -(Data.SCREEN_WIDTH * 50);
		textLayout.setLayoutParams(lp);
		textLayout.setBackgroundColor(Color.TRANSPARENT);

		textView = new TextView(Data.runningActivityContext);
		textView.setLayoutParams(getMyParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setText("Alex");

		textView.setTextSize(zoomTextSize);
		textView.setTextColor(Color.RED);
		textView.setGravity(Gravity.CENTER);

		textLayout.addView(textView);

		zoomButton = new ImageView(Data.runningActivityContext);
		// The button is 5% of ivWidth square; the cast applies to ivWidth first, so the maths is
		// integer (480 gives 24 px). Each offset subtracts half the button, ivWidth * 5 / 200 (12
		// px here). This centres the button on the points at 20% of ivHeight and 30% of ivWidth.
		zoomButton.setLayoutParams(getMyParams((int) ivWidth * 5 / 100,
				(int) ivWidth * 5 / 100,
				(int) ((ivHeight * 20 / 100) - ((ivWidth * 5) / 200)),
				(int) (ivWidth * 30 / 100 - (ivWidth * 5) / 200)));
		zoomButton.setImageResource(R.drawable.ic_launcher);

		textLayout.addView(zoomButton);
		editMainLayout.addView(textLayout);
		// The overlay is already in the hierarchy with its margins set but starts hidden, so
		// showing it later needs only a visibility change.
		textLayout.setVisibility(View.INVISIBLE);
		preViewImageView.invalidate();

		rLHlvFilter = (RelativeLayout) findViewById(R.id.rLHlvFilter);
		hlvfilterStrip = (HorizontalListView) findViewById(R.id.hlvfilterStrip);
		childFliterHsv = (HorizontalScrollView) findViewById(R.id.childFliterHsv);

		doneBtnlayout = (RelativeLayout) findViewById(R.id.doneBtnLayout);
		doneBtn = (ImageView) findViewById(R.id.doneBtnText);

		TitleLayout = (RelativeLayout) findViewById(R.id.TitleLayout);
		TitleImage = (ImageView) findViewById(R.id.TitleImage);
		resetImage = new Button(Data.runningActivityContext);
		rotateButton = new Button(Data.runningActivityContext);

		hlvfilterStrip.setFocusable(true);

		// Each view array is filled index by index from the matching id arrays, so all three
		// arrays in a group must keep the same length and order. The loop bound is the view
		// array's length, so a shorter id array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < this.editStartlayout.length; i++) {
			editStartlayout[i] = (LinearLayout) findViewById(editStartLayoutIds[i]);
			editStartimageview[i] = (ImageButton) findViewById(editStartImageIds[i]);
			editStartTextView[i] = (TextView) findViewById(editStartTextIds[i]);
			editStartlayout[i].setOnTouchListener(this);
			editStartlayout[i].setOnClickListener(this);
			// Only the wrapping layout gets the listeners; the inner button is made non-clickable
			// so a tap on the icon falls through to the layout.
			editStartimageview[i].setClickable(false);
		}
		for (int i = 0; i < this.editAgainlayout.length; i++) {
			editAgainlayout[i] = (LinearLayout) findViewById(editAgainLayoutIds[i]);
			editAgainimageview[i] = (ImageButton) findViewById(editAgainImageIds[i]);
			editAgainTextView[i] = (TextView) findViewById(editAgainTextIds[i]);
			editAgainlayout[i].setOnTouchListener(this);
			editAgainlayout[i].setOnClickListener(this);
			editAgainimageview[i].setClickable(false);
		}
		for (int i = 0; i < this.enhanceLayouts.length; i++) {
			enhanceLayouts[i] = (LinearLayout) findViewById(enhanceLayoutIds[i]);
			enhanceimageview[i] = (ImageButton) findViewById(enhanceImageIds[i]);
			enhanceTextView[i] = (TextView) findViewById(enhanceTextIds[i]);
			enhanceLayouts[i].setOnTouchListener(this);
			enhanceLayouts[i].setOnClickListener(this);
			enhanceimageview[i].setClickable(false);
		}
		for (int i = 0; i < this.adjustmentsLayouts.length; i++) {
			adjustmentsLayouts[i] = (LinearLayout) findViewById(adjustmentsLayoutIds[i]);
			adjustmentsimageview[i] = (ImageButton) findViewById(adjustmentsImageIds[i]);
			adjustmentsTextView[i] = (TextView) findViewById(adjustmentsTextIds[i]);
			adjustmentsLayouts[i].setOnTouchListener(this);
			adjustmentsLayouts[i].setOnClickListener(this);
			adjustmentsimageview[i].setClickable(false);
		}
		for (int i = 0; i < this.FXLayouts.length; i++) {
			FXLayouts[i] = (LinearLayout) findViewById(FXLayoutIds[i]);
			FXimageview[i] = (ImageButton) findViewById(FXImageIds[i]);
			FXTextView[i] = (TextView) findViewById(FXTextIds[i]);
			FXLayouts[i].setOnTouchListener(this);
			FXLayouts[i].setOnClickListener(this);
			FXimageview[i].setClickable(false);
		}
		for (int i = 0; i < this.OrientationOptLayouts.length; i++) {
			OrientationOptLayouts[i] = (LinearLayout) findViewById(OrientationOptLayoutIds[i]);
			OrientationOptimageview[i] = (ImageButton) findViewById(OrientationOptImageIds[i]);
			OrientationOptTextView[i] = (TextView) findViewById(OrientationOptTextIds[i]);
			OrientationOptLayouts[i].setOnTouchListener(this);
			OrientationOptLayouts[i].setOnClickListener(this);
			OrientationOptimageview[i].setClickable(false);
		}

		for (int i = 0; i < this.childFilterOptLayouts.length; i++) {
			childFilterOptLayouts[i] = (LinearLayout) findViewById(childFilterOptLayoutIds[i]);
			childFilterOptimageview[i] = (ImageButton) findViewById(childFilterOptImageIds[i]);
			childFilterOptTextView[i] = (TextView) findViewById(childFilterOptTextIds[i]);
			childFilterOptLayouts[i].setOnTouchListener(this);
			childFilterOptLayouts[i].setOnClickListener(this);
			childFilterOptLayouts[i].setClickable(false);
		}

		// One listener instance serves the main seek bar; it is created here, after the views are
		// bound.
		sldListener = new sliderListener();
		seekBar.setOnSeekBarChangeListener(sldListener);

	}

}
