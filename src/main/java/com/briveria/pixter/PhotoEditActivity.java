/*
 * Runs a photo editing screen that keeps two bitmaps: Data.tempBitmap holds the accepted image,
 * and asyncBitmap holds the candidate shown in the preview. onCreate reads the image sizes, finds
 * and lays out the views, then shows the first bottom bar. Taps reach onClick, which records a
 * main mode in mainEditOptClicked and a sub-option in EnhanceOpt, AdjOpt or FXOpt, then starts
 * filters, mostly on AsyncTasks that write asyncBitmap. doneBtnClicked assigns asyncBitmap to
 * Data.tempBitmap and steps the bars back, while onBackPressed drops the candidate through
 * resetEditedImage. imageViewTouch installs the layout touch listener that drags the crop
 * rectangle, focus circle or text box, and DrawImageView draws that shared state.
 */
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
import android.widget.Toast;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.AdapterView;
import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.FloatMath;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.briveria.adapters.FilterListAdapter;
import com.briveria.filters.ApplyFilter;
import com.briveria.filters.PhotoProcessing;
import com.briveria.util.TransitionAnim;
import com.briveria.adapters.ColorChooser;
import com.briveria.dialogs.RateUs_dialog;
import com.briveria.dialogs.SaveImageDilog;
import com.briveria.dialogs.CustomAlertDialog;
import com.briveria.dialogs.FontSelectorDialog;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

// Photo editing screen: holds the editor state and binds the views and their listeners.
@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * Root of the screen: the preview, textLayout and the reset and rotate buttons are added to it
	 * at run time, and imageViewTouch puts its gesture listener on it.
	 */
	private RelativeLayout editMainLayout;
	/**
	 * Divider lines along the bottom bars. setPositionOfViews gives all of them one shared
	 * LayoutParams that is the full screen width and lineHeight tall.
	 */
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
	/**
	 * Thumbnail-sized copy of the image, SCREEN_WIDTH*10/100 pixels square. smallThumbs filters it
	 * and then rebuilds it from Data.tempBitmap after every preview, so each filter index starts
	 * from an unfiltered copy.
	 */
	static Bitmap SmallIcon;
	/**
	 * Hex colour last picked in the colour strip. colorChooser overwrites it on each tap and sets
	 * the text view to the same colour.
	 */
	private String colorString = "#d93d78";
	/**
	 * The next six arrays work in parallel. Index i of the layout, image and text arrays is filled
	 * from index i of the three id arrays, so a new button must be added to all six at the same
	 * position.
	 */
	private LinearLayout[] editStartlayout = new LinearLayout[4];

	private ImageButton[] editStartimageview = new ImageButton[4];

	private TextView[] editStartTextView = new TextView[4];
	/**
	 * Order matters: onClick, onTouch and drawEditStartOpt refer to these buttons by index, with 0
	 * for Enhance and 3 for Share.
	 */
	private int[] editStartImageIds = { R.id.EnhanceBtnImage,
			R.id.AdjBtnImage, R.id.EditBtnImage, R.id.ShareBtnImage };
	private int[] editStartLayoutIds = { R.id.lLEnhanceBtn, R.id.lLAdjBtn,
			R.id.lLEditBtn, R.id.lLShareBtn };
	private int[] editStartTextIds = { R.id.EnhanceBtnText, R.id.AdjBtnText,
			R.id.EditBtnText, R.id.ShareBtnText };
	/**
	 * Second bottom bar, shown once an edit has been accepted. Its four entries sit in the same
	 * slots as the first bar, because drawEditStartOpt gives both arrays the same margins.
	 */
	private LinearLayout[] editAgainlayout = new LinearLayout[4];

	private ImageButton[] editAgainimageview = new ImageButton[4];

	private TextView[] editAgainTextView = new TextView[4];
	private int[] editAgainImageIds = { R.id.HomeBtnImage,
			R.id.EditAgainBtnImage, R.id.SaveBtnImage, R.id.ShareBtnImage1 };
	private int[] editAgainLayoutIds = { R.id.lLHomeBtn, R.id.lLEditAgainBtn,
			R.id.lLSaveBtn, R.id.lLShareBtn1 };
	private int[] editAgainTextIds = { R.id.HomeBtnText,
			R.id.EditAgainBtnText, R.id.SaveBtnText, R.id.ShareBtnText1 };

	/**
	 * Three enhance buttons, laid out with a one-slot left offset so that the three sit centred in
	 * a row five slots wide.
	 */
	private LinearLayout[] enhanceLayouts = new LinearLayout[3];

	private ImageButton[] enhanceimageview = new ImageButton[3];

	private TextView[] enhanceTextView = new TextView[3];
	private int[] enhanceImageIds = { R.id.HDRBtnImage, R.id.InstaBtnImage,
			R.id.SaturateBtnImage };
	private int[] enhanceLayoutIds = { R.id.lLHDRBtn, R.id.lLInstaBtn,
			R.id.lLSaturateBtn };
	private int[] enhanceTextIds = { R.id.HDRBtnText, R.id.InstaBtnText,
			R.id.SaturateBtnText };

	/**
	 * Five adjustment buttons, filling the five slots across the bar. Index 0 is crop and 4 is
	 * resize, and AdjOptOnClick highlights them by these indexes.
	 */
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
	 * Thirteen effect buttons held in a horizontal scroll view. The last entry, index 12, is the
	 * feedback layout labelled More, and onClick handles it by opening the rate dialog rather than
	 * an effect.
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

	/**
	 * Rotate and flip buttons shown by the orientation bar. The indexes match the Orientation_*
	 * codes minus one.
	 */
	private LinearLayout[] OrientationOptLayouts = new LinearLayout[4];

	private ImageButton[] OrientationOptimageview = new ImageButton[4];

	private TextView[] OrientationOptTextView = new TextView[4];
	private int[] OrientationOptImageIds = { R.id.rotatLeftBtnImage,
			R.id.rotatRightBtnImage, R.id.flipVBtnImage, R.id.flipHBtnImage };
	private int[] OrientationOptLayoutIds = { R.id.lLrotatLeftBtn,
			R.id.lLrotatRightBtn, R.id.lLflipVBtn, R.id.lLflipHBtn };
	private int[] OrientationOptTextIds = { R.id.rotatLeftBtnText,
			R.id.rotatRightBtnText, R.id.flipVBtnText, R.id.flipHBtnText };

	/**
	 * Four extra filter shortcuts in childFliterHsv. drawEditStartOpt sizes them with LinearLayout
	 * params, because they sit inside a LinearLayout in the scroll view.
	 */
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
	/**
	 * Set by the floating Rotate button. While it is true, doneBtnClicked takes the rotate path
	 * first and ignores mainEditOptClicked.
	 */
	boolean rotatBouttonPressed = false;

	/**
	 * Per-gesture flags for the text box, cleared on each ACTION_DOWN. isZoom is set when the
	 * press lands on zoomButton and isMoveTextView when it lands on textView, and both can be set
	 * at once.
	 */
	boolean isZoom = false;
	boolean isMoveTextView = false;
	/**
	 * Sign of the last finger movement on each axis, taken from the latest historical sample. The
	 * drag code uses it to let a clamped rectangle or circle move back inward.
	 */
	private float directionX, directionY;
	/**
	 * Static so other classes can reach the preview as PhotoEditActivity.preViewImageView. Each
	 * onCreate replaces it with a new DrawImageView.
	 */
	public static DrawImageView preViewImageView;

	/**
	 * Circle centre and radius converted into bitmap pixels. getFocusBitmap and getWarpFocusBitmap
	 * set them before their loops, and the two-argument isInsideCircle reads them.
	 */
	PointF centerInPixel;
	float radiusInPixel;
	float textSize;

	/**
	 * Working copy that filters, rotations and crops write to. It only becomes the kept image when
	 * doneBtnClicked or another accept path assigns it to Data.tempBitmap.
	 */
	Bitmap asyncBitmap;

	/**
	 * Touch position at ACTION_DOWN in text mode. The move handler measures text-box drags from
	 * here.
	 */
	Point intialPoint;

	private float ivWidth, ivHeight; // ivWidth & ivHeight is the width & height of the image view

	public static Bitmap[] filterThumbs;
	/**
	 * Raised by smallThumbs while it builds warp thumbnails and lowered when it finishes. The
	 * full-size warp path in effectWarp also lowers it before filtering.
	 */
	public static boolean isCreatingThumb = false;

	/**
	 * Smallest crop size in view pixels, with the default 100 by 100. The top and bottom drag code
	 * also compares against minCropingWidth.
	 */
	int minCropingWidth = 100;
	int minCropingHeight = 100;

	public static Typeface maintf;
	public static EditText edittext;
	/**
	 * Bottom bar height in pixels, set in initiliseVeriable from the screen height: 11 percent on
	 * screens narrower than 600, 9 percent otherwise.
	 */
	public static int heightOfButtomRL;
	int heightOfButtomLL;
	/**
	 * Y position of the top edge of the bottom bars: the screen height minus the bar height. The
	 * done button, the reset and rotate buttons and the preview centring are all measured from it.
	 */
	int topMarginOfButtomRL;
	int heightOfUpperRL;
	int topMargin;
	int fxLeftMargin;
	int fxLayoutLeftMargin;
	int fxOptHeight;
	int fxOptWidth;
	int fxOptLayoutHeight;
	int fxOptLayoutWidth;

	/**
	 * Mode flags for the shared seek bar. The AdjOptOnClick and EnhanceOptOnClick options set one
	 * of them, and sliderListener checks resize first, then saturation, brightness and contrast.
	 */
	boolean brightnessBool, contrastBool, resizeBool, satutationBool;

	Typeface tf;

	/**
	 * Two-finger state: mode is set to 1 and oldDist to the pointer spacing when a second pointer
	 * goes down in imageViewTouch.
	 */
	int mode = 0;
	float oldDist = 0;

	public static RelativeLayout doneBtnlayout;
	private ImageView doneBtn;

	int focused = android.R.attr.state_focused;
	int pressed = android.R.attr.state_pressed;
	int selected = android.R.attr.state_selected;
	/**
	 * Chooses what lifting a finger in circle mode recomputes. When it is true the chosen warp is
	 * re-run; when it is false the focus blur is. effectWarp sets it, and the FX_Focus option and
	 * the warp back path clear it.
	 */
	boolean wrapFocus = false;

	int sdk;

	/**
	 * Asset paths for the text fonts, public and static so code outside this activity can load
	 * them by index.
	 */
	public static String[] fontPath = {
			"fonts/aligotdemirabelle.ttf",
			"fonts/breakthesilence.ttf", "fonts/mfkindwitty.ttf",
			"fonts/mtftamarashusband.ttf", "fonts/mtftoast.ttf",
			"fonts/mtfwildflower.ttf", "fonts/rightbalance.ttf",
			"fonts/skiplegday.ttf", "fonts/spookynight.ttf"

	};

	/**
	 * Created in onCreate and fed every event by the imageViewTouch listener. Its ScaleListener
	 * changes the focus or warp circle's radius on a pinch.
	 */
	private ScaleGestureDetector SGD;
	sliderListener sldListener;
	/**
	 * Pixel size of the image being fitted. initiliseVeriable sets it from Data.tempBitmap, and
	 * afterRotateImage replaces it on each call.
	 */
	int bitmapWidth;
	int bitmapHeight;

	/**
	 * One-based warp index stored when a circle-centred warp (9, 13 or 14) is tapped, so the
	 * touch-up handler can re-run the same warp at the new circle position.
	 */
	int indexforEffects;

	/**
	 * Remembers the last chosen option of each bottom bar.
	 */
	// class variables to get option values
	private int EnhanceOpt = 0;
	/**
	 * The *_applied codes (100, 200, 300) sit outside the one-based option codes, so the switches
	 * in doneBtnClicked tell an accepted option apart from one still open. The codes in each group
	 * match the cases of the matching switch.
	 */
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
	/**
	 * Set when a circle-centred warp is chosen. The first back press then only clears the circle
	 * and the candidate and leaves the warp strip open.
	 */
	private boolean FX_wrapclicked = false;
	private int OrientationOpt = 0;
	private final int Orientation_RotatLeft = 1;
	private final int Orientation_RotatRight = 2;
	private final int Orientation_FlipV = 3;
	private final int Orientation_FlipH = 4;
	/**
	 * Values stored in mainEditOptClicked: 1 for Enhance, 2 for Adjustment and 3 for Effect. Zero
	 * means the main bar is showing.
	 */
	final int mainEditOpt1 = 1;
	final int mainEditOpt2 = 2;
	final int mainEditOpt3 = 3;
	/**
	 * Set to 1 for enhance, 2 for adjust and 3 for edit when a main option is chosen.
	 */
	// global variables to indicate that which bottom bar option is clicked Main
	// edit options 1 to 4 and then those will contains its sub options value
	int mainEditOptClicked = 0;
	/**
	 * Scratch copy of the current sub-option, taken in doneBtnClicked just before switching on it.
	 */
	int optCliked = 0;
	/**
	 * Shrinking requires a value above 14.
	 */
	float zoomTextSize = 14.0F;

	/**
	 * Data.runningActivity and its context are set before the scale detector and the views are
	 * built, because both take Data.runningActivityContext. initiliseVeriable must run before
	 * initiliseViews, which reads bitmapWidth and bitmapHeight; setPositionOfViews runs last
	 * because it lays out the views found there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo_edit);
		Data.runningActivity = this;
		Data.runningActivityContext = this;

		// Loads a banner into the layout's AdView. The listener only prints when an ad loads or
		// opens.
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

		SGD = new ScaleGestureDetector(Data.runningActivityContext,
				new ScaleListener());

		centerInPixel = new PointF();

		initiliseVeriable();
		initiliseViews();
		setPositionOfViews();

	}

	/**
	 * Finds the layout views, builds the preview, the text overlay and the zoom handle in code,
	 * and wires the listeners. The preview is first given a square frame of 60 percent of the
	 * width on screens under 480 pixels, or the full width otherwise, and then fitted to the
	 * image. For example, with width 720 and a 1000x2000 image: 1000/720≈1.39 is at most
	 * 2000/720≈2.78, so ivWidth becomes 1000/(2000/720)=360 and the frame is 360x720.
	 */
	public void initiliseViews() {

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

		// The preview is created in code, not found in the layout, and is added before textLayout
		// so that the text overlay is drawn over it.
		preViewImageView = new DrawImageView(Data.runningActivityContext);
		preViewImageView.setBackgroundColor(Color.parseColor("#ffffff"));
		editMainLayout.addView(preViewImageView);

		// textLayout holds the draggable text and its zoom handle. Its margins start at half the
		// difference between the screen size and the preview size, and imageViewTouch later moves
		// it by changing those margins.
		textLayout = new RelativeLayout(Data.runningActivityContext);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp.topMargin = (int) ((Data.SCREEN_HEIGHT - ivHeight) / 2);
		lp.leftMargin = (int) ((Data.SCREEN_WIDTH - ivWidth) / 2);
		lp.rightMargin = -(Data.SCREEN_WIDTH * 50);
		textLayout.setLayoutParams(lp);
		textLayout.setBackgroundColor(Color.TRANSPARENT);

		// Placeholder text, colour and size for the text overlay. zoomTextSize starts it at 14,
		// and colorChooser and the zoom gesture change it later.
		textView = new TextView(Data.runningActivityContext);
		textView.setLayoutParams(getMyParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setText("Alex");

		textView.setTextSize(zoomTextSize);
		textView.setTextColor(Color.RED);
		textView.setGravity(Gravity.CENTER);

		textLayout.addView(textView);

		// Resize handle inside textLayout, sized at 5 percent of ivWidth and placed so its centre
		// sits at 30 percent across and 20 percent down the frame. For a 720 square frame it is 36
		// px, with margins 144-18=126 and 216-18=198.
		zoomButton = new ImageView(Data.runningActivityContext);
		zoomButton.setLayoutParams(getMyParams((int) ivWidth * 5 / 100,
				(int) ivWidth * 5 / 100,
				(int) ((ivHeight * 20 / 100) - ((ivWidth * 5) / 200)),
				(int) (ivWidth * 30 / 100 - (ivWidth * 5) / 200)));
		zoomButton.setImageResource(R.drawable.ic_launcher);

		textLayout.addView(zoomButton);
		editMainLayout.addView(textLayout);
		// The overlay stays hidden until the text tool shows it; it is added now so that its
		// position is already set.
		textLayout.setVisibility(View.INVISIBLE);
		preViewImageView.invalidate();

		rLHlvFilter = (RelativeLayout) findViewById(R.id.rLHlvFilter);
		hlvfilterStrip = (HorizontalListView) findViewById(R.id.hlvfilterStrip);
		childFliterHsv = (HorizontalScrollView) findViewById(R.id.childFliterHsv);

		doneBtnlayout = (RelativeLayout) findViewById(R.id.doneBtnLayout);
		doneBtn = (ImageView) findViewById(R.id.doneBtnText);

		TitleLayout = (RelativeLayout) findViewById(R.id.TitleLayout);
		TitleImage = (ImageView) findViewById(R.id.TitleImage);
		// The Reset and Rotate buttons are only created here. drawEditStartOpt gives them their
		// ids, look and listeners and adds them to the layout.
		resetImage = new Button(Data.runningActivityContext);
		rotateButton = new Button(Data.runningActivityContext);

		hlvfilterStrip.setFocusable(true);

		// In every group the layout gets both the touch listener (for highlight) and the click
		// listener, and its ImageButton is made non-clickable so taps on the icon reach the layout
		// and its onClick case.
		for (int i = 0; i < this.editStartlayout.length; i++) {
			editStartlayout[i] = (LinearLayout) findViewById(editStartLayoutIds[i]);
			editStartimageview[i] = (ImageButton) findViewById(editStartImageIds[i]);
			editStartTextView[i] = (TextView) findViewById(editStartTextIds[i]);
			editStartlayout[i].setOnTouchListener(this);
			editStartlayout[i].setOnClickListener(this);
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
			childFilterOptimageview[i].setClickable(false);
		}

		// One listener serves every slider tool; it reads the mode flags to decide what a release
		// does.
		sldListener = new sliderListener();
		seekBar.setOnSeekBarChangeListener(sldListener);

	}

/*
 * Initialise variable
 */
	public void initiliseVeriable() {

		
		// The flag is true during setup and false at the end, so a freshly opened image counts as
		// saved until an edit is accepted.
		Data.isImageNotSaved = true;

		// Bar heights are screen-height percentages: for a 1280-pixel-high phone narrower than
		// 600, the bottom bars are 140 and the upper bar 102; wider screens use 9 and 6 percent.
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

		// With the example above, the bottom bars start at 1280-140=1140.
		topMarginOfButtomRL = (Data.SCREEN_HEIGHT - heightOfButtomRL);
		sdk = Build.VERSION.SDK_INT;
		// This local name hides the static fontPath array; the value is only the font for the
		// button labels.
		String fontPath = "fonts/century.ttf";

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// Data.tempBitmap must be reset to the original before its size is read below; a null
		// original leaves Data.tempBitmap null, and the getWidth call that follows then fails.
		resetTempBitmap();
		bitmapWidth = Data.tempBitmap.getWidth();
		bitmapHeight = Data.tempBitmap.getHeight();
		// Thumbnail base for the filter strips; smallThumbs rebuilds it with this same size after
		// each preview.
		SmallIcon = Bitmap.createScaledBitmap(Data.tempBitmap,
				Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
				true);

		
		// Clears the unsaved flag that was raised at the start of this method, so a new session
		// begins as saved.
		Data.isImageNotSaved = false;

	}

/*
 * set the position of views..
 */
	@SuppressWarnings("deprecation")
	public void setPositionOfViews() {

	

		// Places and styles every static view, then hides all bars but the first and lays out the
		// buttons through drawEditStartOpt.
		editMainLayout.setBackgroundColor(Color.parseColor("#202020"));


		// One LayoutParams object is shared by every bottom bar, so they all sit in the same
		// full-width band at the bottom and only their visibility decides which one shows.
		RelativeLayout.LayoutParams lpOfButtomRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH, heightOfButtomRL);

		
		
		lpOfButtomRL.topMargin = topMarginOfButtomRL;

		relativeLayout1.setLayoutParams(lpOfButtomRL);
		relativeLayout2.setLayoutParams(lpOfButtomRL);
		
		// line thickness: twice the truncated screen density, at least 2 px
		int lineHeight = (((int) Data.runningActivityContext.getResources().getDisplayMetrics().density)<1?2:(int) Data.runningActivityContext.getResources()
				.getDisplayMetrics().density * 2);


		// Square done button, 14 percent of the width, with its bottom edge on the top of the bar.
		// At 720 wide it is 100 px, with left 309 and top 1140-100=1040, so it sits about centred.
		RelativeLayout.LayoutParams lpOfDoneBtnRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 14 / 100, Data.SCREEN_WIDTH * 14 / 100);
		lpOfDoneBtnRL.topMargin = topMarginOfButtomRL
				- (Data.SCREEN_WIDTH * 14 / 100);
		
		lpOfDoneBtnRL.leftMargin = Data.SCREEN_WIDTH * 43 / 100;
		doneBtnlayout.setLayoutParams(lpOfDoneBtnRL);
		doneBtnlayout.setBackgroundResource(R.drawable.sliderdone);

		// title
		RelativeLayout.LayoutParams lpOfTitleBtnRL = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 14 / 100, Data.SCREEN_WIDTH * 14 / 100);
		// The title badge sits directly under the banner ad view.
		lpOfTitleBtnRL.addRule(RelativeLayout.BELOW, R.id.photoadview);
		
		TitleLayout.setLayoutParams(lpOfTitleBtnRL);
		TitleLayout.setBackgroundResource(R.drawable.slidename);

		// DoneBtn

		RelativeLayout.LayoutParams lpOfDoneBtnImage = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 8 / 100, Data.SCREEN_WIDTH * 8 / 100);
		// A 3 percent inset centres an 8 percent icon in the 14 percent badge: 3+8+3=14.
		lpOfDoneBtnImage.leftMargin = Data.SCREEN_WIDTH * 3 / 100;
		lpOfDoneBtnImage.topMargin = Data.SCREEN_WIDTH * 3 / 100;
		doneBtn.setLayoutParams(lpOfDoneBtnImage);
		doneBtn.setImageResource(R.drawable.done);
		doneBtn.setClickable(false);
		

		
		// TitleImage shares the done icon's LayoutParams object, so changing one also changes the
		// other.
		TitleImage.setLayoutParams(lpOfDoneBtnImage);
		TitleImage.setImageResource(R.drawable.enhance);
		TitleImage.setClickable(false);

		// Only the layout takes touches; the done icon inside it was made non-clickable above.
		doneBtnlayout.setOnTouchListener(this);
		doneBtnlayout.setOnClickListener(this);

		// BottomLine
		RelativeLayout.LayoutParams lineparams = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH, lineHeight);
		// Same lineHeight for every divider. Worked through: density 0.75 truncates to 0, so the
		// height is 2; density 1.5 truncates to 1, giving 2; density 3 gives 6.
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
		// The feedback divider is vertical, so lineHeight sets its width instead of its height.
		lpFeedbackDiv.width = lineHeight;
		feedbackdiv.setLayoutParams(lpFeedbackDiv);
		feedbackdiv.setBackgroundColor(Color.parseColor("#838079"));

		
		RelativeLayout.LayoutParams lpOfButtomRL1 = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpOfButtomRL1.topMargin = topMarginOfButtomRL + Data.SCREEN_HEIGHT * 8 / 100 / 2;
		lpOfButtomRL1.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		
		

		rLSeekBar.setLayoutParams(lpOfButtomRL);

		// Child filter strip: five eighths of the width wide, with left margin 1/8 + 1/16 of the
		// width, so it is centred. At 720 it is 450x120 at left 135, and its top is
		// 1140-70-60=1010.
		RelativeLayout.LayoutParams lpOfButtomRL2 = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH / 8 * 5, Data.SCREEN_WIDTH / 6);
		
		lpOfButtomRL2.topMargin = topMarginOfButtomRL - heightOfButtomRL / 2
				- Data.SCREEN_WIDTH / 6 / 2;
		
		lpOfButtomRL2.leftMargin = (Data.SCREEN_WIDTH / 8)
				+ Data.SCREEN_WIDTH / 8 / 2;
		
		
		rLOrientationOpt.setLayoutParams(lpOfButtomRL);

		// Centres the fitted preview: horizontally in the screen width, and vertically in the span
		// given by topMarginOfButtomRL plus the upper bar height.
		RelativeLayout.LayoutParams lpOfButtomRL3 = new RelativeLayout.LayoutParams(
				(int) ivWidth, (int) ivHeight);
		
		lpOfButtomRL3.topMargin =(topMarginOfButtomRL + heightOfUpperRL - (int) ivHeight) / 2;
		
		lpOfButtomRL3.leftMargin = (Data.SCREEN_WIDTH - (int) ivWidth) / 2;

		
		RelativeLayout.LayoutParams lpOfborderSeekbar = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH *80/100, Data.SCREEN_HEIGHT*10/100);
		
		lpOfborderSeekbar.topMargin =(topMarginOfButtomRL - Data.SCREEN_HEIGHT * 20 / 100 / 2);
		lpOfborderSeekbar.leftMargin = Data.SCREEN_WIDTH * 10 / 100;
		

		
		rLHlvFilter.setLayoutParams(lpOfButtomRL);

		
		// Gives the preview its centred size and shows the kept image.
		preViewImageView.setLayoutParams(lpOfButtomRL3);
		
		 preViewImageView.setBackgroundColor(Color.parseColor("#202020")); 
		preViewImageView.setImageBitmap(Data.tempBitmap);
		
		childFliterHsv.setLayoutParams(lpOfButtomRL2);
		

		// Every bottom bar gets the same solid background from bottomLayoutBackground.
		bottomLayoutBackground(relativeLayout1);
		bottomLayoutBackground(relativeLayout2);
		bottomLayoutBackground(rLEnhance);
		bottomLayoutBackground(rLAdjustments);
		bottomLayoutBackground(rLFXHorizontal);
		bottomLayoutBackground(rLOrientationOpt);
		bottomLayoutBackground(rLSeekBar);
		bottomLayoutBackground(rLHlvFilter);

		// Start state: only relativeLayout1, the first bar, and the floating rotate button (set
		// visible in drawEditStartOpt) show.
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

		
		 // Must run after the bars are placed; it sizes the buttons inside them and adds the reset
		 // and rotate buttons to editMainLayout.
		 drawEditStartOpt(); 
		
		
	
	}

	
	/*
	 * set the custom images of seekbar..
	 */
	public void setSeekBarImages(SeekBar seekbar) {
		// Builds a custom track: ClipDrawable shows a left-anchored horizontal share of the fill
		// drawable set by its level, stacked over the socket drawable inset by 5 px on each side.
		Drawable front = getResources()
				.getDrawable(R.drawable.fill);
		ClipDrawable treatAsProgressBar = new ClipDrawable(
				front, Gravity.LEFT,
				ClipDrawable.HORIZONTAL);


		Drawable socket = getResources()
				.getDrawable(R.drawable.socket);


		InsetDrawable socketInset = new InsetDrawable(
				socket, 5, 5, 5,
				5);

		// Layer order is the drawing order, so the socket is drawn first and the fill on top.
		LayerDrawable mylayer = new LayerDrawable(
				new Drawable[] { socketInset,
						treatAsProgressBar });

		
		seekbar
				.setProgressDrawable(mylayer);
	}

	/**
	 * Sizes and labels every bottom-bar button and places the shared seek bar. Narrow screens
	 * (under 600) get larger icons, a six-per-screen FX item width and a smaller label divisor;
	 * wider ones get eight FX items per screen.
	 */
	@SuppressWarnings("deprecation")
	public void drawEditStartOpt() {
		if (Data.SCREEN_WIDTH < 600) {
			textSize = Data.TEXTSIZE / 47;
			fxOptWidth = (Data.SCREEN_HEIGHT * 8) / 100;
			fxOptHeight = (Data.SCREEN_HEIGHT * 8) / 100;
			fxOptLayoutWidth = Data.SCREEN_WIDTH / 6;
			fxLeftMargin = (fxOptLayoutWidth - fxOptWidth) / 2;
			fxLayoutLeftMargin = Data.SCREEN_WIDTH / 50;
		} else {
			textSize = Data.TEXTSIZE / 45;
			fxOptWidth = (Data.SCREEN_HEIGHT * 5) / 100;
			fxOptHeight = (Data.SCREEN_HEIGHT * 5) / 100;
			fxOptLayoutWidth = Data.SCREEN_WIDTH / 8;
			fxLeftMargin = (fxOptLayoutWidth - fxOptWidth) / 2;
			fxLayoutLeftMargin = Data.SCREEN_WIDTH / 50;
		}

		// Two separate but equal LayoutParams for FX icons and other icons. Both are fxOptWidth
		// square, so the icon height follows screen height, not width.
		LinearLayout.LayoutParams FXimageParams = new LinearLayout.LayoutParams(
				fxOptWidth, fxOptWidth);
		FXimageParams.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				fxOptWidth, fxOptWidth);
		imageParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Shortcut icons in the child filter strip are a tenth of the screen width.
		LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(
				Data.SCREEN_WIDTH / 10, Data.SCREEN_WIDTH / 10);
		imageParams1.gravity = Gravity.CENTER_HORIZONTAL;

		/* Edit Start */
		/* Apply parameters to seek bar */
		RelativeLayout.LayoutParams seekBarparams = new RelativeLayout.LayoutParams(
				Data.SCREEN_WIDTH * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The seek bar takes 60 percent of the width with a 20 percent left margin, so it is
		// centred, and sits a third of the way down the bar.
		seekBarparams.leftMargin = Data.SCREEN_WIDTH * 20 / 100;
		seekBarparams.topMargin = heightOfButtomRL / 3;

		LinearLayout.LayoutParams seekBarImageparams = new LinearLayout.LayoutParams(
				Data.SCREEN_WIDTH * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

		seekBar.setLayoutParams(seekBarparams);
		setSeekBarImages(seekBar);
		seekBar.setThumb(getResources().getDrawable(R.drawable.handle));
		// A negative thumb offset lets the handle reach the track ends.
		seekBar.setThumbOffset(-1);

		// Four slots of SCREEN_WIDTH/5 shifted right by half a slot: at 720 the lefts are 72, 216,
		// 360 and 504, so the group ends at 648 and is centred.
		for (int i = 0; i < editStartlayout.length; i++) {
			editStartlayout[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH / 5,
					heightOfButtomLL, topMargin, Data.SCREEN_WIDTH / 5 / 2
					+ (Data.SCREEN_WIDTH / 5) * i));
			editStartimageview[i].setLayoutParams(imageParams);
			editStartTextView[i].setTextSize(textSize);
			editStartTextView[i].setTypeface(tf, Typeface.BOLD);

			editAgainlayout[i].setLayoutParams(getMyParams(Data.SCREEN_WIDTH / 5,
					heightOfButtomLL, topMargin, Data.SCREEN_WIDTH / 5 / 2
					+ (Data.SCREEN_WIDTH / 5) * i));
			editAgainimageview[i].setLayoutParams(imageParams);
			editAgainTextView[i].setTextSize(textSize);
			editAgainTextView[i].setTypeface(tf, Typeface.BOLD);
		}
		// Labels and icons set here must match the order of the id arrays, since the click cases
		// are by view id but highlight and lookup are by index.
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

		// Three slots starting one slot in: at 720 the lefts are 144, 288 and 432, so the three
		// are centred with 144 px left on each side.
		for (int i = 0; i < enhanceLayouts.length; i++) {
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

		// Five slots from the left edge fill the full width: lefts 0, 144, 288, 432 and 576 at
		// 720.
		for (int i = 0; i < adjustmentsLayouts.length; i++) {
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

		// FX items are placed by the scroll view's LinearLayout rather than by margin, each
		// fxOptLayoutWidth wide: thirteen at 120 px come to 1560 px, wider than the screen, so the
		// bar scrolls.
		for (int i = 0; i < FXLayouts.length; i++) {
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

		// Same centred four-slot spacing as the first bar.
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

		// Each shortcut is an eighth of the width wide and a sixth tall, with a sixteenth-width
		// left margin.
		for (int i = 0; i < childFilterOptLayouts.length; i++) {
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
		// Reset sits right-aligned above the bottom bar, with a gap of a fifth of a tenth of the
		// width: at 720 the right margin is 72*20/100=14 and the top is 1140-72-14=1054.
		lpOfReSetLayoutParams.rightMargin = (((((Data.SCREEN_WIDTH * 10) / 100) * 20) / 100));
		lpOfReSetLayoutParams
		.topMargin = (topMarginOfButtomRL
		- (((Data.SCREEN_WIDTH * 10)/100))
		- ((((Data.SCREEN_WIDTH * 10)/100) * 20) / 100));
		resetImage.setLayoutParams(lpOfReSetLayoutParams);
		// The fixed id lets onClick route this code-built button through its Data.idOfResetBtn
		// case.
		resetImage.setId(Data.idOfResetBtn);
		resetImage.setBackgroundResource(R.drawable.custom_btn);
		resetImage.setText("Reset");
		resetImage.setTextColor(Color.WHITE);
		resetImage.setTypeface(tf);
		resetImage.setTextSize(textSize);
		resetImage.setOnClickListener(this);
		// Reset stays hidden until an edit is accepted in doneBtnClicked.
		resetImage.setVisibility(View.INVISIBLE);
		editMainLayout.addView(resetImage);

		/* Rotate Button */
		RelativeLayout.LayoutParams lpOfRotateLayoutParams = new RelativeLayout.LayoutParams(
				(Data.SCREEN_WIDTH * 20) / 100,
				(Data.SCREEN_WIDTH * 10) / 100);
		// Rotate uses the same anchor as Reset but is wider, so the two overlap; the code shows
		// one and hides the other.
		lpOfRotateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpOfRotateLayoutParams.rightMargin = (((((Data.SCREEN_WIDTH * 10) / 100) * 20) / 100));
		lpOfRotateLayoutParams
		.topMargin = (topMarginOfButtomRL
		- (((Data.SCREEN_WIDTH * 10)/100))
		- ((((Data.SCREEN_WIDTH * 10)/100) * 20) / 100));
		rotateButton.setLayoutParams(lpOfRotateLayoutParams);
		rotateButton.setId(Data.idOfRotateButton);
		rotateButton.setBackgroundResource(R.drawable.custom_btn);
		rotateButton.setText("Rotate");
		rotateButton.setTextColor(Color.WHITE);
		rotateButton.setTypeface(tf);
		rotateButton.setTextSize(textSize);
		rotateButton.setOnClickListener(this);
		// Rotate shows on the opening bar; picking any main option hides it again.
		rotateButton.setVisibility(View.VISIBLE);
		editMainLayout.addView(rotateButton);
	}

	/**
	 * RelativeLayout params with only the top and left margins set.
	 */
	private RelativeLayout.LayoutParams getMyParams(int width, int height,
			int topmargin, int leftMargin) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,
				height);
		lp.topMargin = topmargin;
		lp.leftMargin = leftMargin;
		return lp;
	}

	/**
	 * Same as getMyParams but for children of a LinearLayout, such as the FX buttons and the child
	 * filter shortcuts.
	 */
	private LinearLayout.LayoutParams getMyParams1(int width, int height,
			int topmargin, int leftMargin) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				height);
		lp.topMargin = topmargin;
		lp.leftMargin = leftMargin;
		return lp;
	}

	/**
	 * Shares the kept image, Data.tempBitmap, not the preview candidate, so an edit that has not
	 * been accepted is not shared.
	 */
	public void sharingChooser() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		Uri image = Data.getImageUri(Data.runningActivityContext, Data.tempBitmap);
		// With no MediaStore row there is nothing to hand on, so no chooser opens.
		if (image == null) {
			Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
			return;
		}
		share.putExtra(Intent.EXTRA_STREAM, image);
		startActivity(Intent.createChooser(share, "Share Image"));

	}

	/**
	 * Puts the original back as the kept image and derives a working bitmap from it, so both start
	 * from the same pixels.
	 */
	public void resetTempBitmap() {
		try {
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
					// filterPhoto throws, the result is null and the preview keeps what it showed,
					// while the dialog is still closed.
					temp = PhotoProcessing.filterPhoto(Data.tempBitmap, 32);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return temp;
			}

			@Override
			protected void onPostExecute(Bitmap aResult) {
				if (aResult != null) asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	/**
	 * Same flow as enhanceHDR with a different filter code: it filters Data.tempBitmap, and a
	 * failure leaves the preview on the previous asyncBitmap.
	 */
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
				if (aResult != null) asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	/**
	 * Applies saturation to the kept image on a background thread. level is the slider progress, 0
	 * to 100.
	 */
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
					// A level of zero skips the filter and uses the kept image itself as the
					// result.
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
				if (aResult != null) asyncBitmap = aResult;
				preViewImageView.setImageBitmap(asyncBitmap);
				Data.closeProgressBarDialog();
			}
		}.execute();
	}

	/**
	 * Shows the colour-adjust strip with 23 thumbnails. The strip width is 23 units of 13 percent
	 * plus a 1 percent divider: at 720, 100 px each, so 2300 px, and because that is at least the
	 * screen width, the left margin drops to 5 percent.
	 */
	public void effectColorADJ() {
		RelativeLayout.LayoutParams hlvLayoutparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		hlvLayoutparams.width = ((Data.SCREEN_WIDTH * 13) / 100 + (Data.SCREEN_WIDTH / 100))
				* 23;
		hlvLayoutparams.height = (heightOfButtomRL * 80) / 100;
		hlvLayoutparams.topMargin = (heightOfButtomRL * 10) / 100;
		if (hlvLayoutparams.width >= Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin = (Data.SCREEN_WIDTH * 5) / 100;
		} else {
		hlvLayoutparams.leftMargin = (Data.SCREEN_WIDTH - hlvLayoutparams.width) / 2;
		}
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		// Thumbnails are built on the UI thread before the adapter is set; smallThumbs case 6 uses
		// the same one-based indexes as the tap handler below.
		hlvfilterStrip.setAdapter(new FilterListAdapter(this,
				smallThumbs(6, 23)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH / 100);
		
		// This must come after smallThumbs, which last pointed ApplyFilter's pixel array and size
		// at the thumbnail; here they are set to the full kept image.
		ApplyFilter.bittoarr=AndroidUtils.bitmapToIntArray(Data.tempBitmap);		
		ApplyFilter.effectWidth = Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight = Data.tempBitmap.getHeight();
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
							// The list position is zero-based and the filter index one-based, so
							// position 0 applies filter 1.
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
						if (aResult != null) asyncBitmap = aResult;
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();
					}
				}.execute();
			}
		});
	}

	/**
	 * Every bar switch in this screen goes through here: the first view is animated out and the
	 * second in.
	 */
	public void showAndHidebottombar(View hideView, View showView) {
		TransitionAnim.hideAnim(hideView, 7);
		TransitionAnim.showAnim(showView, 5);
	}

	
	/**
	 * Sketch strip with five visible units of width but six thumbnails, built by smallThumbs case
	 * 4.
	 */
	public void effectSketch(){
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*5; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(4,6)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
		
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

					new AsyncTask<Void, Void, Bitmap>() {

						@Override
						protected void onPreExecute() {

							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

						
						@Override
						protected Bitmap doInBackground(Void... params) {
							Bitmap temp = null;
							try {
								temp = ApplyFilter.applyFilter_sketchEffect(
										Data.tempBitmap, position+1);} 
							catch (Exception e) {
								// temp stays null when the filter throws, and the preview keeps
								// what it showed.
								e.printStackTrace();}
							 return temp;
							}
						
						@Override
						protected void onPostExecute(Bitmap aResult) {	
							if (aResult != null) asyncBitmap = aResult;
							preViewImageView.setImageBitmap(asyncBitmap);
							Data.closeProgressBarDialog();
							}
						}.execute();
				
					}

		});	

	}

	
	
	/**
	 * Pop-art strip: seven width units, eight thumbnails from smallThumbs case 2.
	 */
	public void effectPop() {

		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*7; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(2,8)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
		
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
					new AsyncTask<Void, Void, Bitmap>() {

						@Override
						protected void onPreExecute() {

							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

						
						@Override
						protected Bitmap doInBackground(Void... params) {
							Bitmap temp = null;
							try {
								// Pop-art codes start at 101, so the first item applies 101,
								// matching smallThumbs case 2.
								temp = ApplyFilter.applyFilter_POPART(Data.tempBitmap,position + 101);} 
							catch (FileNotFoundException e) {
								e.printStackTrace();} 
							catch (IOException e) {
								e.printStackTrace();}
							return temp;
							}
						
						@Override
						protected void onPostExecute(Bitmap aResult) {	
							if (aResult != null) asyncBitmap = aResult;
							preViewImageView.setImageBitmap(asyncBitmap);
							Data.closeProgressBarDialog();
							}
						} .execute();
			
				}
					});	

	}

	
	/**
	 * Warp strip with 17 thumbnails. A tap either applies the warp outright or, for the
	 * circle-centred warps, also shows a movable circle and re-applies the warp when the finger
	 * lifts.
	 */
	public void effectWarp() {

		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*17; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(7,17)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
		
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				// Set for every warp tap, so a later touch-up in circle mode re-runs the warp
				// instead of the focus blur.
				wrapFocus=true;
				// these warp effects are centred on a circle the user can move on the preview
				if ((position+1==9)||(position+1==13)||(position+1==14)) {
					
					// Stored so the touch listener can re-run this same warp after the circle is
					// moved.
					indexforEffects=position+1;
					
					FX_wrapclicked=true;
					
					// Default circle: radius a tenth of the preview width, centre at 20 percent
					// across and 12.5 percent down. For a 360x720 preview: radius 36, centre (72,
					// 90).
					DrawImageView.circleRadius=preViewImageView.getWidth()*10/100;
					
					DrawImageView.circleCenter.x=(preViewImageView.getWidth()*80/100)/4;
					DrawImageView.circleCenter.y=(preViewImageView.getHeight()*50/100)/4;
					
					// The drag code measures moves from origincircleCenter, so it has to start at
					// the new centre.
					preViewImageView.origincircleCenter.set(DrawImageView.circleCenter.x, DrawImageView.circleCenter.y);
					
					preViewImageView.drawCircle=true;
					

					new AsyncTask<Void, Void, Bitmap>() {
				
					@Override
					protected void onPreExecute() {
			
						Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);
						super.onPreExecute();
						}
					
					@Override
					protected Bitmap doInBackground(Void... params) {
						
						try {
							// The result is written to asyncBitmap from the worker thread. If the
							// filter throws, asyncBitmap keeps its previous value, and that value
							// is shown.
							asyncBitmap = ApplyFilter.applyFilter_warpdistort(Data.tempBitmap, indexforEffects) ;
							} 
						catch (FileNotFoundException e) {
							e.printStackTrace();
							} 
						catch (IOException e) {
							e.printStackTrace();
							}
						
						return asyncBitmap;
					}
					
					@Override
					protected void onPostExecute(Bitmap aResult) {
						
						preViewImageView.setImageBitmap(aResult);

						Data.closeProgressBarDialog();
						}
					}.execute();

					
					// Redraws at once to show the circle, before the background warp finishes.
					preViewImageView.invalidate();

					
					// Installs the layout touch listener so the circle can be dragged and pinched.
					imageViewTouch();
					
					} else {
					
					// Non-circle warps clear any circle left by an earlier tap.
					preViewImageView.drawCircle=false;
					preViewImageView.invalidate();
					
					
					new AsyncTask<Void, Void, Bitmap>() {
					
					@Override
					protected void onPreExecute() {
						Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}
					
					@Override
					protected Bitmap doInBackground(Void... params) {
						
						try {
							 // Clears the thumbnail flag before the full-size warp runs.
							 isCreatingThumb=false;
						 asyncBitmap	 =ApplyFilter.applyFilter_warpdistort(Data.tempBitmap, position+1) ;
					} 
					catch (FileNotFoundException e) {
						e.printStackTrace();
					} 
					catch (IOException e) {
						e.printStackTrace();
						}
									
						return asyncBitmap;
					}
					
					@Override
					protected void onPostExecute(Bitmap aResult) {
				
						preViewImageView.setImageBitmap(aResult);
						Data.closeProgressBarDialog();
						}
					}.execute();
						}
			
					}
					});	

}

	
	
	/**
	 * Blur and sharpen strip: twelve width units, 14 thumbnails from smallThumbs case 3. Like
	 * warp, the worker thread writes asyncBitmap directly.
	 */
	public void effectBlur() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*12; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(3,14)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
				
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

							new AsyncTask<Void, Void, Bitmap>() {

							@Override
							protected void onPreExecute() {

							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

					
							@Override
							protected Bitmap doInBackground(Void... params) {
							try {
							// On an exception asyncBitmap is not replaced, and the previous
							// candidate is shown again.
							asyncBitmap = ApplyFilter.applyFilter_BlurSharpen(
								Data.tempBitmap, position+1);}
							catch (Exception e) {
								e.printStackTrace();}
							return asyncBitmap;
							}
			
							@Override
							protected void onPostExecute(Bitmap aResult) {	
							preViewImageView.setImageBitmap(aResult);
							Data.closeProgressBarDialog();
							}
								}.execute();
						}
			
			});	
		
	}

	
	/**
	 * Lomo strip: seven width units, eight thumbnails from smallThumbs case 5.
	 */
	public void effectLomo() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*7; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(5,8)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
				
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
					new AsyncTask<Void, Void, Bitmap>() {

						@Override
						protected void onPreExecute() {

							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

					@Override
					protected Bitmap doInBackground(Void... params) {
						try {
							asyncBitmap = ApplyFilter.LomoFilter(Data.tempBitmap, position+1);} 
						catch (FileNotFoundException e) {
							e.printStackTrace();} 
						catch (IOException e) {
							e.printStackTrace();}
						return asyncBitmap;
							}

					@Override
					protected void onPostExecute(Bitmap aResult) {	
						preViewImageView.setImageBitmap(aResult);
						Data.closeProgressBarDialog();
						}
						}.execute();	
	
			}
			
		});
		
	}

	
		/**
		 * Retro strip: 14 width units, 14 thumbnails from smallThumbs case 1.
		 */
		public void effectRetro() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*14; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(1,14)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
				
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
		
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
					new AsyncTask<Void, Void, Bitmap>() {

						@Override
						protected void onPreExecute() {

							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

					
						@Override
						protected Bitmap doInBackground(Void... params) {
							Bitmap temp = null;
						try {
							temp= ApplyFilter.applyFilter_RetroEffect(Data.tempBitmap, position+1);} 
						catch (FileNotFoundException e) {
							e.printStackTrace();} 
						catch (IOException e) {
							e.printStackTrace();}
						return temp;
					}

					@Override
					protected void onPostExecute(Bitmap aResult) {	
						// asyncBitmap takes a bitmap made from the result only when the filter
						// succeeded; otherwise the preview shows the previous candidate.
						if (aResult != null) asyncBitmap=Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();
						}
					}.execute();
				
			}
		});
		
	}

	
		
		/**
		 * Border strip: 18 width units, 19 thumbnails from smallThumbs case 8.
		 */
		public void effectBorder() {
			
			RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
			hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*18; 
			hlvLayoutparams.height=heightOfButtomRL*80/100;
			hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
			if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
				hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
			} else {
				hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
			}  
			hlvfilterStrip.setLayoutParams(hlvLayoutparams);
			
			hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(8,19)));
			hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);	
			
		ApplyFilter.bittoarr =AndroidUtils.bitmapToIntArray(Data.tempBitmap);
		ApplyFilter.effectWidth =Data.tempBitmap.getWidth();
		ApplyFilter.effectHeight=Data.tempBitmap.getHeight();
			
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					
									new AsyncTask<Void, Void, Bitmap>() {

										@Override
										protected void onPreExecute() {

										Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

						
										@Override
										protected Bitmap doInBackground(Void... params) {
							
										Bitmap temp = null;
										try {
											// The border thickness is 5 percent of the image
											// width; for a 1000-pixel-wide image that is 50 px.
											// position+1 picks the border style.
											temp = ApplyFilter.addWhiteBorder(Data.tempBitmap, Data.tempBitmap.getWidth() * 5 / 100,position+1);}
										catch (Exception e) {
											e.printStackTrace();}
										return temp;
										}


										@Override
										protected void onPostExecute(Bitmap aResult) {	
											if (aResult != null) asyncBitmap=Bitmap.createBitmap(aResult);
											preViewImageView.setImageBitmap(asyncBitmap);
											Data.closeProgressBarDialog();
											}
										}.execute();
							 }
						});	

		}

	/**
	 * Texture strip: seven width units and eight thumbnails from smallThumbs case 11.
	 */
	public void effectTexture() {
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		lparams.width = (((Data.SCREEN_WIDTH * 13 / 100) + (Data.SCREEN_WIDTH * 1 / 100)) * 7);
		lparams.height = (heightOfButtomRL * 80 / 100);
		lparams.topMargin = (heightOfButtomRL * 10 / 100);
		if (lparams.width >= Data.SCREEN_WIDTH) {
			lparams.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		} else {
			lparams.leftMargin = (Data.SCREEN_WIDTH - lparams.width) / 2;
		}
		hlvfilterStrip.setLayoutParams(lparams);
		hlvfilterStrip
				.setAdapter(new FilterListAdapter(PhotoEditActivity.this,
						smallThumbs(11, 8)));
		hlvfilterStrip.setDividerWidth((Data.SCREEN_WIDTH * 1) / 100);
		ApplyFilter.bittoarr = (AndroidUtils.bitmapToIntArray(Data.tempBitmap));
		ApplyFilter.effectWidth = (Data.tempBitmap.getWidth());
		ApplyFilter.effectHeight = (Data.tempBitmap.getHeight());
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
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
							temp = ApplyFilter.applyTexture(Data.tempBitmap,
									position + 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return temp;
					}

					@Override
					protected void onPostExecute(Bitmap aResult) {
						if (aResult != null) asyncBitmap = Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});
	}

	/**
	 * Tint strip with four items. At 720 wide it is 400 px, narrower than the screen, so it is
	 * centred with left (720-400)/2=160.
	 */
	public void effectTint() {
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		lparams.width = (((Data.SCREEN_WIDTH * 13 / 100) + (Data.SCREEN_WIDTH / 100)) * 4);
		lparams.height = (heightOfButtomRL * 80 / 100);
		lparams.topMargin = (heightOfButtomRL * 10 / 100);
		if (lparams.width >= Data.SCREEN_WIDTH) {
			lparams.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		} else {
			lparams.leftMargin = (Data.SCREEN_WIDTH - lparams.width) / 2;
		}
		hlvfilterStrip.setLayoutParams(lparams);
		hlvfilterStrip
				.setAdapter(new FilterListAdapter(PhotoEditActivity.this,
						smallThumbs(9, 4)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH / 100);
		ApplyFilter.bittoarr = (AndroidUtils.bitmapToIntArray(Data.tempBitmap));
		ApplyFilter.effectWidth = (Data.tempBitmap.getWidth());
		ApplyFilter.effectHeight = (Data.tempBitmap.getHeight());
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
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
							temp = ApplyFilter.apply_TintEffects(
									Data.tempBitmap, position + 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return temp;
					}

					@Override
					protected void onPostExecute(Bitmap aResult) {
						if (aResult != null) asyncBitmap = Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});
	}

	/**
	 * Filters strip with 23 width units and 25 thumbnails from smallThumbs case 10, applied with
	 * applyFilter_MoreFliter.
	 */
	public void effectMoreFilter() {
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		lparams.width = (((Data.SCREEN_WIDTH * 13 / 100) + (Data.SCREEN_WIDTH / 100)) * 23);
		lparams.height = (heightOfButtomRL * 80 / 100);
		lparams.topMargin = (heightOfButtomRL * 10 / 100);
		if (lparams.width >= Data.SCREEN_WIDTH) {
			lparams.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		} else {
			lparams.leftMargin = (Data.SCREEN_WIDTH - lparams.width) / 2;
		}
		hlvfilterStrip.setLayoutParams(lparams);
		hlvfilterStrip.setAdapter(new FilterListAdapter(
				PhotoEditActivity.this,smallThumbs(10, 25)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH / 100);
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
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
							temp = ApplyFilter.applyFilter_MoreFliter(
										Data.tempBitmap, position + 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return temp;
					}

					@Override
					protected void onPostExecute(Bitmap aResult) {
						if (aResult != null) asyncBitmap = aResult;
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});

	}

	/**
	 * Turns the strip into a colour palette from Data.colorCode, 28 units wide. Taps only recolour
	 * the text overlay; no image processing runs.
	 */
	public void colorChooser() {

		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		lparams.width = (((Data.SCREEN_WIDTH * 13 / 100) + (Data.SCREEN_WIDTH / 100)) * 28);

		lparams.height = (heightOfButtomRL * 80 / 100);

		lparams.topMargin = (heightOfButtomRL * 10 / 100);
		if (lparams.width >= Data.SCREEN_WIDTH) {
			lparams.leftMargin = Data.SCREEN_WIDTH * 5 / 100;
		} else {
			lparams.leftMargin = (Data.SCREEN_WIDTH - lparams.width) / 2;
		}

		hlvfilterStrip.setLayoutParams(lparams);
		hlvfilterStrip.setAdapter(new ColorChooser(this, Data.colorCode));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH / 100);
		hlvfilterStrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// colorString and the text colour both come from the same palette entry, so they
				// stay in step.
				colorString = Data.colorCode[position];
				textView.setTextColor(Color.parseColor(Data.colorCode[position]));
			}
		});

	}

	/**
	 * Accepts the candidate and then clears asyncBitmap; until a new edit sets it, cropImage falls
	 * back to Data.tempBitmap.
	 */
	public void setEditedImage() {
		Data.tempBitmap = asyncBitmap;
		preViewImageView.setImageBitmap(asyncBitmap);
		asyncBitmap = null;
	}

	/**
	 * Drops the candidate by pointing asyncBitmap back at the kept image, and re-fits the preview
	 * because a rotation or crop may have changed its shape.
	 */
	public void resetEditedImage() {
		asyncBitmap = Data.tempBitmap;
		preViewImageView.setLayoutParams(afterRotateImage(Data.tempBitmap));
		preViewImageView.setImageBitmap(asyncBitmap);
	}

	/**
	 * Scales the fitted frame to progress percent and centres it. With ivWidth 360 and progress 50
	 * the width is 180 and the left margin is (720-180)/2=270 on a 720-wide screen.
	 */
	public RelativeLayout.LayoutParams resizeParams(int progress) {
		RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
				(int) ((ivWidth * progress) / 100),
				(int) ((ivHeight * progress) / 100));
		newParams.topMargin = (topMarginOfButtomRL
				+ heightOfUpperRL - (int) ((ivHeight * progress) / 100.0F)) / 2;

		newParams.leftMargin = (Data.SCREEN_WIDTH
				- (int) ((ivWidth * progress) / 100.0F)) / 2;

		return newParams;
	}

	/**
	 * Builds length preview thumbnails for strip type check. Each one filters SmallIcon with index
	 * i+1, stores it, then rebuilds SmallIcon from Data.tempBitmap, so no filter is stacked on the
	 * one before. A slot whose filter throws stays null, and SmallIcon keeps its previous
	 * unfiltered value for the next index.
	 */
	public Bitmap[] smallThumbs(int check, int length) {
		
		// Points ApplyFilter's shared pixel array and size at the thumbnail. The effect methods
		// reset them to the full image after calling this.
		ApplyFilter.bittoarr = (AndroidUtils.bitmapToIntArray(SmallIcon));
		ApplyFilter.effectWidth = (SmallIcon.getWidth());
		ApplyFilter.effectHeight = (SmallIcon.getHeight());
		// The array length, not the strip's width units, sets how many thumbnails the adapter
		// gets.
		Bitmap[] bitmap = new Bitmap[length];
		for (int i = 0; i < bitmap.length; i++) {
			switch (check) {
			case 1:
				try {
					SmallIcon = ApplyFilter.applyFilter_RetroEffect(SmallIcon,i + 1);
				    bitmap[i] = SmallIcon;
					SmallIcon = Bitmap.createScaledBitmap(Data.tempBitmap,
								Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
								true);
			    } catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
						// Pop-art indexes start at 101 here too, so thumbnail i matches tap
						// position i.
						SmallIcon = ApplyFilter.applyFilter_POPART(SmallIcon,
								i + 101);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 3:
				try {
						SmallIcon = ApplyFilter.applyFilter_BlurSharpen(
								SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 4:
				try {
						SmallIcon = ApplyFilter.applyFilter_sketchEffect(
								SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 5:
				try {
						SmallIcon = ApplyFilter.LomoFilter(SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 6:
				try {
						SmallIcon = ApplyFilter.applyFilter_ColorAdjustFiletrs(
								SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 7:
				try {
						// Raised before each warp thumbnail and lowered once after the loop ends.
						isCreatingThumb = true;
						SmallIcon = ApplyFilter.applyFilter_warpdistort(
								SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 8:
				try {
						// The border thickness follows the thumbnail: 5 percent of
						// SCREEN_WIDTH*10/100, so 3 px at a 720-pixel width.
						SmallIcon = ApplyFilter.addWhiteBorder(SmallIcon,
								((Data.SCREEN_WIDTH * 10 / 100) * 5 / 100),
								i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 9:
				try {
						SmallIcon = ApplyFilter.apply_TintEffects(SmallIcon,
								i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 10:
				try {
						SmallIcon = ApplyFilter.applyFilter_MoreFliter(SmallIcon,
								i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			case 11:
				try {
						SmallIcon = ApplyFilter.applyTexture(SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			// Case 12 does the same work as case 11: applyTexture with index i+1.
			case 12:
				try {
						SmallIcon = ApplyFilter.applyTexture(SmallIcon, i + 1);
						bitmap[i] = SmallIcon;
						SmallIcon = Bitmap
								.createScaledBitmap(Data.tempBitmap,
										Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
										true);
				} catch (Exception e) {
						e.printStackTrace();
				}
				break;
			}
		}
		// Lowered after any strip type, so a later full-size filter does not run in thumbnail
		// mode.
		isCreatingThumb = false;
		return bitmap;
	}

	
	/**
	 * The three main options only swap the first bar for their own bar; onClick sets
	 * mainEditOptClicked and the title beforehand.
	 */
	public void EnhanceOnClick() {
		showAndHidebottombar(relativeLayout1, rLEnhance);
	}

	public void AdjOnClick() {
		showAndHidebottombar(relativeLayout1, rLAdjustments);
	}

	public void EditOnClick() {
		showAndHidebottombar(relativeLayout1, rLFXHorizontal);
	}

	/**
	 * Runs only while Data.animation is true. HDR and Insta-fix filter at once, while Saturate
	 * opens the slider with progress 0 and leaves the work to the slider release.
	 */
	public void EnhanceOptOnClick(int choice) {
		if (Data.animation) {
			switch (choice) {
			case Enhance_HDR:
				EnhanceOpt = Enhance_HDR;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				enhanceHDR();
				break;
			case Enhance_Insta:
				EnhanceOpt = Enhance_Insta;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				enhanceInsta_fix();
				break;
			case Enhance_Saturate:
				EnhanceOpt = Enhance_Saturate;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				// The saturation flag tells sliderListener which tool the release belongs to; it
				// stays set until done or back clears it.
				satutationBool = true;
				seekBar.setProgress(0);
				showAndHidebottombar(rLEnhance, rLSeekBar);
				break;
			}
		}
	}

	/**
	 * Starts one adjustment tool. Crop sets up the rectangle and touch listener; Orientation
	 * commits the candidate and opens the rotate bar; Contrast, Brightness and Resize prime the
	 * shared slider and raise their mode flag.
	 */
	public void AdjOptOnClick(int choice) {
		switch (choice) {
		// Default crop box in preview pixels. For a 360x720 preview: left 54, top 108, width 108
		// and height 144, so the box spans (54,108) to (162,252).
		case Adj_Crop:
			AdjOpt = Adj_Crop;
			TransitionAnim.showAnim(doneBtnlayout, 5);
			preViewImageView.drawRect = true;
			preViewImageView.rect.left = (preViewImageView
					.getWidth() * 60 / 100) / 4;
			preViewImageView.rect.top = (preViewImageView
					.getHeight() * 60 / 100) / 4;
			int w = ((preViewImageView.getWidth() * 2 * 60 / 100) / 4);
			int h = ((preViewImageView.getHeight() * 2 * 40) / 100) / 4;
			preViewImageView.rect.right = preViewImageView.rect.left
					+ w;
			preViewImageView.rect.bottom = preViewImageView.rect.top
					+ h;

			// The base fields are the anchor for the drag math; left and top are static on
			// DrawImageView, while right, bottom, width and height are instance fields.
			DrawImageView.left = preViewImageView.rect.left;
			preViewImageView.right = preViewImageView.rect.right;
			DrawImageView.top = preViewImageView.rect.top;
			preViewImageView.bottom = preViewImageView.rect.bottom;
			preViewImageView.width = preViewImageView.rect.right
					- preViewImageView.rect.left;
			preViewImageView.height = preViewImageView.rect.bottom
					- preViewImageView.rect.top;
			preViewImageView.invalidate();
			// Without this listener the rectangle would show but could not be dragged.
			imageViewTouch();
			btnFocus(adjustmentsLayouts[0]);
			TransitionAnim.showAnim(doneBtnlayout, 5);
			break;
		case Adj_Oriantation:
			AdjOpt = Adj_Oriantation;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			// The current candidate becomes the kept image before rotating, so a back press from
			// the rotate bar returns to it.
			Data.tempBitmap = asyncBitmap;

			TransitionAnim.showAnim(doneBtnlayout, 5);
			showAndHidebottombar(rLAdjustments, rLOrientationOpt);
			break;
		case Adj_Contrast:
			AdjOpt = Adj_Contrast;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			seekBar.setProgress(0);
			contrastBool = true;
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[2]);
			break;
		case Adj_Brightness:
			AdjOpt = Adj_Brightness;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			seekBar.setProgress(0);
			brightnessBool = true;
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[3]);
			break;
		case Adj_Resize:
			AdjOpt = Adj_Resize;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			// Resize starts the slider at 100; sliderListener changes its maximum to 10 when a
			// drag begins.
			seekBar.setProgress(100);
			resizeBool = true;
			TransitionAnim.showAnim(rLSeekBar, 5);
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[4]);
			break;
		}
	}


	/**
	 * Starts an effect tool. Most options build their strip and swap the effects bar for it. Focus
	 * instead shows the circle on the preview, and Text opens the font dialog and the colour
	 * palette.
	 */
	public void FXOptOnClick(int FXBtnClicked) {

		// Stored before the switch so doneBtnClicked and onBackPressed know which tool is open.
		FXOpt = FXBtnClicked;
		TransitionAnim.showAnim(doneBtnlayout, 5);

		switch (FXOpt) {

		case FX_Retro: // retro

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectRetro();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Pop: // pop

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectPop();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Tint: // Tint

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectTint();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Focus: // focus blur

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = true;
			// A warp tap left this set; the circle here is the focus blur's.
			wrapFocus = false;
			// Same default circle as the warp path: a radius of a tenth of the preview width,
			// centred at 20 percent across and 12.5 percent down.
			DrawImageView.circleRadius = preViewImageView.getWidth()
					* 10 / 100;
			DrawImageView.circleCenter.x = preViewImageView.getWidth() * 80 / 100 / 4;
			DrawImageView.circleCenter.y = preViewImageView.getHeight() * 50 / 100 / 4;
			preViewImageView.origincircleCenter.set(
					DrawImageView.circleCenter.x,
					DrawImageView.circleCenter.y);
			preViewImageView.invalidate();
			imageViewTouch();

			break;

		case FX_Blur: // blur

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectBlur();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Sketch: // sketch

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectSketch();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Lomo: // Lomo

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectLomo();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Color: // color adj

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectColorADJ();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Warp: // warp

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectWarp();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Text: // color chooser

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			// Installs the touch listener and opens the font picker before the palette fills the
			// strip.
			showCustomDialog();
			colorChooser();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case FX_Border: // border

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectBorder();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;
			
		case FX_Textuer: // texture

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectTexture();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;
			
		case FX_Fliter: // more filter

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectMoreFilter();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		}
	}

	
	/*************************************************************************
	 * Image Orientation
	 *************************************************************************/

	public void OrientationOptOnClick(int OrientationBtnClicked) {

		// Rotations and flips act on asyncBitmap, so they stack until the done button commits
		// them. Rotations also re-fit the preview, because width and height trade places.
		switch (OrientationBtnClicked) {

		case Orientation_RotatLeft: // rotat left

			OrientationOpt = Orientation_RotatLeft;

			// Left is a 270-degree rotation; the right option passes 90.
			asyncBitmap = PhotoProcessing.rotate(asyncBitmap, 270);
			preViewImageView
					.setLayoutParams(afterRotateImage(asyncBitmap));
			preViewImageView.setImageBitmap(asyncBitmap);
			// Swaps Data.imgHeight and Data.imgWidth without a temporary: h=300 and w=200 give
			// h=500, then w=300, then h=200.
			Data.imgHeight = Data.imgHeight + Data.imgWidth;
			Data.imgWidth = Data.imgHeight - Data.imgWidth;
			Data.imgHeight = Data.imgHeight - Data.imgWidth;

			break;

		case Orientation_RotatRight: // rotat right

			OrientationOpt = Orientation_RotatRight;
		
			asyncBitmap = PhotoProcessing.rotate(asyncBitmap, 90);
			preViewImageView
					.setLayoutParams(afterRotateImage(asyncBitmap));
			preViewImageView.setImageBitmap(asyncBitmap);
			Data.imgHeight = Data.imgHeight + Data.imgWidth;
			Data.imgWidth = Data.imgHeight - Data.imgWidth;
			Data.imgHeight = Data.imgHeight - Data.imgWidth;

			break;

		case Orientation_FlipV: // Filp Vertical

			OrientationOpt = Orientation_FlipV;
			// Flip type 2 is used for the vertical button and 1 for the horizontal one.
			asyncBitmap = ApplyFilter.applyFilter_Flip(asyncBitmap, 2);
			preViewImageView.setImageBitmap(asyncBitmap);

			break;

		case Orientation_FlipH: // flip Horizontal

			OrientationOpt = Orientation_FlipH;
			asyncBitmap = ApplyFilter.applyFilter_Flip(asyncBitmap, 1);
			preViewImageView.setImageBitmap(asyncBitmap);
			break;
		}
	}

	
	/********************************************************************************
	 * onClick
	 ********************************************************************************/
	@Override
	public void onClick(View v) {
		// One handler for every button. It routes by view id to the main bar, the second bar and
		// each tool, and sets the title badge to match the option.
		switch (v.getId()) {

		case Data.idOfResetBtn: // reset image Button;

			// Reset points the kept and the working bitmap back to the original. The layout is
			// recomputed because a rotation or crop may have changed the shape.
			Data.tempBitmap = asyncBitmap = Data.orignalBitmap;
			preViewImageView
					.setLayoutParams(afterRotateImage(Data.tempBitmap));
			preViewImageView.setImageBitmap(Data.tempBitmap);
			break;

		case Data.idOfRotateButton: // rotat Button
			
			// The rotate path bypasses mainEditOptClicked; doneBtnClicked checks this flag first.
			rotatBouttonPressed = true;
			
			preViewImageView.drawRect = false;
			preViewImageView .invalidate();
			
			// The candidate is accepted before the rotate bar opens, so the rotation starts from
			// the latest edit.
			Data.tempBitmap = asyncBitmap;
			TransitionAnim.showAnim(doneBtnlayout , 5);
			showAndHidebottombar(relativeLayout1, rLOrientationOpt);
			
			// INVISIBLE hides the button but keeps its space in the layout.
			rotateButton.setVisibility(View.INVISIBLE);
				
			break;

		case R.id.doneBtnLayout:
			doneBtnClicked();
			break;

/********************************************************************************
 * 				MAIN OPTION
 *********************************************************************************/
		
		case R.id.lLEnhanceBtn:
			// Choosing a main mode records it for doneBtnClicked and onBackPressed and hides the
			// floating rotate button.
			mainEditOptClicked = mainEditOpt1;
			EnhanceOnClick();
			rotateButton.setVisibility(View.INVISIBLE);
			
			TitleImage.setImageResource(R.drawable.enhance);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			break;

		case R.id.lLAdjBtn:
			mainEditOptClicked = mainEditOpt2;
			AdjOnClick();
			rotateButton.setVisibility(View.INVISIBLE);
			
			TitleImage.setImageResource(R.drawable.adjustments);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			
			break;

		case R.id.lLEditBtn:
			mainEditOptClicked = mainEditOpt3;
			EditOnClick();
			rotateButton.setVisibility(View.INVISIBLE);
		
			TitleImage.setImageResource(R.drawable.editagain);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			
			break;

		// Shares the kept image and only swaps the title badge; the bars stay as they are.
		case R.id.lLShareBtn:
			sharingChooser();
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.share);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			break;

		// FirstFbLogin.fragmentActivity, when it is set, is finished too. finish only asks for the
		// close, so the counter reset and bitmap recycling below still run in this call.
		case R.id.lLHomeBtn:
			if (FirstFbLogin.fragmentActivity != null) {
				FirstFbLogin.fragmentActivity.finish();
			}
			finish();
			
			Data.doneBtnCountForAd = 0;
			Data.orignalBitmap= null;
			Data.tempBitmap.recycle();
			asyncBitmap.recycle();
			break;

		case R.id.lLEditAgainBtn: // back btn

			// Returns from the second bar to the first bar so another edit can begin; Reset is
			// hidden again.
			showAndHidebottombar(relativeLayout2, relativeLayout1);
			resetImage.setVisibility(View.INVISIBLE);
			break;
			
			
/********************************************************************************
 * 				END...MAIN OPTION
 *********************************************************************************/


		case R.id.lLSaveBtn:
			// Saving goes through the SaveImageDilog fragment.
			openDialogTosave();
			break;

		case R.id.lLShareBtn1:			
			sharingChooser();			
			break;
			/**************  Enhance Option *******************/
			
		case R.id.lLHDRBtn:
						
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.hd);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			EnhanceOptOnClick(Enhance_HDR);
			break;

		case R.id.lLInstaBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.instafix);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			EnhanceOptOnClick(Enhance_Insta);
			break;

		case R.id.lLSaturateBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.saturation);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			EnhanceOptOnClick(Enhance_Saturate);
			break;
			
		
		/************** Orientation Option *******************/

		case R.id.lLrotatLeftBtn: // rotat left

			OrientationOptOnClick(Orientation_RotatLeft);
			break;

		case R.id.lLrotatRightBtn: // rotat right

			OrientationOptOnClick(Orientation_RotatRight);
			break;

		
		case R.id.lLflipVBtn: // flip Vertical

			OrientationOptOnClick(Orientation_FlipV);
			break;

		case R.id.lLflipHBtn: // flip Horizontal

			OrientationOptOnClick(Orientation_FlipH);
			break;

		
			
					
			
		/**************  Ajust Option *******************/
		
		
				
		case R.id.lLCropBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.crop);
			TransitionAnim.showAnim(TitleLayout ,  2); 
			
			AdjOptOnClick(Adj_Crop);
			break;

		case R.id.lLOrientationBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.orientation);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(Adj_Oriantation);
			break;

		case R.id.lLContrastBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.contrast);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(Adj_Contrast);
			break;

		case R.id.lLBrightnessBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.brightness);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(Adj_Brightness);
			break;

		case R.id.lLResizeBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.resize);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(Adj_Resize);
			break;
			
		/**************  FX Option *******************/
			
		case R.id.lLfiltersBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.filters);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Fliter);
			break;
			
		case R.id.lLRetro: // retro option

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.retro);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Retro);

			break;

		case R.id.lLPop:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.popart);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Pop);

			break;
			
		case R.id.lLlomoBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.lomo);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Lomo);

			break;
			
		case R.id.lLborderBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.border);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Border);

			break;
			
		case R.id.lLtextureBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.texture);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Textuer);

			break;		
			
		case R.id.lLsketchBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.sketch);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Sketch);

			break;
			
		case R.id.lLFocusBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.focalblur);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Focus);

			break;
			
		case R.id.lLcolouradjustmentsBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.colouradjustments);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Color);

			break;
			
		case R.id.lLwarpBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.warp);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Warp);

			break;
			
		case R.id.lLblurBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.blur);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Blur);

			break;
			
		case R.id.lLTintBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.tint);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(FX_Tint);

			break;
			
			
		case R.id.feedbackLayout:
			FragmentManager fm = getSupportFragmentManager();
			// Show the rate-us dialog fragment.
			RateUs_dialog newFragment = new RateUs_dialog();
			newFragment.show(fm, "mapViewDialog");
			break;
			
			
		
		}
	}

	

	/************************************************************
	 * CropImage Method
	 **********************************************************/
	public void cropImage() {

		// Cuts the crop box out of the candidate, or out of the kept image when there is no
		// candidate. The box is held in preview pixels and is scaled by the bitmap-to-frame ratio
		// on each axis.
		if (asyncBitmap == null) {

			asyncBitmap = Data.tempBitmap;
		}

		int widthOrg = asyncBitmap.getWidth();
		int heightOrg = asyncBitmap.getHeight();

		// Scaling example: a 1000-pixel-wide image in a 360-wide frame with box left 54 and width
		// 108 gives x=54*1000/360=150 and width 300.
		Data.imgHeight = heightOrg;
		Data.imgWidth = widthOrg;

		// Map the crop rectangle from view coordinates to bitmap coordinates.
		asyncBitmap = Bitmap.createBitmap(asyncBitmap, (int) (DrawImageView.left
				* widthOrg / ivWidth), (int) (DrawImageView.top * heightOrg
				/ ivHeight), (int) (preViewImageView.width * widthOrg
				/ ivWidth), (int) (preViewImageView.height * heightOrg
				/ ivHeight));

		// The cropped image has its own shape, so the frame is fitted again, which also updates
		// ivWidth and ivHeight for the next crop.
		preViewImageView
				.setLayoutParams(afterRotateImage(asyncBitmap));
		preViewImageView.setImageBitmap(asyncBitmap);

	}

	/**
	 * Accepts the open step. The rotate path is checked first. Otherwise the first press inside a
	 * sub-option commits asyncBitmap and marks it applied, and a later press in the same mode
	 * leaves for the second bar. HDR, Insta-fix, Crop and Focus go straight to the second bar.
	 */
	public void doneBtnClicked() {
		// Every press counts toward the interstitial ad, including presses that change nothing.
		showInterstitialAd();
		// rotat image else other
		if (rotatBouttonPressed == true) {
			// Rotate path: the candidate is committed and the flow returns to the first bar.
			Data.tempBitmap = asyncBitmap;
			Data.isImageNotSaved = true;
			TransitionAnim.hideAnim(doneBtnlayout, 7);
			showAndHidebottombar(rLOrientationOpt, relativeLayout1);
			rotatBouttonPressed = false;
			mainEditOptClicked = 0;
		} else {
			switch (mainEditOptClicked) {
			case mainEditOpt1:
				optCliked = EnhanceOpt;
				switch (optCliked) {
				case Enhance_HDR:
					EnhanceOpt = Enhance_applied;
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLEnhance, relativeLayout2);

					break;
				case Enhance_Insta:
					EnhanceOpt = Enhance_applied;
					mainEditOptClicked = 0;
					showInterstitialAd();
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLEnhance, relativeLayout2);
					break;
				// Saturation commits but stays in Enhance mode, so the next press takes the
				// Enhance_applied branch.
				case Enhance_Saturate:
					EnhanceOpt = Enhance_applied;
					Data.tempBitmap = asyncBitmap;
					showAndHidebottombar(rLSeekBar, rLEnhance);
					satutationBool = false;
					break;
				// Second press after an applied enhance: it leaves for the second bar without
				// changing the image.
				case Enhance_applied:
					showInterstitialAd();
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					showAndHidebottombar(rLEnhance, relativeLayout2);
					resetImage.setVisibility(View.VISIBLE);
					Data.isImageNotSaved = true;
					break;

				// Nothing was picked in this mode, so the flow returns to the first bar without
				// touching the image.
				default:
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					showAndHidebottombar(rLEnhance, relativeLayout1);

					break;
				}
				break;
			case mainEditOpt2:
				optCliked = AdjOpt;
				switch (optCliked) {
				case Adj_Crop:
					AdjOpt = Adj_applied;
					mainEditOptClicked = 0;
					showInterstitialAd();
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					PhotoEditActivity.preViewImageView.drawRect = false;
					PhotoEditActivity.preViewImageView.invalidate();
					// The rectangle is hidden before the crop; cropImage reads the box fields, not
					// the drawing flag.
					cropImage();
					Data.isImageNotSaved = true;
					Data.tempBitmap = asyncBitmap;
					showAndHidebottombar(rLAdjustments, relativeLayout2);
					resetImage.setVisibility(View.VISIBLE);
					break;
				// Orientation commits asyncBitmap and returns to the adjustment bar; its rotations
				// were already in asyncBitmap.
				case Adj_Oriantation:
					AdjOpt = Adj_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLOrientationOpt, rLAdjustments);
					break;
				case Adj_Contrast:
					AdjOpt = Adj_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					contrastBool = false;
					break;

				case Adj_Brightness:
					AdjOpt = Adj_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					brightnessBool = false;
					break;

				case Adj_Resize:
					AdjOpt = Adj_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					PhotoEditActivity.preViewImageView
							.setLayoutParams(afterRotateImage(asyncBitmap));
					PhotoEditActivity.preViewImageView
							.setImageBitmap(asyncBitmap);
					resizeBool = false;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					break;
				// Second press after an applied adjustment: it goes to the second bar with Reset
				// shown.
				case Adj_applied:
					mainEditOptClicked = 0;
					showInterstitialAd();
					showAndHidebottombar(rLAdjustments, relativeLayout2);
					Data.isImageNotSaved = true;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					resetImage.setVisibility(View.VISIBLE);
					Data.isImageNotSaved = true;
					break;

				default:
					mainEditOptClicked = 0;
					showAndHidebottombar(rLAdjustments, relativeLayout1);
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					break;
				}
				break;
			case mainEditOpt3:
				optCliked = FXOpt;
				switch (optCliked) {
				case FX_Retro:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case FX_Pop:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case FX_Tint:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case FX_Focus:
					FXOpt = FX_applied;
					mainEditOptClicked = 0;
					showInterstitialAd();
					// The focus circle overlay is cleared before the focused result is taken.
					// Unlike the other FX tools, the working image comes from getFocusBitmap;
					// asyncBitmap and the preview then take it too.
					PhotoEditActivity.preViewImageView.drawCircle = false;
					PhotoEditActivity.preViewImageView.invalidate();
					Data.tempBitmap = asyncBitmap = getFocusBitmap();
					preViewImageView.setImageBitmap(asyncBitmap);
					Data.isImageNotSaved = true;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLFXHorizontal, relativeLayout2);
					break;

				case FX_Blur:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case FX_Sketch:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case FX_Lomo:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case FX_Color:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				// The warp circle is cleared before the candidate is committed.
				case FX_Warp:
					FXOpt = FX_applied;
					PhotoEditActivity.preViewImageView.drawCircle = false;
					PhotoEditActivity.preViewImageView.invalidate();
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				// Text has no accept step here; the press only counts toward the ad.
				case FX_Text:
					break;
				case FX_Border:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case FX_Textuer:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case FX_Fliter:
					FXOpt = FX_applied;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				// FXOpt goes back to 0 here, unlike the enhance and adjust applied branches, so
				// the next entry to Effects starts with no tool.
				case FX_applied:
					FXOpt = 0;
					mainEditOptClicked = 0;
					showInterstitialAd();
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLFXHorizontal, relativeLayout2);
					resetImage.setVisibility(View.VISIBLE);
					break;

				default:
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					showAndHidebottombar(rLFXHorizontal, relativeLayout1);
					break;
				}
				break;

			default:
				break;
			}

		}
	}

	/**
	 * To show interstitial ad on every 5th click of 'Done' Button
	 */
	public void showInterstitialAd() {
		// The counter is read before it is incremented, so the ad opens on calls where the count
		// is already 5, 10, 15 and so on: the 6th, 11th and 16th calls.
		if (Data.doneBtnCountForAd % 5 == 0 && Data.doneBtnCountForAd != 0) {
			Intent it = new Intent(Data.runningActivityContext, BigAds.class);
			it.putExtra("ad_id", getString(R.string.big_admob_id));
			startActivity(it);
		}
		Data.doneBtnCountForAd++;
	}

	/**
	 * To convert scaleable pixels to pixels
	 * 
	 * @param context
	 * @param sp
	 * @return size in pixels
	 */
	public static int spToPixel(Context context, int sp) {
		// Converts sp to pixels with the display metrics and truncates; at a scaled density of 2,
		// 14 sp gives 28 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * To resize image after rotate to show in exact center position under rotate image 
	 * 
	 * @param rotateImage
	 * @return layout params for the preview image
	 */
	public RelativeLayout.LayoutParams afterRotateImage(Bitmap rotateImage) {
		// Same fit as initiliseViews, but from the given bitmap. It also overwrites bitmapWidth,
		// bitmapHeight, ivWidth and ivHeight, which the crop and drag code later read.
		if (Data.SCREEN_WIDTH < 480) {
			ivWidth = (Data.SCREEN_WIDTH * 60) / 100;
			ivHeight = (Data.SCREEN_WIDTH * 60) / 100;
		} else {
			ivWidth = Data.SCREEN_WIDTH;
			ivHeight = Data.SCREEN_WIDTH;
		}

		bitmapWidth = rotateImage.getWidth();
		bitmapHeight = rotateImage.getHeight();
		// Landscape example at 720 wide: 2000x1000 gives 2000/720≈2.78, more than 1000/720≈1.39,
		// so ivHeight=1000/(2000/720)=360 and the frame is 720x360.
		if (bitmapWidth / ivWidth <= bitmapHeight / ivHeight) {
			ivWidth = (int) (bitmapWidth / (bitmapHeight / ivHeight));
		} else {
			ivHeight = (int) (bitmapHeight / (bitmapWidth / ivWidth));
		}
		RelativeLayout.LayoutParams lpOfButtomRL = new RelativeLayout.LayoutParams((int) ivWidth,
				(int) ivHeight);
		// Centred as in setPositionOfViews: vertically in the span above the bottom bar plus the
		// upper bar height, horizontally in the screen width.
		lpOfButtomRL.topMargin = (topMarginOfButtomRL + heightOfUpperRL - (int) ivHeight) / 2;
		lpOfButtomRL.leftMargin = (Data.SCREEN_WIDTH - ((int) ivWidth)) / 2;
		return lpOfButtomRL;
	}

	/**
	 * To open alert box for image saving
	 * 
	 */
	public void openDialogTosave() {
		// Shows the save fragment.
		FragmentManager fm = getSupportFragmentManager();
		SaveImageDilog saveDialog = new SaveImageDilog();
		saveDialog.show(fm, "mapViewDialog");
	}

	/**
	 * To save image inside new folder Pixter under sdcard
	 * 
	 * @param jpegName
	 */
	public static boolean saveImageInSDcard(String jpegName) {
		// The target folder is Pixter at the root of external storage.
		String newFolder = "/Pixter";
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		File myNewFolder = new File(extStorageDirectory + newFolder);
		// Nothing is saved, and false returned, if the folder is missing and mkdir fails. mkdir
		// creates only the last level, not missing parents.
		if (myNewFolder.exists()) {
			return savePhoto(jpegName);
		} else if (myNewFolder.mkdir()) {
			return savePhoto(jpegName);
		}
		return false;
	}

	/**
	 * To save image as JPEG with high quality inside sdcard and scan that so
	 * that "gallery" can view that without refreshing storage
	 * 
	 * @param name
	 */
	@SuppressLint("SdCardPath")
	public static boolean savePhoto(String name) {
		Bitmap imageToSave;
		// A quality of 0 counts as unset: 100 is stored back into Data.quality for later saves and
		// then used.
		if (Data.quality == 0) {
			Data.quality = 100;
			imageToSave = Data.changeQualityTo_saveImage(Data.tempBitmap,
					Data.quality);
		} else {
			imageToSave = Data.changeQualityTo_saveImage(Data.tempBitmap,
					Data.quality);
		}

		OutputStream fout = null;
		try {
			// File name pattern: pixter_ plus the given name plus .jpg; the same name is reused by
			// an existing file.
			fout = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/Pixter/pixter_"
					+ name + ".jpg"));
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.close();
		} catch (IOException e) {
			// The file could not be written: no scan, and the caller is told.
			e.printStackTrace();
			return false;
		}
		// Asks the media scanner to index the new file; the completion callback does nothing and
		// the method returns true without waiting.
		MediaScannerConnection.scanFile(Data.runningActivityContext,
				new String[] { Environment.getExternalStorageDirectory() + "/Pixter/pixter_" + name + ".jpg" },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
					}
				});
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Drives the press highlight only. ACTION_DOWN colours the touched button, ACTION_UP
		// clears the first bar, enhance, adjustment and FX groups, and other actions such as
		// cancel clear only the FX group.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			// The done button swaps its drawable instead of taking a colour highlight.
			case R.id.doneBtnLayout:
				doneBtnlayout.setBackgroundResource(R.drawable.sliderdonefocus);
				break;
			case R.id.lLEnhanceBtn:
				btnFocus(editStartlayout[0]);
				break;
			case R.id.lLAdjBtn:
				btnFocus(editStartlayout[1]);
				break;
			case R.id.lLEditBtn:
				btnFocus(editStartlayout[2]);
				break;
			case R.id.lLShareBtn:
				btnFocus(editStartlayout[3]);
				break;

			case R.id.lLHDRBtn:
				btnFocus(enhanceLayouts[0]);
				break;
			case R.id.lLInstaBtn:
				btnFocus(enhanceLayouts[1]);
				break;
			case R.id.lLSaturateBtn:
				btnFocus(enhanceLayouts[2]);
				break;

			case R.id.lLCropBtn:
				PhotoEditActivity.preViewImageView.invalidate();
				btnFocus(adjustmentsLayouts[0]);
				break;
			case R.id.lLOrientationBtn:
				btnFocus(adjustmentsLayouts[1]);
				break;
			case R.id.lLContrastBtn:
				btnFocus(adjustmentsLayouts[2]);
				break;
			case R.id.lLBrightnessBtn:
				btnFocus(adjustmentsLayouts[3]);
				break;
			case R.id.lLResizeBtn:
				btnFocus(adjustmentsLayouts[4]);
				break;

			case R.id.lLfiltersBtn:
				btnFocus(FXLayouts[0]);
				break;
			case R.id.lLRetro:
				btnFocus(FXLayouts[1]);
				break;
			case R.id.lLPop:
				btnFocus(FXLayouts[2]);
				break;
			case R.id.lLlomoBtn:
				btnFocus(FXLayouts[3]);
				break;
			case R.id.lLborderBtn:
				btnFocus(FXLayouts[4]);
				break;
			case R.id.lLtextureBtn:
				btnFocus(FXLayouts[5]);
				break;
			case R.id.lLsketchBtn:
				btnFocus(FXLayouts[6]);
				break;
			case R.id.lLFocusBtn:
				btnFocus(FXLayouts[7]);
				break;
			case R.id.lLcolouradjustmentsBtn:
				btnFocus(FXLayouts[8]);
				break;
			case R.id.lLwarpBtn:
				btnFocus(FXLayouts[9]);
				break;
			case R.id.lLblurBtn:
				btnFocus(FXLayouts[10]);
				break;
			case R.id.lLTintBtn:
				btnFocus(FXLayouts[11]);
				break;
			case R.id.feedbackLayout:
				btnFocus(FXLayouts[12]);
				break;
			// Layouts not listed, such as the orientation, edit-again and child filter buttons,
			// get no highlight.
			default:
				break;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			doneBtnlayout.setBackgroundResource(R.drawable.sliderdone);
			for (int i = 0; i < editStartlayout.length; i++) {
				btnUnFocus(editStartlayout[i]);
			}
			for (int j = 0; j < enhanceLayouts.length; j++) {
				btnUnFocus(enhanceLayouts[j]);
			}
			for (int k = 0; k < adjustmentsLayouts.length; k++) {
				btnUnFocus(adjustmentsLayouts[k]);
			}
			for (int l = 0; l < FXLayouts.length; l++) {
				btnUnFocus(FXLayouts[l]);
			}

			break;

		default:
			for (int i = 0; i < FXLayouts.length; i++) {
				btnUnFocus(FXLayouts[i]);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the layout's click listener still
		// receives the tap.
		return false;
	}

	/**
	 * Sets the pressed background color of a button
	 * 
	 * @param view
	 */
	public void btnFocus(View view) {
		view.setBackgroundColor(Color.parseColor("#c2e26a42"));
	}

	/**
	 * Sets the released (transparent) background color of a button
	 * 
	 * @param view
	 */
	public void btnUnFocus(View view) {
		view.setBackgroundColor(Color.parseColor("#0053514c"));

	}

	/**
	 * Sets the bottom bar background color of a view
	 * 
	 * @param view
	 */
	public void bottomLayoutBackground(View view) {
		view.setBackgroundColor(Color.parseColor("#53514c"));
	}

	@Override
	public void onBackPressed() {
		// Mirrors doneBtnClicked. Inside a sub-option, back drops the candidate via
		// resetEditedImage and returns to the option bar. At option-bar level it returns to the
		// first bar and clears mainEditOptClicked. On the first bar it asks to save when the image
		// has unsaved edits.
		switch (mainEditOptClicked) {
			case mainEditOpt1:
				switch (EnhanceOpt) {

					// HDR and Insta-fix have no separate option bar, so back goes straight to the
					// first bar.
					case Enhance_HDR:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.enhance);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						showAndHidebottombar(rLEnhance, relativeLayout1);
						resetEditedImage();
						EnhanceOpt = 0;
						mainEditOptClicked = 0;
						break;

					case Enhance_Insta:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.enhance);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						showAndHidebottombar(rLEnhance, relativeLayout1);
						resetEditedImage();
						EnhanceOpt = 0;
						mainEditOptClicked = 0;
						break;

					// Saturation steps back only to the enhance bar; mainEditOptClicked stays at
					// Enhance.
					case Enhance_Saturate:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.enhance);
						TransitionAnim.showAnim(TitleLayout, 2);
						satutationBool = false;
						showAndHidebottombar(rLSeekBar, rLEnhance);
						resetEditedImage();
						EnhanceOpt = 0;
						break;

					// No sub-option is open, or it was already applied: back leaves Enhance for
					// the first bar and drops any candidate that was not accepted.
					default:
						TransitionAnim.hideAnim(TitleLayout, 1);
						mainEditOptClicked = 0;
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						showAndHidebottombar(rLEnhance, relativeLayout1);
						rotateButton.setVisibility(View.VISIBLE);
						resetEditedImage();
						break;
				}
				break;
			case mainEditOpt2:
				switch (AdjOpt) {
					case Adj_Crop:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						preViewImageView.drawRect = false;
						preViewImageView.invalidate();
						showAndHidebottombar(rLAdjustments, relativeLayout1);
						resetEditedImage();
						AdjOpt = 0;
						mainEditOptClicked = 0;
						break;
					// Orientation back undoes rotations not yet accepted and returns to the
					// adjustment bar.
					case Adj_Oriantation:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						showAndHidebottombar(rLOrientationOpt, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case Adj_Contrast:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						contrastBool = false;
						showAndHidebottombar(rLSeekBar, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case Adj_Brightness:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						brightnessBool = false;
						showAndHidebottombar(rLSeekBar, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case Adj_Resize:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resizeBool = false;
						showAndHidebottombar(rLSeekBar, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					default:
						TransitionAnim.hideAnim(TitleLayout, 1);
						mainEditOptClicked = 0;
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						showAndHidebottombar(rLAdjustments, relativeLayout1);
						resetEditedImage();
						break;
				}
				break;
			case mainEditOpt3:
				switch (FXOpt) {
					case FX_Retro:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						// The hide and show run one after the other, so the done button ends up
						// shown for the next strip choice.
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Pop:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Tint:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					// Focus has no strip, so back leaves Effects for the first bar and clears the
					// circle.
					case FX_Focus:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						mainEditOptClicked = 0;
						resetEditedImage();

						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						preViewImageView.drawCircle = false;
						preViewImageView.invalidate();
						showAndHidebottombar(rLFXHorizontal, relativeLayout1);
						FXOpt = 0;
						break;
					case FX_Blur:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						resetEditedImage();
						FXOpt = 0;
						break;
					case FX_Sketch:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Lomo:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Color:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Warp:
						// First back after a circle warp only removes the circle and the
						// candidate; FXOpt stays at Warp, so a second back closes the strip.
						if (FX_wrapclicked) {
							preViewImageView.drawCircle = false;
							preViewImageView.invalidate();
							resetEditedImage();
							wrapFocus = false;
							FX_wrapclicked = false;
						} else {
							TransitionAnim.hideAnim(TitleLayout, 1);
							TitleImage.setImageResource(R.drawable.effects);
							TransitionAnim.showAnim(TitleLayout, 2);
							TransitionAnim.hideAnim(doneBtnlayout, 7);
							TransitionAnim.showAnim(doneBtnlayout, 5);
							preViewImageView.drawCircle = false;
							preViewImageView.invalidate();
							resetEditedImage();
							showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
							FXOpt = 0;
						}
						break;
					case FX_Text:
						FXOpt = 0;
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						break;
					case FX_Border:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case FX_Textuer:
						FXOpt = 0;
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						break;
					case FX_Fliter:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					default:
						TransitionAnim.hideAnim(TitleLayout, 1);
						mainEditOptClicked = 0;

						preViewImageView.drawCircle = false;
						preViewImageView.invalidate();
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						showAndHidebottombar(rLFXHorizontal, relativeLayout1);
						resetEditedImage();
						break;
				}
				break;
			default:

				// Leaving with unsaved edits opens a non-cancelable alert.
				if (Data.isImageNotSaved) {

					final FragmentManager fm = Data.runningActivity.getSupportFragmentManager();

					Bundle args = new Bundle();
					args.putString("alertHeading", "Alert");
					args.putString("alertMessage",
							"Do you want to save this image ?");
					CustomAlertDialog saveAlert = new CustomAlertDialog() {

						@Override
						public void cancelClicked() {
							// Discard: both bitmaps are recycled before the activity finishes.
							Data.tempBitmap.recycle();
							asyncBitmap.recycle();
							finish();
							this.dismiss();
						}

						@Override
						public void acceptClicked() {
							openDialogTosave();
							this.dismiss();
						}
					};
					saveAlert.setArguments(args);
					saveAlert.setCancelable(false);
					saveAlert.show(fm, "CustomAlertDialog");
				} else {
					// Nothing unsaved: the activity closes and the ad counter restarts.
					finish();
					super.onBackPressed();
					Data.doneBtnCountForAd = 0;
				}
				break;
		}
	}

	/*This part of code is used to resize or move rectangle,cicle*/
	/* TOUCH LISTENER DEFINED FOR EDIT IMAGEVIEW */
	public void imageViewTouch() {
		// Installs the gesture handler for the crop rectangle, focus or warp circle and text box
		// on editMainLayout; each call replaces any earlier listener. ACTION_DOWN picks the
		// target, ACTION_MOVE drags it with clamping, and ACTION_UP stores the new position and
		// re-runs the focus or warp filter.
		editMainLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Every event also goes to the scale detector, so a pinch resizes the circle while
				// the code below handles the drag.
				SGD.onTouchEvent(event);
				DrawImageView drawView = preViewImageView;
				// Grab distance for edges and corners: at density 2 a touch counts within 40 px of
				// a line.
				float grabTolerance = 20 * Data.density;
				// Event coordinates are shifted to be measured from textLayout's top-left corner;
				// all rectangle, circle and text tests below use these shifted values.
				event.offsetLocation(-textLayout.getLeft(),
						-textLayout.getTop());

				/* Find what was touched: text box, a rectangle edge or corner, or the circle */
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// originPoint anchors the drag: each move adds the finger's offset from this
					// point to the stored base position.
					drawView.originPoint.set((int) event.getX(),
							(int) event.getY());
					isZoom = false;
					isMoveTextView = false;

					// While the text tool is active, the rectangle and circle tests are skipped.
					if (preViewImageView.drawTextView) {
						Rect r = new Rect();
						zoomButton.getHitRect(r);
						if (r.contains((int) event.getX(), (int) event.getY())) {
							isZoom = true;
						}
						textView.getHitRect(r);
						if (r.contains((int) event.getX(), (int) event.getY())) {
							isMoveTextView = true;
						}
						intialPoint = new Point((int) event.getX(),
								(int) event.getY());

					} else {

						if (drawView.drawRect) {
							drawView.originPoint.set((int) event.getX(),
									(int) event.getY());
							drawView.drawLeft = false;
							drawView.drawRight = false;
							drawView.drawTop = false;
							drawView.drawBottom = false;

							// Corners are tested before edges, so a touch near a corner grabs two
							// edges. Example: with a box at (54,108), tolerance 40 and touch
							// (70,120), both the left and top tests pass, giving lefttop.
							if (drawView.rect.left < (int) event.getX() + grabTolerance
									&& drawView.rect.left > (int) event.getX()
									- grabTolerance
									&& drawView.rect.top < (int) event.getY()
									+ grabTolerance
									&& drawView.rect.top > (int) event.getY()
									- grabTolerance) {
								drawView.touchLine = "lefttop";
								drawView.drawLeft = true;
								drawView.drawTop = true;
							}

							else if (drawView.rect.left < (int) event.getX()
									+ grabTolerance
									&& drawView.rect.left > (int) event.getX()
									- grabTolerance
									&& drawView.rect.bottom < (int) event
											.getY()
											+ grabTolerance
									&& drawView.rect.bottom > (int) event
											.getY()
											- grabTolerance) {
								drawView.touchLine = "leftbottom";
								drawView.drawLeft = true;
								drawView.drawBottom = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ grabTolerance
									&& drawView.rect.right > (int) event.getX()
									- grabTolerance
									&& drawView.rect.top < (int) event.getY()
									+ grabTolerance
									&& drawView.rect.top > (int) event.getY()
									- grabTolerance) {
								drawView.touchLine = "righttop";
								drawView.drawRight = true;
								drawView.drawTop = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ grabTolerance
									&& drawView.rect.right > (int) event.getX()
									- grabTolerance
									&& drawView.rect.bottom < (int) event
											.getY()
											+ grabTolerance
									&& drawView.rect.bottom > (int) event
											.getY()
											- grabTolerance) {
								drawView.touchLine = "rightbottom";
								drawView.drawRight = true;
								drawView.drawBottom = true;
							}

							else if (drawView.rect.left < (int) event.getX()
									+ grabTolerance
									&& drawView.rect.left > (int) event.getX()
									- grabTolerance
									&& event.getY() > drawView.rect.top
									&& event.getY() < drawView.rect.bottom) {
								// A single edge counts only between the two other edges, so the
								// corner zones stay with the corner tests.
								drawView.touchLine = "left";
								drawView.drawLeft = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ grabTolerance
									&& drawView.rect.right > (int) event.getX()
									- grabTolerance
									&& event.getY() > drawView.rect.top
									&& event.getY() < drawView.rect.bottom) {
								drawView.touchLine = "right";
								drawView.drawRight = true;
							}

							else if (drawView.rect.top < (int) event.getY()
									+ grabTolerance
									&& drawView.rect.top > (int) event.getY()
									- grabTolerance
									&& event.getX() > drawView.rect.left
									&& event.getX() < drawView.rect.right) {
								drawView.touchLine = "top";
								drawView.drawTop = true;
							}

							else if (drawView.rect.bottom < (int) event.getY()
									+ grabTolerance
									&& drawView.rect.bottom > (int) event.getY()
									- grabTolerance
									&& event.getX() > drawView.rect.left
									&& event.getX() < drawView.rect.right) {
								drawView.touchLine = "bottom";
								drawView.drawBottom = true;
							}

							else if (drawView.rect.contains((int) event.getX(),
									(int) event.getY())) {

								// Inside the box but away from the edges, the whole box moves.
								drawView.isTouchInsideRect = true;
							} else {
								// Outside the box nothing is grabbed: touchLine stays empty and
								// every handle stays shown.
								drawView.drawLeft = true;
								drawView.drawRight = true;
								drawView.drawTop = true;
								drawView.drawBottom = true;
							}

						}

						else {
							if (isInsideCircle(event))
								drawView.touchLine = "circle";
						}
					}
				}

				// The distance is taken when a second pointer with index 1 goes down.
				if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
					oldDist = spacing(event);
					mode = 1;
				}

				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					float eventX = event.getX();
					float eventY = event.getY();

					// No history on the first move event; keep the previous direction then
					try {
						directionX = eventX - event.getHistoricalX(event.getHistorySize() - 1);
						directionY = eventY - event.getHistoricalY(event.getHistorySize() - 1);
					} catch (Exception e1) {
					}

					// Only one overlay is handled per move: rectangle first, then circle, then
					// text.
					if (preViewImageView.drawRect)
					{

						int left;
						int right;
						int top;
						int bottom;

						// Rectangle area valid until the coordinates are greater
						// than zero and less than image height and width
						if (drawView.isTouchInsideRect) {
							left = drawView.rect.left;
							right = drawView.rect.right;
							top = drawView.rect.top;
							bottom = drawView.rect.bottom;

							// If rectangle is inside the image boundaries, then it
							// can move. Else it is clamped to the boundary
							if ((left > 1 || (directionX > 0))
									&& (right < ivWidth - 1 || directionX < 0)) {
								// Moving keeps the stored width, so the box slides without
								// resizing. It may keep moving while inside the 1 to ivWidth-1
								// band, or when heading back inward.
								drawView.rect.left = drawView.left + (int) eventX
										- drawView.originPoint.x;
								drawView.rect.right = drawView.rect.left
										+ drawView.width;

							} else {
								// At a limit the anchor is moved to the finger, so moving back
								// inward later does not make the box jump.
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.left < 1) {
									drawView.rect.left = 1;

								} else if (drawView.rect.right > ivWidth - 1) {
									drawView.rect.right = (int) (ivWidth - 1);

								}
								drawView.left = drawView.rect.left;
								drawView.right = drawView.rect.right;

							}

							if ((top > 1 || (directionY > 0))
									&& (bottom < ivHeight - 1 || directionY < 0)) {
								drawView.rect.top = drawView.top
										+ (int) eventY - drawView.originPoint.y;
								drawView.rect.bottom = drawView.rect.top
										+ drawView.height;

							} else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.top < 1) {
									drawView.rect.top = 1;
								} else if (drawView.rect.bottom > ivHeight - 1) {
									drawView.rect.bottom = (int) (ivHeight - 1);
								}
								drawView.top = drawView.rect.top;
								drawView.bottom = drawView.rect.bottom;

							}
						}

						else if (drawView.touchLine.compareTo("left") == 0)
						// Code to draw rect on left side is touched
						{
							// Dragging the left edge is allowed while the box is wider than
							// minCropingWidth or the edge moves outward. Example: box 54 to 162 is
							// 108 wide; a 20 px drag right sets left to 74, and the next move
							// snaps left to 162-100=62.
							if ((drawView.rect.left > 1 || (directionX > 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX < 0)) {
								drawView.rect.left = drawView.left
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.left < 1) {
									drawView.rect.left = 1;
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {
										// Holds the minimum width by pulling the edge back to
										// exactly minCropingWidth from the opposite side.
										drawView.rect.left = (drawView.rect.right - minCropingWidth);
									}

								}
								drawView.left = drawView.rect.left;

							}

						}

						else if (drawView.touchLine.compareTo("right") == 0)
						// User touch right line
						{
							if ((drawView.rect.right < ivWidth - 1 || (directionX < 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX > 0)) {
								drawView.rect.right = drawView.right
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.right > ivWidth - 1) {
									drawView.rect.right = (int) (ivWidth - 1);
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {

										drawView.rect.right = (drawView.rect.left + minCropingWidth);
									}

								}
								drawView.right = drawView.rect.right;

							}

						}

						else if (drawView.touchLine.compareTo("top") == 0)
						// User Touch Upper side
						{
							// The top edge follows the left edge's rules on the Y axis, using
							// minCropingWidth as the height limit.
							if ((drawView.rect.top > 1 || (directionY > 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY < 0)) {
								drawView.rect.top = drawView.top
										+ ((int) eventY - drawView.originPoint.y);

							}

							else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.top < 1) {
									drawView.rect.top = 1;
								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.top = (drawView.rect.bottom - minCropingWidth);
									}

								}
								drawView.top = drawView.rect.top;

							}

						}

						else if (drawView.touchLine.compareTo("bottom") == 0)
						// User Touch Bottom side
						{
							if ((drawView.rect.bottom < ivHeight - 1 || (directionY < 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY > 0)) {
								drawView.rect.bottom = drawView.bottom
										+ ((int) eventY - drawView.originPoint.y);
							} else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.bottom > ivHeight - 1) {
									drawView.rect.bottom = (int) (ivHeight - 1);

								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.bottom = (drawView.rect.top + minCropingWidth);
									}

								}
								drawView.bottom = drawView.rect.bottom;

							}

						}

						else if (drawView.touchLine.compareTo("lefttop") == 0)
						// Left Top touched
						{
							// LEFT
							if ((drawView.rect.left > 1 || (directionX > 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX < 0)) {
								drawView.rect.left = drawView.left
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.left < 1) {
									drawView.rect.left = 1;
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {
										drawView.rect.left = (drawView.rect.right - minCropingWidth);
									}

								}
								drawView.left = drawView.rect.left;

							}

							// TOP

							if ((drawView.rect.top > 1 || (directionY > 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY < 0)) {
								drawView.rect.top = drawView.top
										+ ((int) eventY - drawView.originPoint.y);

							}

							else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.top < 1) {
									drawView.rect.top = 1;
								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.top = (drawView.rect.bottom - minCropingWidth);
									}

								}
								drawView.top = drawView.rect.top;

							}

						}

						else if (drawView.touchLine.compareTo("leftbottom") == 0)
						// To drag-leftbottom
						{
							// LEFT
							if ((drawView.rect.left > 1 || (directionX > 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX < 0)) {
								drawView.rect.left = drawView.left
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.left < 1) {
									drawView.rect.left = 1;
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {
										drawView.rect.left = (drawView.rect.right - minCropingWidth);
									}

								}
								drawView.left = drawView.rect.left;

							}

							// BOTTOM

							if ((drawView.rect.bottom < ivHeight - 1 || (directionY < 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY > 0)) {
								drawView.rect.bottom = drawView.bottom
										+ ((int) eventY - drawView.originPoint.y);

							} else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.bottom > ivHeight - 1) {
									drawView.rect.bottom = (int) (ivHeight - 1);

								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.bottom = (drawView.rect.top + minCropingWidth);
									}

								}
								drawView.bottom = drawView.rect.bottom;

							}

						}

						else if (drawView.touchLine.compareTo("righttop") == 0) {
							// RIGHT

							if ((drawView.rect.right < ivWidth - 1 || (directionX < 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX > 0)) {
								drawView.rect.right = drawView.right
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.right > ivWidth - 1) {
									drawView.rect.right = (int) (ivWidth - 1);
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {

										drawView.rect.right = (drawView.rect.left + minCropingWidth);
									}

								}
								drawView.right = drawView.rect.right;

							}

							// TOP

							if ((drawView.rect.top > 1 || (directionY > 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY < 0)) {
								drawView.rect.top = drawView.top
										+ ((int) eventY - drawView.originPoint.y);

							}

							else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.top < 1) {
									drawView.rect.top = 1;
								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.top = (drawView.rect.bottom - minCropingWidth);
									}

								}
								drawView.top = drawView.rect.top;

							}

						} else if (drawView.touchLine
								.compareTo("rightbottom") == 0) {
							// RIGHT

							if ((drawView.rect.right < ivWidth - 1 || (directionX < 0))
									&& ((drawView.rect.right - drawView.rect.left) > minCropingWidth || directionX > 0)) {
								drawView.rect.right = drawView.right
										+ ((int) eventX - drawView.originPoint.x);
							}

							else {
								drawView.originPoint.x = (int) eventX;

								if (drawView.rect.right > ivWidth - 1) {
									drawView.rect.right = (int) (ivWidth - 1);
								} else {
									if ((drawView.rect.right - drawView.rect.left) < minCropingWidth) {

										drawView.rect.right = (drawView.rect.left + minCropingWidth);
									}

								}
								drawView.right = drawView.rect.right;

							}

							// BOTTOM

							if ((drawView.rect.bottom < ivHeight - 1 || (directionY < 0))
									&& ((drawView.rect.bottom - drawView.rect.top) > minCropingWidth || directionY > 0)) {
								drawView.rect.bottom = drawView.bottom
										+ ((int) eventY - drawView.originPoint.y);

							} else {
								drawView.originPoint.y = (int) eventY;

								if (drawView.rect.bottom > ivHeight - 1) {
									drawView.rect.bottom = (int) (ivHeight - 1);

								} else {
									if ((drawView.rect.bottom - drawView.rect.top) < minCropingWidth) {
										drawView.rect.bottom = (drawView.rect.top + minCropingWidth);
									}

								}
								drawView.bottom = drawView.rect.bottom;

							}

						}

					}

					// If In Draw Circle Mode
					else if (preViewImageView.drawCircle) {
						// The circle moves only when the touch started inside it.
						if (drawView.touchLine.compareTo("circle") == 0)

						{
							// Bounding box of the circle; these values set how far the centre may
							// go.
							float circleleft = DrawImageView.circleCenter.x - DrawImageView.circleRadius;
							float circleright = DrawImageView.circleCenter.x + DrawImageView.circleRadius;
							float circletop = DrawImageView.circleCenter.y - DrawImageView.circleRadius;
							float circlebottom = DrawImageView.circleCenter.y + DrawImageView.circleRadius;

							// Left and Right
							if ((circleleft > -DrawImageView.circleRadius || (directionX > 0))
									&& (circleright < ivWidth + DrawImageView.circleRadius || (directionX < 0))) {
								// left > -radius holds exactly when centre.x > 0, and right <
								// ivWidth + radius when centre.x < ivWidth, so the centre may move
								// anywhere in 0 to ivWidth, or back inward from outside.
								DrawImageView.circleCenter.x = (int) (drawView.origincircleCenter.x
										+ (event.getX() - drawView.originPoint.x));

							}

							else {

								// At a limit the centre snaps to 0 or ivWidth, and both anchors
								// are reset so later movement starts from there.
								drawView.originPoint.x = (int) event.getX();

								if (circleleft <= -DrawImageView.circleRadius) {
									DrawImageView.circleCenter.x = 0;
								} else if (circleright >= ivWidth + DrawImageView.circleRadius) {

									DrawImageView.circleCenter.x = ivWidth;
								}
								drawView.origincircleCenter.x = DrawImageView.circleCenter.x;
							}

							// Top and Bottom

							if ((circletop > -DrawImageView.circleRadius || (directionY > 0))
									&& (circlebottom < ivHeight + DrawImageView.circleRadius || (directionY < 0))) {

								DrawImageView.circleCenter.y = (int) (drawView.origincircleCenter.y
										+ (event.getY() - drawView.originPoint.y));

							}

							else {

								drawView.originPoint.y = (int) event.getY();

								if (circletop <= -DrawImageView.circleRadius) {
									DrawImageView.circleCenter.y = 0;
								} else if (circlebottom >= ivHeight
										+ DrawImageView.circleRadius) {

									DrawImageView.circleCenter.y = ivHeight;
								}
								drawView.origincircleCenter.y = DrawImageView.circleCenter.y;

							}

						}

					}

					else if (preViewImageView.drawTextView) {

						// Text box bounds in layout coordinates, taken from textLayout's position
						// plus the text view's own edges.
						int rightTextLayout = textLayout.getLeft()
								+ textView.getRight();
						int bottomTextLayout = textLayout.getTop()
								+ textView.getBottom();
						int leftTextLayout = textLayout.getLeft();
						int topTextLayout = textLayout.getTop();

						if (isZoom) {

							// Dragging up and left shrinks the text 1 sp per move event while it
							// is above 14, and dragging down and right grows it by 1 sp; mixed
							// directions leave the size unchanged.
							if (directionX < 0 && directionY < 0) {
								if (zoomTextSize > 14) {
									zoomTextSize = zoomTextSize - 1;
									textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPixel(
											Data.runningActivityContext,
											(int) zoomTextSize));
								}

							} else if (directionX > 0 && directionY > 0) {

								zoomTextSize = zoomTextSize + 1;
								textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPixel(
										Data.runningActivityContext,
										(int) zoomTextSize));

							}

							// Keeps the zoom handle centred on the text view's bottom-right corner
							// as the text changes size.
							RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) zoomButton
									.getLayoutParams();

							rllp.leftMargin = textView.getRight()
									- (zoomButton.getWidth() / 2);

							rllp.topMargin = textView.getBottom()
									- (zoomButton.getHeight() / 2);
							zoomButton.setLayoutParams(rllp);

						} else if (isMoveTextView) {

							// The offset is measured from the press point and added to
							// textLayout's current margins on every move event.
							float movX = event.getX() - intialPoint.x;
							float movY = event.getY() - intialPoint.y;

							int ivT = preViewImageView.getTop();
							int ivB = preViewImageView.getBottom();
							int ivL = preViewImageView.getLeft();
							int ivR = preViewImageView.getRight();

							RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) textLayout
									.getLayoutParams();

							rllp.leftMargin = (int) (((RelativeLayout.LayoutParams) textLayout
									.getLayoutParams()).leftMargin + movX);
							rllp.topMargin = (int) (((RelativeLayout.LayoutParams) textLayout
									.getLayoutParams()).topMargin + movY);

							textLayout.setLayoutParams(rllp);

						}
					}

				}
				// On release the dragged rectangle becomes the new base. left and top are static
				// on DrawImageView, while right, bottom, width and height are instance fields, and
				// all handles show again.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					drawView.isTouchInsideRect = false;
					drawView.touchLine = "";
					drawView.left = drawView.rect.left;
					drawView.right = drawView.rect.right;
					drawView.top = drawView.rect.top;
					drawView.bottom = drawView.rect.bottom;
					drawView.width = drawView.rect.right - drawView.rect.left;
					drawView.height = drawView.rect.bottom - drawView.rect.top;
					drawView.drawLeft = true;
					drawView.drawRight = true;
					drawView.drawTop = true;
					drawView.drawBottom = true;
					// Stores the circle position as the drag origin for the next gesture.
					drawView.origincircleCenter.set(DrawImageView.circleCenter.x,
							DrawImageView.circleCenter.y);
					isZoom = false;
					/* If Event is drawing of Oval */

					if (preViewImageView.drawCircle) {

						// After a circle move, the focus blur is recomputed unless a warp is open,
						// in which case the stored warp is run again.
						if (!wrapFocus) {
							new AsyncTask<Void, Void, Bitmap>() {

								@Override
								protected void onPreExecute() {
									Data.commonProgressBarDialog(
											"Processing Image", "Please Wait...",
											false, PhotoEditActivity.this);
									super.onPreExecute();
								}

								@Override
								protected Bitmap doInBackground(Void... params) {

									try {

										asyncBitmap = getFocusBitmap();
									} catch (Exception e) {
										e.printStackTrace();
									}
									return asyncBitmap;
								}

								@Override
								protected void onPostExecute(Bitmap aResult) {
									preViewImageView.setImageBitmap(aResult);
									Data.closeProgressBarDialog();

								}

							}.execute();
						}

						else {

							new AsyncTask<Void, Void, Bitmap>() {

								@Override
								protected void onPreExecute() {

									Data.commonProgressBarDialog(
											"Processing Image", "Please Wait...",
											false, PhotoEditActivity.this);

									super.onPreExecute();
								}

								@Override
								protected Bitmap doInBackground(Void... params) {

									try {
										// Re-runs the warp chosen in effectWarp on the kept image,
										// so moving the circle never stacks warps.
										asyncBitmap = ApplyFilter
												.applyFilter_warpdistort(
														Data.tempBitmap,
														indexforEffects);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
									return asyncBitmap;
								}

								@Override
								protected void onPostExecute(Bitmap aResult) {
									preViewImageView.setImageBitmap(aResult);
									Data.closeProgressBarDialog();

								}

							}.execute();

						}

					}

				}

				// Circle mode takes over from rectangle mode, and otherwise the circle is turned
				// off.
				if (preViewImageView.drawCircle)
				// Make False others
				{
					drawView.drawRect = false;
				} else {
					drawView.drawCircle = false;
				}
				preViewImageView.invalidate();
				// Returning true consumes the event so the layout keeps receiving the rest of the
				// gesture.
				return true;

			}

		});
	}

    private boolean isInsideCircle(MotionEvent event) // used to check if the user has touched inside the circle
    {
        // Works in preview coordinates against the static circle; a touch exactly on the rim
        // counts as inside.
        float dx = event.getX() - DrawImageView.circleCenter.x; // find the co-ordinates
        float dy = event.getY() - DrawImageView.circleCenter.y;
        return (DrawImageView.circleRadius >= FloatMath.sqrt(dx * dx + dy * dy)); // use distance formula to find & return true if touched inside the circle
    }

    private boolean isInsideCircle(float x, float y) // used to check if a bitmap pixel lies inside the circle
    {
        // Works in bitmap pixels against the converted centre and radius, so getFocusBitmap must
        // set those first.
        float dx = x - centerInPixel.x; // find the co-ordinates
        float dy = y - centerInPixel.y;
        return (radiusInPixel >= FloatMath.sqrt(dx * dx + dy * dy)); // use distance formula to find & return true if the pixel
        // is inside the circle
    }

    // distance between the first two touch points

    private float spacing(MotionEvent event)
    {
        // Needs at least two pointers in the event.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    Bitmap getFocusBitmap() { // this method blurs the image and restores the original pixels that are within the circle (using the setPixel() method)

        // Blurs the kept image, then writes the kept image's own pixels back inside the circle, so
        // the circle is sharp on a blurred background.
        Bitmap tempBit = ApplyFilter.fastblur(Data.tempBitmap, 10);

        Bitmap bitmap = tempBit.copy(tempBit.getConfig(), true); // a mutable copy is needed so that its pixels can be changed
        int height = bitmap.getHeight(); // find the image height and the image width
        int width = bitmap.getWidth();
        int bitmapArea = width * height; // find the total area of the image
        // Worked example: with a 1000-pixel image, ivWidth 360 and a 36-pixel circle, the radius
        // is 100 and a centre X of 72 becomes 72*(1000/360)=200.
        radiusInPixel = (width * DrawImageView.circleRadius) / ivWidth; // change radius from ivWidth co-ordinates to
        // bitmap co-ordinates
        centerInPixel.set( // similarly change center from ivWidth co-ordinates to bitmap co-ordinates
                DrawImageView.circleCenter.x * (width / ivWidth),
                DrawImageView.circleCenter.y * (height / ivHeight));
        // The bounding square is clamped to the bitmap: left at least 0, right at most width-1, so
        // a centre X of 200 and radius 100 scan columns 100 to 300.
        float left = centerInPixel.x - radiusInPixel > 0 ? centerInPixel.x - radiusInPixel : 0; // find the left, right,
        // top & bottom bounds of the square around the circle
        float right = centerInPixel.x + radiusInPixel >= width ? width - 1 : centerInPixel.x + radiusInPixel;
        float top = centerInPixel.y - radiusInPixel > 0 ? centerInPixel.y - radiusInPixel : 0;
        float bottom = centerInPixel.y + radiusInPixel >= height ? height - 1 : centerInPixel.y + radiusInPixel;

        // Only the clamped square is scanned, and isInsideCircle keeps it to the disc.
        for (int x = (int) left; x <= right; x++) {
            for (int y = (int) top; y <= bottom; y++) {
                if (isInsideCircle(x, y)) { // pixels of the bounding square that are in the circle get their original color back
                    bitmap.setPixel(x, y, Data.tempBitmap.getPixel(x, y));
                }
            }
        }

        return bitmap;

    }

    Bitmap getWarpFocusBitmap() { // this method copies the original pixels that are within the circle (using the setPixel() method) into a copy of the image

        // Same mapping and clamping as getFocusBitmap, but it starts from a mutable copy of the
        // kept image with no blur; it leaves centerInPixel and radiusInPixel set as well.
        Bitmap bitmap = Data.tempBitmap.copy(Data.tempBitmap.getConfig(), true); // a mutable copy is needed so that its pixels can be changed
        int height = bitmap.getHeight(); // find the image height and the image width
        int width = bitmap.getWidth();
        int bitmapArea = width * height; // find the total area of the image
        radiusInPixel = (width * DrawImageView.circleRadius) / ivWidth; // change radius from ivWidth co-ordinates to
        // bitmap co-ordinates
        centerInPixel.set( // similarly change center from ivWidth co-ordinates to bitmap co-ordinates
                DrawImageView.circleCenter.x * (width / ivWidth),
                DrawImageView.circleCenter.y * (height / ivHeight));
        float left = centerInPixel.x - radiusInPixel > 0 ? centerInPixel.x - radiusInPixel : 0; // find the left, right,
        // top & bottom bounds of the square around the circle
        float right = centerInPixel.x + radiusInPixel >= width ? width - 1 : centerInPixel.x + radiusInPixel;
        float top = centerInPixel.y - radiusInPixel > 0 ? centerInPixel.y - radiusInPixel : 0;
        float bottom = centerInPixel.y + radiusInPixel >= height ? height - 1 : centerInPixel.y + radiusInPixel;

        for (int x = (int) left; x <= right; x++) {
            for (int y = (int) top; y <= bottom; y++) {
                if (isInsideCircle(x, y)) { // pixels of the bounding square that are in the circle get their original color
                    bitmap.setPixel(x, y, Data.tempBitmap.getPixel(x, y));
                }
            }
        }

        return bitmap;

    }

    protected void showCustomDialog() {
        // The touch listener is installed before the font picker opens.
        imageViewTouch();
        FragmentManager fm = getSupportFragmentManager();
        new FontSelectorDialog().show(fm, "mapViewDialog"); // show the font selector dialog
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float scale;

        @Override
        public boolean onScale(ScaleGestureDetector detector) { // used to resize the circle
            // Scales the radius by the pinch factor; for example a radius of 36 with factor 1.1
            // becomes 39.6.
            scale = detector.getScaleFactor();

            float left = DrawImageView.circleCenter.x - DrawImageView.circleRadius; // get the left, right, top & bottom positions of the
            // rectangle bounding the circle
            float right = DrawImageView.circleCenter.x + DrawImageView.circleRadius;
            float top = DrawImageView.circleCenter.y - DrawImageView.circleRadius;
            float bottom = DrawImageView.circleCenter.y + DrawImageView.circleRadius;
            // Growing is allowed only while the centre lies within the frame: each bound test
            // reduces to a centre coordinate between 0 and the frame size. Shrinking is always
            // allowed.
            if ((left >= -DrawImageView.circleRadius && right <= ivWidth + DrawImageView.circleRadius // scale when the circle's
                    // center is inside the image view
                    && top >= -DrawImageView.circleRadius && bottom <= ivHeight + DrawImageView.circleRadius)
                    || (scale < 1)) // or when the circle is being shrunk
                DrawImageView.circleRadius *= scale; // continue scaling
            else { // else if the circle's center is outside the imageView
                // With a centre off the frame the radius is left unchanged and the centre snaps to
                // the nearest edge.
                if (left <= -DrawImageView.circleRadius) // when the circle passes the left border of the imageView
                    DrawImageView.circleCenter.x = 0; // then transfer it to the left limit
                if (right >= ivWidth + DrawImageView.circleRadius) // similar for right
                    DrawImageView.circleCenter.x = ivWidth;
                if (top <= -DrawImageView.circleRadius) // top
                    DrawImageView.circleCenter.y = 0;
                if (bottom > ivHeight + DrawImageView.circleRadius) // bottom
                    DrawImageView.circleCenter.y = ivHeight;
            }
            // A pinch while the circle shows also turns off rectangle drawing.
            if (preViewImageView.drawCircle) {
                preViewImageView.drawRect = false;
            }
            preViewImageView.invalidate();
            return true;
        }

    }

    private class sliderListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar slider) {

            // The maximum is reset when a drag begins: 10 steps for resize, 100 for every other
            // tool.
            if (resizeBool) {
                seekBar.setMax(10);
            } else {
                seekBar.setMax(100);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar slider) {

            if (resizeBool) {

                // Resize works in tenths: progress 0 maps to 10 percent with resize arguments 1,1;
                // progress 5 resizes with 5 and shows the preview at 50 percent.
                if (slider.getProgress() == 0) {
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, 1, 1);
                    preViewImageView.setLayoutParams(resizeParams(10));
                    preViewImageView.setImageBitmap(asyncBitmap);

                } else if (slider.getProgress() == 100) {
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, slider.getProgress(), slider.getProgress());
                    preViewImageView.setLayoutParams(resizeParams(slider.getProgress() * 10));
                    preViewImageView.setImageBitmap(asyncBitmap);
                } else {
                    // The preview frame scales by progress*10 percent, while ApplyFilter.resize
                    // gets the raw progress.
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, slider.getProgress(), slider.getProgress());
                    preViewImageView.setLayoutParams(resizeParams(slider.getProgress() * 10));
                    preViewImageView.setImageBitmap(asyncBitmap);
                }

            } else if (satutationBool) {

                // Saturation goes through enhanceSturation's AsyncTask; brightness and contrast
                // below run on the UI thread in this callback.
                enhanceSturation(slider.getProgress());

            } else if (brightnessBool) {
                // Works from the kept image each time, so repeated releases replace each other
                // rather than stack.
                asyncBitmap = ApplyFilter.imageBrightness(Data.tempBitmap, slider.getProgress());
                preViewImageView.setImageBitmap(asyncBitmap);
            } else if (contrastBool) {
                int progress = slider.getProgress();
                // Contrast has a floor of 10: a release at 3 is treated as 10.
                if (progress < 10) {
                    progress = 10;
                }
                asyncBitmap = ApplyFilter.imageContrast(Data.tempBitmap, progress);
                preViewImageView.setImageBitmap(asyncBitmap);
            }

        }

    }

    /**
     * ImageView that draws the crop rectangle with edge handles and the focus or warp circle over
     * the image. The activity's touch code sets its flags and coordinates; onDraw only reads them.
     */
    public static class DrawImageView extends ImageView {
        public DrawImageView(Context context) {


            super(context);
            // currentPaint is already set here, because instance field initialisers run right
            // after super(context) and before the rest of this body.
            currentPaint.setDither(true);
            currentPaint.setColor(0xFF00FFFF);
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setStrokeJoin(Paint.Join.ROUND);
            currentPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke is 0.3 percent of the screen width, about 2.16 px at 720.
            currentPaint.setStrokeWidth((float) (Data.SCREEN_WIDTH * 0.3 / 100));

            circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(0xFF00FFFF);
            circlePaint1= new Paint();
            circlePaint1.setStyle(Paint.Style.FILL);
            circlePaint1.setColor(0xFFFFFFFF);
            rect = new Rect();
            // The rectangle starts from the static left and top and the instance right and bottom,
            // which the field initialisers set before this line runs.
            rect.set(left, top, right, bottom);
            originPoint = new Point();
        }

        /**
         * These statics are computed once, when the class is first used, from the screen size at
         * that moment, and are shared by every instance; later screens start from the last values
         * assigned to them.
         */
        public static int left = Data.SCREEN_WIDTH * 80 / 100 / 4;
        public static int top = Data.SCREEN_HEIGHT * 50 / 100 / 4;
        public static PointF circleCenter = new PointF(left, top);
        /**
         * Default radius: a tenth of the screen width, 72 at 720; effectWarp and the FX_Focus
         * option replace it with a tenth of the preview width.
         */
        public static float circleRadius = Data.SCREEN_WIDTH * 10 / 100;
        public Rect rect;
        public boolean drawRect = false;
        public boolean drawCircle = false;
        public boolean drawTextView = false;
        public boolean drawLeft = true;
        public boolean drawRight = true;
        public boolean drawTop = true;
        public boolean drawBottom = true;


        /**
         * Default box size: a fifth of the screen width by a fifth of the height, 144 by 256 for a
         * 720x1280 screen.
         */
        public int width = Data.SCREEN_WIDTH * 2 * 40 / 100 / 4;
        public int height = Data.SCREEN_HEIGHT * 2 * 40 / 100 / 4;
        public int right = left + width, bottom = top + height;
        public boolean isTouchInsideRect = false;
        public Point originPoint;
        public String touchLine = "";
        /**
         * Handle size before density scaling: 0.5 percent of the width. At 720 and density 2, the
         * inner disc is 7.2 px and the outer 17.2 px.
         */
        private float radius =  (float) (Data.SCREEN_WIDTH * 0.5 / 100);
        private Paint currentPaint = new Paint();
        /**
         * Drag origin for the circle; the touch listener adds finger offsets to it and resets it
         * on release.
         */
        public PointF origincircleCenter = new PointF(left, top);
        private float originRadius = circleRadius;

        private Paint circlePaint;
        private Paint circlePaint1;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws the box outline, then one handle at the middle of each edge whose flag is set.
            // During a drag only the grabbed edges keep their handles.
            if (drawRect) {

                canvas.drawRect(rect, currentPaint);



                // Each handle is the larger circlePaint1 disc under the smaller circlePaint disc,
                // which gives it a ring.
                if (drawLeft) {

                    canvas.drawCircle(rect.left, rect.top + rect.height() / 2, (radius + 5) * Data.density, circlePaint1);
                    canvas.drawCircle(rect.left, rect.top + rect.height() / 2, radius * Data.density, circlePaint);
                }
                if (drawRight) {
                    canvas.drawCircle(rect.right, rect.top + rect.height() / 2, (radius + 5) * Data.density, circlePaint1);
                    canvas.drawCircle(rect.right, rect.top + rect.height() / 2, radius * Data.density, circlePaint);
                }
                if (drawTop) {
                    canvas.drawCircle(rect.left + rect.width() / 2, rect.top, (radius + 5) * Data.density, circlePaint1);
                    canvas.drawCircle(rect.left + rect.width() / 2, rect.top, radius * Data.density, circlePaint);
                }
                if (drawBottom) {
                    canvas.drawCircle(rect.left + rect.width() / 2, rect.bottom, (radius + 5) * Data.density, circlePaint1);
                    canvas.drawCircle(rect.left + rect.width() / 2, rect.bottom, radius * Data.density, circlePaint);
                }

            }

            // The circle is drawn as an outline with the rectangle's stroke paint, using the
            // static centre and radius.
            if (drawCircle) {

                canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, currentPaint);

            }

        }

    }

}
