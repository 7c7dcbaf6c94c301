package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.briveria.dialogs.SaveImageDilog;
import com.briveria.util.Data;
import com.briveria.util.TransitionAnim;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

	private RelativeLayout relativeLayout1, relativeLayout2;
	boolean satutationBool, brightnessBool, contrastBool, resizeBool;
	private Button resetImage;
	private LinearLayout editStartlayout[] = new LinearLayout[4];
	private LinearLayout enhanceLayouts[] = new LinearLayout[3];
	private LinearLayout adjustmentsLayouts[] = new LinearLayout[5];
	private LinearLayout FXLayouts[] = new LinearLayout[13];

	private RelativeLayout rLEnhance, rLAdjustments, rLFXHorizontal,
			rLOrientationOpt, rLSeekBar, rLHlvFilter;
	public static RelativeLayout doneBtnlayout;

	private float ivWidth, ivHeight;
	// global variables to indicate that which bottom bar option is clicked Main
	// edit options 1 to 4 and then those will contains its sub options value
	int optCliked, mainEditOptClicked;
	int bitmapHeight, bitmapWidth, topMarginOfButtomRL, heightOfUpperRL;
	public static DrawImageView preViewImageView;
	boolean rotatBouttonPressed = false;

	// class variables to get option values
	private int EnhanceOpt = 0, AdjOpt, FXOpt;
	Bitmap asyncBitmap;

	/**
	 * Runs the Done action for whatever edit is in progress. A pending rotation is handled first
	 * and ignores mainEditOptClicked. Otherwise the sub-option code (EnhanceOpt, AdjOpt or FXOpt)
	 * picks the branch. Codes 1 and up mean a tool was just applied and its result must be kept.
	 * 100, 200 and 300 mean it was already kept, so this Done leaves the section. Any other code,
	 * such as 0, returns to the main bar.
	 */
	public void doneBtnClicked() {
		// This call plus the ones inside some branches can advance the ad counter twice on a
		// single Done tap.
		showInterstitialAd();
		// rotat image else other
		if (rotatBouttonPressed == true) {
			// Keeps the rotated bitmap as the working image before the orientation bar is closed.
			Data.tempBitmap = asyncBitmap;
			Data.isImageNotSaved = true;
			TransitionAnim.hideAnim(doneBtnlayout, 7);
			showAndHidebottombar(rLOrientationOpt, relativeLayout1);
			rotatBouttonPressed = false;
			mainEditOptClicked = 0;
		} else {
			switch (mainEditOptClicked) {
			case 1:
				optCliked = EnhanceOpt;
				switch (optCliked) {
				case 1:
					EnhanceOpt = 100;
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLEnhance, relativeLayout2);

					break;
				case 2:
					EnhanceOpt = 100;
					mainEditOptClicked = 0;
					showInterstitialAd();
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLEnhance, relativeLayout2);
					break;
				case 3:
					EnhanceOpt = 100;
					Data.tempBitmap = asyncBitmap;
					// mainEditOptClicked is not reset here, so the next Done reaches case 100 and
					// closes the Enhance section.
					showAndHidebottombar(rLSeekBar, rLEnhance);
					satutationBool = false;
					break;
				case 100:
					showInterstitialAd();
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					showAndHidebottombar(rLEnhance, relativeLayout2);
					resetImage.setVisibility(View.VISIBLE);
					Data.isImageNotSaved = true;
					break;

				default:
					mainEditOptClicked = 0;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					showAndHidebottombar(rLEnhance, relativeLayout1);

					break;
				}
				break;
			case 2:
				optCliked = AdjOpt;
				switch (optCliked) {
				case 1:
					AdjOpt = 200;
					mainEditOptClicked = 0;
					showInterstitialAd();
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					// The crop rectangle overlay is turned off and redrawn before cropImage runs.
					// asyncBitmap is copied to Data.tempBitmap only after the crop.
					PhotoEditActivity.preViewImageView.drawRect = false;
					PhotoEditActivity.preViewImageView.invalidate();
					cropImage();
					Data.isImageNotSaved = true;
					Data.tempBitmap = asyncBitmap;
					showAndHidebottombar(rLAdjustments, relativeLayout2);
					resetImage.setVisibility(View.VISIBLE);
					break;
				case 2:
					AdjOpt = 200;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLOrientationOpt, rLAdjustments);
					break;
				case 3:
					AdjOpt = 200;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					contrastBool = false;
					break;

				case 4:
					AdjOpt = 200;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					brightnessBool = false;
					break;

				case 5:
					AdjOpt = 200;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					// The preview is resized to the new bitmap's aspect ratio before it is shown,
					// using afterRotateImage.
					PhotoEditActivity.preViewImageView
							.setLayoutParams(afterRotateImage(asyncBitmap));
					PhotoEditActivity.preViewImageView
							.setImageBitmap(asyncBitmap);
					resizeBool = false;
					showAndHidebottombar(rLSeekBar, rLAdjustments);
					break;
				case 200:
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
			case 3:
				optCliked = FXOpt;
				switch (optCliked) {
				case 1:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case 2:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case 3:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;

				case 4:
					FXOpt = 300;
					mainEditOptClicked = 0;
					showInterstitialAd();
					// The focus circle overlay is cleared before the focused result is taken.
					// Unlike the other FX tools, the working image comes from getFocusBitmap
					// rather than asyncBitmap.
					PhotoEditActivity.preViewImageView.drawCircle = false;
					PhotoEditActivity.preViewImageView.invalidate();
					Data.tempBitmap = getFocusBitmap();
					Data.isImageNotSaved = true;
					TransitionAnim.hideAnim(doneBtnlayout, 7);
					resetImage.setVisibility(View.VISIBLE);
					showAndHidebottombar(rLFXHorizontal, relativeLayout2);
					break;

				case 5:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 6:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 7:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 8:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 9:
					FXOpt = 300;
					PhotoEditActivity.preViewImageView.drawCircle = false;
					PhotoEditActivity.preViewImageView.invalidate();
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 10:
					break;
				case 11:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 12:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 13:
					FXOpt = 300;
					Data.tempBitmap = asyncBitmap;
					Data.isImageNotSaved = true;
					showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
					break;
				case 300:
					// Unlike EnhanceOpt and AdjOpt, FXOpt goes back to 0. A later Done in FX with
					// no tool chosen therefore takes the default branch.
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
		// The counter is checked before it is incremented, and 0 is excluded. The ad shows when
		// the counter reads 5, 10, 15 and so on.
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
		// The cast truncates. For example, 14sp at a scaled density of 1.33 is 18.62, which
		// becomes 18px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				(float) sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * To resize image after rotate to show in exact center position under rotate image 
	 * 
	 * @param rotateImage
	 * @return layout params for the preview image
	 */
	public RelativeLayout.LayoutParams afterRotateImage(Bitmap rotateImage) {
		// The target box is square: 60% of screen width on screens narrower than 480px, otherwise
		// the full width.
		if (Data.SCREEN_WIDTH < 480) {
			ivWidth = (Data.SCREEN_WIDTH * 60) / 100;
			ivHeight = (Data.SCREEN_WIDTH * 60) / 100;
		} else {
			ivWidth = Data.SCREEN_WIDTH;
			ivHeight = Data.SCREEN_WIDTH;
		}

		bitmapWidth = rotateImage.getWidth();
		bitmapHeight = rotateImage.getHeight();
		// Fits the bitmap inside the box by the side with the larger ratio, keeping its aspect.
		// For example, a 720 box and a 1000x500 bitmap give ratios 1.39 and 0.69, so the height
		// becomes 500 / 1.39 = 360 and the width stays 720.
		if (bitmapWidth / ivWidth <= bitmapHeight / ivHeight) {
			ivWidth = (int) (bitmapWidth / (bitmapHeight / ivHeight));
		} else {
			ivHeight = (int) (bitmapHeight / (bitmapWidth / ivWidth));
		}
		RelativeLayout.LayoutParams lpOfButtomRL = new RelativeLayout.LayoutParams((int) ivWidth,
				(int) ivHeight);
		// Centres the preview vertically in the space from 0 to topMarginOfButtomRL +
		// heightOfUpperRL, and horizontally on the screen.
		lpOfButtomRL.topMargin = (topMarginOfButtomRL + heightOfUpperRL - (int) ivHeight) / 2;
		lpOfButtomRL.leftMargin = (Data.SCREEN_WIDTH - ((int) ivWidth)) / 2;
		return lpOfButtomRL;
	}

	/**
	 * To open alert box for image saving
	 * 
	 */
	public void openDialogTosave() {
		FragmentManager fm = getSupportFragmentManager();
		SaveImageDilog saveDialog = new SaveImageDilog();
		saveDialog.show(fm, "mapViewDialog");
	}

	/**
	 * To save image inside new folder Pixter under sdcard
	 * 
	 * @param jpegName
	 */
	public static void saveImageInSDcard(String jpegName) {
		String newFolder = "/Pixter";
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		File myNewFolder = new File(extStorageDirectory + newFolder);
		// Nothing is saved if the folder is missing and mkdir fails. mkdir creates only the last
		// level, not missing parents.
		if (myNewFolder.exists()) {
			savePhoto(jpegName);
		} else if (myNewFolder.mkdir()) {
			savePhoto(jpegName);
		}
	}

	/**
	 * To save image as JPEG with high quality inside sdcard and scan that so
	 * that "gallery" can view that without refreshing storage
	 * 
	 * @param name
	 */
	@SuppressLint("SdCardPath")
	public static void savePhoto(String name) {
		Bitmap imageToSave;
		// A quality of 0 is treated as unset. It is replaced by 100, and that value stays in
		// Data.quality for later saves.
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
			fout = new FileOutputStream(new File("/mnt/sdcard/Pixter/pixter_"
					+ name + ".jpg"));
			// JPEG compression is always at 100 here. The chosen quality is applied earlier, by
			// changeQualityTo_saveImage.
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fout);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Scanning registers the new file with the media store so galleries list it. The
		// completion callback does nothing.
		MediaScannerConnection.scanFile(Data.runningActivityContext,
				new String[] { "/mnt/sdcard/Pixter/pixter_" + name + ".jpg" },
				null, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
					}
				});

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN highlights only the pressed item. ACTION_UP clears every row. Any other
		// action, such as cancel, clears only the FX row.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (v.getId()) {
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

			// Indices here must stay within the array sizes set above: 4, 3, 5 and 13 items.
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
			// feedbackLayout shares the last FX slot, index 12.
			case R.id.feedbackLayout:
				btnFocus(FXLayouts[12]);
				break;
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
		// Returning false leaves the event unconsumed, so the view's click handling still runs
		// after the highlight changes.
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
		// Alpha 00 makes this fully transparent whatever the RGB part is.
		view.setBackgroundColor(Color.parseColor("#0053514c"));

	}
	/**
	 * Sets the bottom bar background color of a view
	 * 
	 * @param view
	 */
	public void bottomLayoutBackground(View view) {
		// A six-digit colour string is parsed as fully opaque.
		view.setBackgroundColor(Color.parseColor("#53514c"));
	}

}
