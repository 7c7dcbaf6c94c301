/*
 * Runs the app's home screen. It sizes a bottom bar of Camera, Gallery and Facebook buttons and a
 * strip of device photos from percentages of Data.SCREEN_WIDTH and Data.SCREEN_HEIGHT, then turns
 * a chosen photo into Data.orignalBitmap before asking Data.changeActivity for PhotoEditActivity.
 * A photo reaches the editor by one of three paths: a tap on the strip (GalleryImage), a picker
 * result (LoadImage), or a camera capture written to the MediaStore row in uri1 (LoadImageCamera).
 * The fields cc, columnIndex, exifOrientation, orientation and the static uri1 carry state from
 * the code that starts each path to the task that finishes it. Static feedback methods build a
 * dialog on Data.runningActivity and send the text by HTTP GET on a worker thread.
 */
package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briveria.adapters.ImageGalleryAdapter;
import com.briveria.dialogs.MapViewDialog;
import com.briveria.util.BitmapUtil;
import com.briveria.util.Data;
import com.briveria.util.InternetConnectionCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The activity is the click and touch listener for its own four buttons. onClick routes by view
 * id, and onTouch only changes the pressed column's tint.
 */
public class HomeScreen extends FragmentActivity implements OnClickListener, OnTouchListener {

	/**
	 * These are request codes for startActivityForResult. onActivityResult switches on them, so
	 * the two values must stay distinct.
	 */
	private static final int CAMERA_PIC_REQUEST = 10;
	private static final int PICK_IMAGE = 20;
	/**
	 * MediaStore cursor opened by GalleryImage. It stays open so a tap on the strip can move to
	 * that position and read the row's _ID, and onDestroy closes it.
	 */
	private Cursor cc;
	/**
	 * Holds one file URI string per MediaStore row, in cursor order, so strip index i matches
	 * cursor position i.
	 */
	protected String[] strUrls;
	private LinearLayout llButtonLayer;
	private RelativeLayout rlBottomLayer, rl_Camera, rl_Gallery, rl_Facebook, mainLAyout, rlforGallery;
	private TextView tvCamera, tvGallery, tvFacebook, tvToEdit;
	private Typeface tf;
	/**
	 * Bottom layer and button row heights in pixels, 25% and 14% of the screen height; for
	 * example, 1280 px gives 320 and 179.
	 */
	int heightOfRlBottomLayer, heightOfLlButtonLayer;
	private Gallery galleryView;
	private ImageView ivCamera, ivGallery, ivFacebook,  galleryLine, shadowTile, shadowTile1
	, cameravwLine, galleryvwLine, facebookvwLine, cameravwBottomLine, 
	galleryvwBottomLine, cameravwRightLine,galleryvwRightLine, facebookvwBottomLine, MoreBtnImg;
	/**
	 * MediaStore URI of the last chosen or captured image. intentForCamera sets it before the
	 * camera runs and LoadImageCamera reads it back, so nothing may replace it in between.
	 */
	public static Uri uri1;
	public static DisplayImageOptions options;
	public static int heightOfGalleryView, widthOfGalleryView;
	private int columnIndex;
	public static Bitmap[] bitmapFromUri;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	private ArrayList<View> alOfButtons;
	int sdk;
	private ArrayList<Integer> alOfTile;
	private RelativeLayout MoreLayout;
	/**
	 * exifOrientation holds the EXIF tag of a picked image and orientation holds that of a camera
	 * capture. Both hold ExifInterface constants, not degrees.
	 */
	private int exifOrientation, orientation;
	/**
	 * Computed once, when the class is initialised, so a later change to Data.SCREEN_WIDTH does
	 * not move it; for example, a 720 px width gives 576.
	 */
	private static int MAX_IMAGE_DIMENSION   = (Data.SCREEN_WIDTH*80)/100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		// Static references that the static feedback methods and drawable helpers rely on, since
		// they have no instance of their own.
		Data.runningActivityContext = this;
		Data.runningActivity = this;
		// Home is where every path of the app passes (Splash opens it; Facebook and the editor are
		// reached from it), so Universal Image Loader is set up here once, before its first display.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}

		// Requests a banner ad for the view homeScradview; setComponent places the More button
		// below this view.
		AdView mAdView = (AdView) findViewById(R.id.homeScradview);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Order matters here: intilisedVaribale computes the heights and typeface that
		// initilisedComponents and setComponent read.
		intilisedVaribale();

		initilisedComponents();

		setComponent();

		// Each of the four views gets both listeners. Because onTouch returns false, the click
		// still fires after the tint changes.
		rl_Camera.setOnClickListener(this);
		rl_Camera.setOnTouchListener(this);
		rl_Gallery.setOnClickListener(this);
		rl_Gallery.setOnTouchListener(this);
		rl_Facebook.setOnClickListener(this);
		rl_Facebook.setOnTouchListener(this); 
		MoreLayout.setOnClickListener(this);
		MoreLayout.setOnTouchListener(this); 
	}

	private void intilisedVaribale(){

		Data.initilisedCommonTols(Data.runningActivityContext);

		heightOfRlBottomLayer=(Data.SCREEN_HEIGHT*25)/100;
		heightOfLlButtonLayer=(Data.SCREEN_HEIGHT*14)/100;
		// The strip item size is 3% of the height by 7% of the width; for example, 1280x720 gives
		// 38 and 50.
		heightOfGalleryView = (Data.SCREEN_HEIGHT*3)/100;
		widthOfGalleryView = (Data.SCREEN_WIDTH*7)/100;

		sdk = android.os.Build.VERSION.SDK_INT;

		String fontPath= "fonts/century.ttf";
		// One typeface loaded from the app assets, shared by every label on this screen.
		tf = Typeface.createFromAsset(getAssets(), fontPath);
	}

	private void initilisedComponents(){

		mainLAyout = (RelativeLayout) findViewById(R.id.main_layout);
		rlBottomLayer = (RelativeLayout) findViewById(R.id.rl_bottomLayer);
		llButtonLayer = (LinearLayout) findViewById(R.id.ll_buttonLayer);
		rlforGallery = (RelativeLayout) findViewById(R.id.RLforGallery);

		rl_Camera = (RelativeLayout) findViewById(R.id.rl_cameravw);
		rl_Gallery = (RelativeLayout) findViewById(R.id.rl_galleryvw);
		rl_Facebook = (RelativeLayout) findViewById(R.id.rl_facebookvw);

		ivCamera = (ImageView) findViewById(R.id.iv_camara);
		ivGallery = (ImageView) findViewById(R.id.iv_gallery);
		ivFacebook = (ImageView) findViewById(R.id.iv_facebook);

		tvCamera = (TextView) findViewById(R.id.tv_camera);
		tvGallery = (TextView) findViewById(R.id.tv_gallery);
		tvFacebook = (TextView) findViewById(R.id.tv_facebook);

		galleryView = (Gallery) findViewById(R.id.gallery);
		galleryLine = (ImageView) findViewById(R.id.galleryBottomLine);

		shadowTile = (ImageView) findViewById(R.id.shadowView);
		shadowTile1 = (ImageView) findViewById(R.id.shadowView1);

		cameravwLine = (ImageView) findViewById(R.id.iv_camaraline);
		galleryvwLine = (ImageView) findViewById(R.id.iv_galleryline);
		facebookvwLine = (ImageView) findViewById(R.id.iv_facebookline);
		cameravwLine  =  (ImageView) findViewById(R.id.iv_camaraline);
		galleryvwLine  =  (ImageView) findViewById(R.id.iv_galleryline);
		facebookvwLine  =  (ImageView) findViewById(R.id.iv_facebookline);

		cameravwBottomLine  =  (ImageView) findViewById(R.id.iv_camaraBottomline);
		galleryvwBottomLine  =  (ImageView) findViewById(R.id.iv_galleryBottomline);
		facebookvwBottomLine  =  (ImageView) findViewById(R.id.iv_facebookBottomline);
		cameravwRightLine  =(ImageView) findViewById(R.id.iv_camaraRightline);
		galleryvwRightLine  =(ImageView) findViewById(R.id.iv_galleryRightline);

		MoreLayout = (RelativeLayout) findViewById(R.id.MoreBtn);
		MoreBtnImg = (ImageView) findViewById(R.id.MoreImage);

		// This label is built in code rather than in the layout. setComponent adds it to
		// mainLAyout and places it above the photo strip.
		tvToEdit = new TextView(Data.runningActivityContext);
		tvToEdit.setText("Tap Picture to Edit");
		tvToEdit.setTextSize((4f*Data.TEXTSIZE)/100f);
		// The colour is ARGB: alpha 0x96 (150 of 255) over white, so the text is about 59% opaque.
		tvToEdit.setTextColor(Color.parseColor("#96ffffff"));
		tvToEdit.setTypeface(tf);

		alOfButtons = new ArrayList<View>();
		alOfTile = new ArrayList<Integer>();

		// Holds the three icon views in bar order.
		alOfButtons.add(ivCamera);
		alOfButtons.add(ivGallery);
		alOfButtons.add(ivFacebook);

	}

	@SuppressLint("NewApi")
	private void setComponent(){

		// Each button column is one third of the screen width. The labels below are shifted by 0,
		// 1 and 2 of these steps.
		int diferenceinsideBtns = Data.SCREEN_WIDTH/3;
		mainLAyout.setBackgroundColor(Color.parseColor("#323232"));

		// The strip area is 52% of the height and starts 21% down; the Gallery inside it is 45%
		// tall with a 4% top margin. For example, 1280 px gives a 665 px area at 268, holding a
		// 576 px strip 51 px down.
		LayoutParams lpofRLofGallery = new LayoutParams(Data.SCREEN_WIDTH, (Data.SCREEN_HEIGHT*52)/100);
		lpofRLofGallery.topMargin = (Data.SCREEN_HEIGHT*21)/100;
		rlforGallery.setLayoutParams(lpofRLofGallery);

		LayoutParams lpOfgalleryView = new LayoutParams(Data.SCREEN_WIDTH,(Data.SCREEN_HEIGHT*45)/100);
		lpOfgalleryView.topMargin = (Data.SCREEN_HEIGHT*4)/100;
		galleryView.setLayoutParams(lpOfgalleryView);

		// Line thickness comes from the display density truncated to int. A density below 1 (such
		// as 0.75) truncates to 0 and becomes 2 px; otherwise the truncated value is doubled, so
		// 1.5 gives 2 and 3.0 gives 6.
		int lineVwHight = (int)Data.runningActivityContext.getResources().getDisplayMetrics().density;

		if(lineVwHight < 1){
			lineVwHight=2;
		}else{
			lineVwHight = (int)Data.runningActivityContext.getResources().getDisplayMetrics().density*2;
		}
		LayoutParams lpLine = new LayoutParams(Data.SCREEN_WIDTH, lineVwHight);
		lpLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		galleryLine.setLayoutParams(lpLine);

		// The strip is filled only when Data.checkSD_Card passes; otherwise the Gallery gets no
		// adapter.
		if(Data.checkSD_Card()){

			InternetConnectionCheck icc = new InternetConnectionCheck(getApplicationContext()) {
				@Override
				public void beforeCheck() {

				}
				@Override
				public void afterCheck(Boolean result) {
					// Either result starts GalleryImage, so the strip loads online or offline. The
					// check only decides when this happens, which is once afterCheck is called.
					if(result){
						new GalleryImage().execute();
					}else{
						new GalleryImage().execute();
					}
				}
			};
			icc.execute();

		}

		LayoutParams lpOfBottomLayer = new LayoutParams(Data.SCREEN_WIDTH, heightOfRlBottomLayer);
		// Pins the bottom layer to the last 25% of the screen by top margin; for example, 1280 -
		// 320 = 960.
		lpOfBottomLayer.topMargin = Data.SCREEN_HEIGHT-heightOfRlBottomLayer;
		rlBottomLayer.setLayoutParams(lpOfBottomLayer);

		// The 11% between the layer and the button row is split into two equal shadow bands, one
		// above and one below the row; for example, (320 - 179) / 2 = 70 px each.
		LayoutParams lpOfshadow = new LayoutParams(Data.SCREEN_WIDTH, (heightOfRlBottomLayer-heightOfLlButtonLayer)/2);

		shadowTile.setLayoutParams(lpOfshadow);
		LayoutParams lpOfshadow1 = new LayoutParams(Data.SCREEN_WIDTH, (heightOfRlBottomLayer-heightOfLlButtonLayer)/2);
		lpOfshadow1.addRule(RelativeLayout.BELOW,R.id.ll_buttonLayer);
		shadowTile1.setLayoutParams(lpOfshadow1);

		LayoutParams lp1 = new LayoutParams(Data.SCREEN_WIDTH, heightOfLlButtonLayer);
		lp1.topMargin = (heightOfRlBottomLayer-heightOfLlButtonLayer)/2;
		// The button row starts one shadow band down inside the layer, for example at 70 px.
		llButtonLayer.setLayoutParams(getMyParams(Data.SCREEN_WIDTH, heightOfLlButtonLayer, (heightOfRlBottomLayer-heightOfLlButtonLayer)/2,0));
		llButtonLayer.setBackgroundColor(Color.parseColor("#555555"));

		// Each column is a LinearLayout child, one third of the width and as tall as the row. Its
		// topMargin evaluates to 0.
		android.widget.LinearLayout.LayoutParams lp2 = new android.widget.LinearLayout.LayoutParams(Data.SCREEN_WIDTH/3, heightOfLlButtonLayer);
		lp2.topMargin = (Data.SCREEN_HEIGHT*0)/100;
		rl_Camera.setLayoutParams(lp2);

		// Offset of the row's bottom edge inside the layer; in the 1280 px example this is 179 +
		// 70 = 249.
		int linVwHeight = heightOfLlButtonLayer+(heightOfRlBottomLayer-heightOfLlButtonLayer)/2;

		android.widget.LinearLayout.LayoutParams lp3 = new android.widget.LinearLayout.LayoutParams(Data.SCREEN_WIDTH/3, heightOfLlButtonLayer);
		lp3.topMargin = (Data.SCREEN_HEIGHT*0)/100;
		rl_Gallery.setLayoutParams(lp3);

		android.widget.LinearLayout.LayoutParams lp4 = new android.widget.LinearLayout.LayoutParams(Data.SCREEN_WIDTH/3, heightOfLlButtonLayer);
		lp4.topMargin = (Data.SCREEN_HEIGHT*0)/100;
		rl_Facebook.setLayoutParams(lp4);

		// The icons are squares one sixth of the width, centred in their column. A single
		// LayoutParams object serves all three icons.
		LayoutParams btnParams = new LayoutParams((Data.SCREEN_WIDTH/6),(Data.SCREEN_WIDTH/6));
		btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		ivCamera.setLayoutParams(btnParams);
		ivGallery.setLayoutParams(btnParams);
		ivFacebook.setLayoutParams(btnParams);
		ivCamera.setBackgroundResource(R.drawable.camera2);
		ivGallery.setBackgroundResource(R.drawable.gallery2);
		ivFacebook.setBackgroundResource(R.drawable.fb);

		// The top and bottom divider lines are lineVwHight thick and twice the screen width. Each
		// set of three lines shares one LayoutParams.
		LayoutParams lpBtnLine = new LayoutParams(Data.SCREEN_WIDTH*2, lineVwHight);
		lpBtnLine.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		cameravwLine.setLayoutParams(lpBtnLine);
		galleryvwLine.setLayoutParams(lpBtnLine);
		facebookvwLine.setLayoutParams(lpBtnLine);

		LayoutParams lpBtnBottomLine = new LayoutParams(Data.SCREEN_WIDTH*2, lineVwHight);
		lpBtnBottomLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cameravwBottomLine.setLayoutParams(lpBtnBottomLine);
		galleryvwBottomLine.setLayoutParams(lpBtnBottomLine);
		facebookvwBottomLine.setLayoutParams(lpBtnBottomLine);

		// Only Camera and Gallery get a right divider, so there is none after the Facebook column.
		LayoutParams lpBtnRightLine = new LayoutParams(lineVwHight, Data.SCREEN_HEIGHT);
		lpBtnRightLine.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cameravwRightLine.setLayoutParams(lpBtnRightLine);
		galleryvwRightLine.setLayoutParams(lpBtnRightLine);

		// Moves the label top down by 7% of the layer; for example, 249 + 320*7/100 = 271, leaving
		// 320 - 271 = 49 px of label height.
		linVwHeight = linVwHeight+(heightOfRlBottomLayer*7)/100; 


		tvCamera.setLayoutParams(getMyParams(Data.SCREEN_WIDTH/3,heightOfRlBottomLayer-linVwHeight,linVwHeight,0));
		tvCamera.setText("Camera");
		tvCamera.setGravity(Gravity.CENTER);
		tvCamera.setTextSize((3f*Data.TEXTSIZE)/100f);
		tvCamera.setTypeface(tf);

		// The Gallery and Facebook labels are shifted by one and two column widths, so each label
		// sits under its own icon.
		tvGallery.setLayoutParams(getMyParams(Data.SCREEN_WIDTH/3,heightOfRlBottomLayer-linVwHeight,linVwHeight,diferenceinsideBtns));
		tvGallery.setText("Gallery");
		tvGallery.setGravity(Gravity.CENTER);
		tvGallery.setTextSize((3f*Data.TEXTSIZE)/100f);
		tvGallery.setTypeface(tf);

		tvFacebook.setLayoutParams(getMyParams(Data.SCREEN_WIDTH/3, heightOfRlBottomLayer-linVwHeight,linVwHeight,diferenceinsideBtns*2));
		tvFacebook.setText("Facebook");
		tvFacebook.setGravity(Gravity.CENTER);
		tvFacebook.setTextSize((3f*Data.TEXTSIZE)/100f);
		tvFacebook.setTypeface(tf);

		// The More button is a square 14% of the width, aligned right under the ad; its icon is 8%
		// of the width with 3% margins. For example, 720 px gives 100, 57 and 21.
		LayoutParams lpOfMoreBtnRL = new LayoutParams((Data.SCREEN_WIDTH*14)/100,(Data.SCREEN_WIDTH*14)/100);
		lpOfMoreBtnRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpOfMoreBtnRL.addRule(RelativeLayout.BELOW,R.id.homeScradview);
		MoreLayout.setLayoutParams(lpOfMoreBtnRL);
		MoreLayout.setBackgroundResource(R.drawable.moreoptionslide);

		LayoutParams lpOfmoreBtnImage = new LayoutParams((Data.SCREEN_WIDTH*8)/100,(Data.SCREEN_WIDTH*8)/100);
		lpOfmoreBtnImage.leftMargin = (Data.SCREEN_WIDTH*3)/100;
		lpOfmoreBtnImage.topMargin= (Data.SCREEN_WIDTH*3)/100;
		MoreBtnImg.setLayoutParams(lpOfmoreBtnImage);
		MoreBtnImg.setBackgroundResource(R.drawable.more);

		// The label is added first; setLayoutParams then replaces the default params that addView
		// gave it.
		mainLAyout.addView(tvToEdit);
		LayoutParams lpTvToEdit = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The top margin puts the label just above the strip: 21% of the height, minus 5% of
		// Data.TEXTSIZE, minus 5% of the width.
		lpTvToEdit.topMargin = (int) (((Data.SCREEN_HEIGHT*21)/100)-((5f*Data.TEXTSIZE)/100f))-((Data.SCREEN_WIDTH*5)/100);
		lpTvToEdit.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tvToEdit.setLayoutParams(lpTvToEdit);

	}
	/**
	 * Decodes a resource into a drawable that repeats along both axes, for tiled backgrounds.
	 * Data.runningActivityContext must already be set.
	 */
	public static BitmapDrawable getBitmapDrawable(int res) {
		final Resources resource = Data.runningActivityContext.getResources();  
		Bitmap bgBitmap = BitmapFactory.decodeResource(resource,res);
		BitmapDrawable bgDrawalble = new BitmapDrawable(bgBitmap);
		bgDrawalble.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		return bgDrawalble;        
	}
	/**
	 * The same decode without tile modes, so the bitmap is drawn once and stretched to its bounds.
	 */
	public static BitmapDrawable getBitmapDrawable1(int res) {
		final Resources resource = Data.runningActivityContext.getResources();  
		Bitmap bgBitmap = BitmapFactory.decodeResource(resource,res);
		BitmapDrawable bgDrawalble = new BitmapDrawable(bgBitmap);
		return bgDrawalble;        
	}

	/**
	 * Builds RelativeLayout params placed by explicit top and left margins instead of layout
	 * rules, matching the absolute pixel layout above.
	 */
	private RelativeLayout.LayoutParams getMyParams(int width,int height,int tM,int lM){

		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
		lp.topMargin = tM;
		lp.leftMargin = lM;

		return lp;
	}

	/**
	 * Loads every MediaStore image path off the UI thread, then binds them to the gallery strip.
	 * The cursor is kept in cc so a tapped position can be turned back into an image _ID, and is
	 * closed when the screen is destroyed.
	 */
	public class GalleryImage extends AsyncTask<Void, Void, String[]>{

		@Override
		protected String[] doInBackground(Void... params) {

			return getImageUri();
		}

		public String[] getImageUri() {

			// A null projection returns every column. The loop below reads column 1 by position,
			// so the path it yields depends on the column order of this query.
			cc = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					null, 
					null, 
					null, 
					null);				
			columnIndex = cc.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

			if (cc != null) {
				try {
					cc.moveToFirst();
					// The array length equals the row count, so an empty store gives an empty
					// array and an empty strip.
					strUrls= new String[cc.getCount()];
					for (int i = 0; i < cc.getCount(); i++) {					
						cc.moveToPosition(i);
						strUrls[i] = "file:///"+cc.getString(1);
					}

				}catch (Exception e) {}
			}

			return strUrls;
		}
		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);

			// Display options are stored in the static field before the adapter is attached. They
			// cache in memory and on disk, honour EXIF rotation, and decode as RGB_565, which uses
			// 2 bytes per pixel instead of 4.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.photothumbnail)
					.showImageForEmptyUri(R.drawable.caution)
					.showImageOnFail(R.drawable.caution)
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();

			galleryView = (Gallery) findViewById(R.id.gallery);

			System.out.println("    image array      "+strUrls+" runningActivityContext   "+Data.runningActivityContext);

			galleryView.setAdapter(new ImageGalleryAdapter(strUrls,Data.runningActivityContext));
			// Sets 50 px between strip items.
			galleryView.setSpacing(50);
			galleryView.setClipChildren(true);
			galleryView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped position is a cursor position because strUrls was filled in
					// cursor order. The row's _ID then forms the content URI.
					cc.moveToPosition(position);	
					int imageID = cc.getInt(columnIndex);
					uri1 = Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageID );
					// This runs on the UI thread inside the click. The photo is downsampled to fit
					// 80% x 50% of the screen, then re-encoded as JPEG at quality 75 and decoded
					// again, so Data.orignalBitmap holds the round-tripped copy.
					Bitmap b1 = BitmapUtil.getDownsampledBitmap(Data.runningActivityContext,uri1,(Data.SCREEN_WIDTH*80)/100,(Data.SCREEN_HEIGHT*50)/100);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					b1.compress(Bitmap.CompressFormat.JPEG, 75, stream);
					byte[] bytesImage = stream.toByteArray();
					b1 = BitmapFactory.decodeByteArray(bytesImage, 0,bytesImage.length);
					Data.orignalBitmap = b1;
					Data.changeActivity("PhotoEditActivity",HomeScreen.this);
				}
			});
		}
	}

	/**
	 * Downloads and decodes a bitmap from a URL, blocking the calling thread. Any failure is
	 * printed and yields null, and both the buffered wrapper and the raw stream are closed in
	 * finally.
	 */
	public Bitmap loadBitmap(String url) {

		InputStream inputStream = null; 
		Bitmap bitmap = null;
		BufferedInputStream in = null;
		try {

			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			conn.connect();
			inputStream = conn.getInputStream();
			in = new BufferedInputStream(inputStream,8192);
			bitmap = BitmapFactory.decodeStream(in);				

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (inputStream != null) {	
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return bitmap;
	}
	/**
	 * IntentForCamera ,For Camera Option
	 * */
	public void intentForCamera(){

		try {

			ContentValues values = new ContentValues();
			// A random UUID title gives each capture its own MediaStore row. The new row's URI is
			// kept in uri1 and passed as EXTRA_OUTPUT, so the camera writes into that row.
			values.put(MediaStore.Images.Media.TITLE,UUID.randomUUID().toString()+".png");
			uri1 = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
			startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
		} catch(Exception e) {
			// Any exception, such as no app to handle the capture intent, shows a toast and starts
			// nothing.
			Toast.makeText(this, "Camera Error", Toast.LENGTH_SHORT).show();
		}


	}
	/**
	 * for getting alL imges from gallery
	 * */
	public void intentForGallery(){
		// Opens the system image picker on external MediaStore images; the result returns with
		// PICK_IMAGE.
		Intent i = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(i, PICK_IMAGE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled, so a cancelled picker or camera leaves the screen as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE: {

				Uri selectedImage = data.getData();
				// ExifInterface is given a path: a file URI's own, or a MediaStore row's DATA
				// column, as LoadImageCamera finds it. A photo without the tag is not turned.
				String picturePath = selectedImage.getPath();
				Cursor cursor = getContentResolver().query(selectedImage, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					picturePath = cursor.getString(0);
					cursor.close();
				}
				// Reset before each pick, so an IOException on this photo does not reuse the value
				// from an earlier one.
				exifOrientation = 0;

				ExifInterface ei;
				try {

					ei = new ExifInterface(picturePath);
					String orientedString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
					if (orientedString != null) {
						exifOrientation = Integer.parseInt(orientedString);
					}

					System.out.println("  orientation      "+orientedString);

				} catch (IOException e) {

					e.printStackTrace();
				}

				// exifOrientation is written on the UI thread before execute, and LoadImage reads
				// it in the background afterwards.
				new LoadImage().execute(selectedImage);



				break;
			}
			case CAMERA_PIC_REQUEST: {

				new LoadImageCamera().execute();
				break;
			}
			}
		}
	}
	/**
	 * Finishes the picker path. It decodes the picked URI downsized, turns it by exifOrientation
	 * into Data.orignalBitmap, then opens PhotoEditActivity; the result lives in Data, so the task
	 * returns null.
	 */
	private class LoadImage extends AsyncTask<Uri, Void, Bitmap>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Data.commonProgressDialog("Fetching Image From Gallery", "Please Wait....", true, HomeScreen.this);

		}

		@Override
		protected Bitmap doInBackground(Uri... params) {

			Bitmap b1 = BitmapUtil.getDownsampledBitmap(Data.runningActivityContext,params[0],(Data.SCREEN_WIDTH*80)/100,(Data.SCREEN_HEIGHT*50)/100);
			// Maps EXIF constants to angles: ROTATE_180 gives 180, ROTATE_90 gives 90 and
			// ROTATE_270 gives 270. Every other value, including 0 and the flip codes, passes 0.
			if (exifOrientation==ExifInterface.ORIENTATION_ROTATE_180) {

				Data.orignalBitmap=Data.imageRotation(b1, 180);

			}else if(exifOrientation==ExifInterface.ORIENTATION_ROTATE_90){

				Data.orignalBitmap=Data.imageRotation(b1, 90);
			}else if(exifOrientation==ExifInterface.ORIENTATION_ROTATE_270){
				Data.orignalBitmap=Data.imageRotation(b1, 270);
			}
			else{
				Data.orignalBitmap=Data.imageRotation(b1, 0);
			}
			// Keeps the picked URI in uri1, alongside the bitmap placed in Data.
			uri1 = params[0];
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			// The progress dialog is closed before the screen change is requested.
			Data.closeProgressDialog();	

			Data.changeActivity("PhotoEditActivity",Data.runningActivityContext);
		} 
	}
	/**
	 * Reads the MediaStore ORIENTATION column, in degrees, for one image. It returns -1 unless the
	 * query yields exactly one row.
	 */
	public  static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
				new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		if (cursor.getCount() != 1) {
			cursor.close();
			return -1;
		}

		cursor.moveToFirst();
		int orientation = cursor.getInt(0);
		cursor.close();
		return orientation;
	}
	/**
	 * The first pass decodes bounds only (inJustDecodeBounds), so srcBitmap stays null and only
	 * outWidth and outHeight are filled. The stream is then reopened for the real decode.
	 */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri) throws IOException {
		InputStream is = context.getContentResolver().openInputStream(photoUri);
		BitmapFactory.Options dbo = new BitmapFactory.Options(); 
		dbo.inJustDecodeBounds = true;
		Bitmap srcBitmap = BitmapFactory.decodeStream(is, null, dbo);
		is.close();

		int rotatedWidth, rotatedHeight;
		int orientation = getOrientation(context, photoUri);
		// For 90 or 270 degrees the stored width and height swap, so the limit is checked against
		// the image as shown; for example, 3000x4000 stored at 90 counts as 4000x3000.
		if (orientation == 90 || orientation == 270) {
			rotatedWidth = dbo.outHeight;
			rotatedHeight = dbo.outWidth;
		} else {
			rotatedWidth = dbo.outWidth;
			rotatedHeight = dbo.outHeight;
		}

		is = context.getContentResolver().openInputStream(photoUri);                
		// inSampleSize is the larger ratio truncated. For example, 4000/576 = 6.94 and 3000/576 =
		// 5.2 give 6, which BitmapFactory rounds down to the power of two 4. A ratio between 1 and
		// 2 gives 1, which means no reduction.
		if (rotatedWidth > MAX_IMAGE_DIMENSION || rotatedHeight > MAX_IMAGE_DIMENSION) {
			float widthRatio = ((float) rotatedWidth) / ((float) MAX_IMAGE_DIMENSION);
			float heightRatio = ((float) rotatedHeight) / ((float) MAX_IMAGE_DIMENSION);
			float maxRatio = Math.max(widthRatio, heightRatio);

			// Create the bitmap from file
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = (int) maxRatio;
			srcBitmap = BitmapFactory.decodeStream(is, null, options);
		} else {
			srcBitmap = BitmapFactory.decodeStream(is);
		}
		is.close();

		/*
		 * if the orientation is not 0 (or -1, which means we don't know), we
		 * have to do a rotation.
		 */
		if (orientation > 0) {
			// postRotate takes degrees, and filter=true smooths the resampled pixels. A 90 or 270
			// turn swaps the output's width and height.
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);

			srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,srcBitmap.getWidth(),
					srcBitmap.getHeight(), matrix, true);
		}
		return srcBitmap;
	}
	/**
	 * Finishes the camera path using uri1, the row intentForCamera created. It reads the capture's
	 * file path and EXIF orientation, downsizes and JPEG round-trips the picture, rotates it into
	 * Data.orignalBitmap, then opens PhotoEditActivity.
	 */
	private class LoadImageCamera extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Data.commonProgressDialog("Fetching Captured Image", "Please Wait....", true, HomeScreen.this);

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri1, projection, null, null, null);
				cursor.moveToFirst();

				ExifInterface ei;
				// ExifInterface is built from a file path, so the row's DATA column is read first.
				String imageFilePath = cursor.getString(0);
				try {
					ei = new ExifInterface(imageFilePath);
					orientation  = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

				} catch (IOException e1) {
					e1.printStackTrace();
				}

				cursor.close();


				InputStream is = null; 
				Options dbo  = new Options();					
				dbo.inJustDecodeBounds = true;
				try {
					is = getContentResolver().openInputStream(uri1);
					is.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				// Same downsampling and quality-75 JPEG round trip as a tap on the strip, so all
				// paths hand the editor a similar bitmap.
				Bitmap b1 = BitmapUtil.getDownsampledBitmap(Data.runningActivityContext,uri1,(Data.SCREEN_WIDTH*80)/100,(Data.SCREEN_HEIGHT*50)/100);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				b1.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				byte[] bytesImage = stream.toByteArray();
				b1 = BitmapFactory.decodeByteArray(bytesImage, 0,bytesImage.length);

				// Same angle mapping as LoadImage, applied to orientation instead of
				// exifOrientation.
				if (orientation==ExifInterface.ORIENTATION_ROTATE_180) {

					Data.orignalBitmap=Data.imageRotation(b1, 180);

				}else if(orientation==ExifInterface.ORIENTATION_ROTATE_90){

					Data.orignalBitmap=Data.imageRotation(b1, 90);
				}else if(orientation==ExifInterface.ORIENTATION_ROTATE_270){
					Data.orignalBitmap=Data.imageRotation(b1, 270);
				}
				else{
					Data.orignalBitmap=Data.imageRotation(b1, 0);
				}
				try {
					stream.close();

				} catch (Exception e) {

					e.printStackTrace();
				}

			} catch (Exception e) {

				e.printStackTrace();
				// cancel(false) makes AsyncTask call onCancelled instead of onPostExecute once
				// doInBackground returns.
				cancel(false);
			}
			return null;
		}

		// A capture that cannot be read keeps Home on screen, with a toast, and opens no editor.
		@Override
		protected void onCancelled() {
			Data.closeProgressDialog();
			Toast.makeText(HomeScreen.this, "Camera Error", Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			Data.closeProgressDialog();	

			Data.changeActivity("PhotoEditActivity",Data.runningActivityContext);
		} 
	}
	@Override
	public void onClick(View v) {
		// Routes by view id, so each case must match a view given this listener in onCreate; any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.rl_cameravw:
			intentForCamera();
			break;
		case R.id.rl_galleryvw:
			intentForGallery();
			break;
		case R.id.rl_facebookvw:

			// The Facebook path sets Data.num to 1 before asking Data.changeActivity for
			// FirstFbLogin.
			Data.num=1;
			Data.changeActivity("FirstFbLogin",Data.runningActivityContext);

			break;	
		case R.id.MoreBtn:
			moreOptionClicked();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// ACTION_DOWN paints white at alpha 0x64 (100 of 255, about 39%) over the pressed column,
		// and ACTION_UP clears it. The More button has no case, so it is never tinted.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
			case R.id.rl_cameravw:
				rl_Camera.setBackgroundColor(Color.parseColor("#64ffffff"));
				break;
			case R.id.rl_galleryvw:
				rl_Gallery.setBackgroundColor(Color.parseColor("#64ffffff"));
				break;
			case R.id.rl_facebookvw:
				rl_Facebook.setBackgroundColor(Color.parseColor("#64ffffff"));
				break;				
			default:
				break;
			}
			break;
		case MotionEvent.ACTION_UP:


			switch (v.getId()) {
			case R.id.rl_cameravw:
				rl_Camera.setBackgroundColor(Color.TRANSPARENT);
				break;
			case R.id.rl_galleryvw:
				rl_Gallery.setBackgroundColor(Color.TRANSPARENT);
				break;
			case R.id.rl_facebookvw:
				rl_Facebook.setBackgroundColor(Color.TRANSPARENT);
				break;				
			default:
				break;
			}

			break;

		default:
			break;
		}
		return false;
	}
	public void moreOptionClicked(){

		showCustomDialog();
	}
	protected void showCustomDialog() {
		FragmentManager fm = getSupportFragmentManager();
		MapViewDialog mapViewDialog = new MapViewDialog();
		// Shows MapViewDialog through the support FragmentManager under the tag mapViewDialog.
		mapViewDialog.show(fm, "mapViewDialog");
	}
	static Button postFeedBack;

	/**
	 * Static entry point for feedback. When the network is up, it passes the stored name to
	 * sendFeedback, or the marker noname when only the default xyz is stored; offline it does
	 * nothing.
	 */
	public static void submitData(){

		boolean nameStored;


		if (Data.isNetworkAvailable(Data.runningActivityContext)) {

			if(HomeScreen.getUserName().equals("xyz")){

				nameStored = false;
			}else{
				nameStored = true;
			}

			if(nameStored){	
				HomeScreen.sendFeedback(HomeScreen.getUserName().toString());

			}
			else{
				HomeScreen.sendFeedback("noname");

			}
		}
	}

	private static String getUserName(){

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Data.runningActivity);
		// xyz is the default when Uname was never saved; submitData treats that value as no name.
		String uName = sp.getString("Uname", "xyz");
		return uName;
	}

	/**
	 * Posts its work through Data.runningActivity.runOnUiThread, so it can be called from any
	 * thread. A name ending in noname gets a form with feedback and name fields; any other name
	 * gets a single feedback field and reuses that name.
	 */
	public static void sendFeedback(final String userName){

		Data.runningActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (Data.isNetworkAvailable(Data.runningActivityContext)) {

					AlertDialog.Builder alert ;

					LayoutInflater inflater = null;

					inflater = LayoutInflater.from(Data.runningActivity);
					alert = new AlertDialog.Builder(Data.runningActivity);
					alert.setMessage("Example Studio");

					if(userName.endsWith("noname")){

						View alertLayout = inflater.inflate(R.layout.layout_custom_dialog, null);					
						final EditText feed = (EditText) alertLayout.findViewById(R.id.feed);
						final EditText name = (EditText) alertLayout.findViewById(R.id.name);

						alert.setView(alertLayout);
						// Only this form is non-cancelable, so it closes only through its buttons.
						alert.setCancelable(false);

						alert.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String feedback = feed.getText().toString();
										String uname = name.getText().toString();
										// Both fields must be non-empty. The name is saved before
										// posting, so the next feedback skips the name field even
										// if this post fails.
										if(feedback.length()>0 && uname.length()>0){
											HomeScreen.setUserName("Uname", uname);
											HomeScreen.postFeedback(uname, feedback);

										}else{
											Toast.makeText(Data.runningActivity, "Please Fill The All Field",
													Toast.LENGTH_SHORT).show();
										}

									}

								});

					}else{
						// A fresh builder replaces the earlier one, so the message is set again on
						// it.
						alert = new AlertDialog.Builder(Data.runningActivity);
						alert.setMessage("Example Studio");

						final EditText feed = new EditText(Data.runningActivity);
						feed.setHint("Feedback");

						alert.setView(feed);
						alert.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String feedback = feed.getText().toString();
										String uname = userName.toString();

										if(feedback.length()>0 && uname.length()>0){
											HomeScreen.postFeedback(uname, feedback);

										}else{
											Toast.makeText(Data.runningActivity, "Please Write The Feedback",
													Toast.LENGTH_SHORT).show();
										}

									}

								});

					}
					AlertDialog dialog = alert.create();

					dialog.show();
				}else{
					// The network is checked again when the dialog would show, and a toast
					// replaces the dialog when offline.
					Data.runningActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(Data.runningActivity.getBaseContext(),"Network Error", Toast.LENGTH_LONG).show();

						}
					});

				}
			}
		});

	}

	/**
	 * Sends the feedback on a new thread, since HttpClient.execute blocks. Every outcome is
	 * reported by a toast posted back through Data.runningActivity.
	 */
	public static void postFeedback(final String names,final String feeds){


		Thread thread = new Thread(new Runnable(){
			public void run() {

				try{


					String feed = feeds;
					String name = names;

					// Spaces and newlines in the message, and spaces in the name and device info,
					// become hyphens before URL encoding; for example, "nice app" becomes
					// "nice-app".
					feed = feed.replaceAll(" ", "-");
					feed = feed.replaceAll("\n", "-");
					name = name.replaceAll(" ", "-");

					String deviceInfo = Data.getDeviceInfo(Data.runningActivity);
					deviceInfo = deviceInfo.replaceAll(" ", "-");

					feed = URLEncoder.encode(feed, "UTF-8");
					name = URLEncoder.encode(name, "UTF-8");
					deviceInfo = URLEncoder.encode(deviceInfo, "UTF-8");

					HttpClient httpClient = new DefaultHttpClient();


					// The parameters are joined to Data.feedbackLink with &, so the link must
					// already carry a query part.
					HttpGet httpGet = new HttpGet(Data.feedbackLink+"&gamename="+"Pixter"+"&message="+ feed+ "&player="+name+"&resolution="+deviceInfo);

					HttpResponse responsePost = httpClient.execute(httpGet);

					String response = null;
					HttpEntity responseEntity = responsePost.getEntity();
					if (responseEntity != null) {
						response = EntityUtils.toString(responseEntity);
					}
					// A null entity leaves response null, so this replace throws and the catch
					// shows Link Error. Otherwise spaces are removed before looking for the feed:
					// marker.
					response = response.replace(" ", "");
					if (response.indexOf("feed:") != -1) {
						response = Data.parseString(response, "feed:");

						// Only a parsed value of submit counts as success; any other value, or a
						// missing marker, toasts Network Error.
						if(response.equals("submit")){

							Data.runningActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(Data.runningActivity.getBaseContext(),"Feedback Submit", Toast.LENGTH_LONG).show();

								}
							});
						}else{
							Data.runningActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(Data.runningActivity.getBaseContext(),"Network Error", Toast.LENGTH_LONG).show();

								}
							});
						}
					}else{
						Data.runningActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(Data.runningActivity.getBaseContext(),"Network Error", Toast.LENGTH_LONG).show();

							}
						});
					}

				}catch(Exception e){
					// Any exception, whether from encoding, the network or parsing, ends here and
					// toasts Link Error.
					Data.runningActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(Data.runningActivity.getBaseContext(),"Link Error", Toast.LENGTH_LONG).show();

						}
					});
					e.printStackTrace();
				}
			}
		});
		thread.start();


	}

	public static void setUserName(final String key, final String value){

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Data.runningActivity);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns once the preferences are stored.
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		// Closes the strip cursor that the tap handler used to turn positions into image IDs.
		if (cc != null)
			cc.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
		// System.exit ends the whole process right after finish, so pressing back on Home quits
		// the app.
		System.exit(0);
		super.onBackPressed();
	}
}
