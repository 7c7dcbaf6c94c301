package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.briveria.dialogs.RateUs_dialog;
import com.briveria.filters.ApplyFilter;
import com.briveria.filters.PhotoProcessing;
import com.briveria.util.Data;
import com.briveria.util.TransitionAnim;

/**
 * Editor screen: one click handler routes every button to the enhance, adjust, orientation and
 * effect handlers, and all of them work on asyncBitmap and the shared Data fields.
 */
@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * Static, so this preview and the done-button layout are shared process-wide rather than owned
	 * by one activity instance.
	 */
	public static DrawImageView preViewImageView;
	public static RelativeLayout doneBtnlayout;
	private RelativeLayout relativeLayout1, relativeLayout2,
			rLOrientationOpt, rLFXHorizontal, rLHlvFilter;
	private Button rotateButton, resetImage;
	private ImageView TitleImage;
	private RelativeLayout TitleLayout;

	Bitmap asyncBitmap;
	/**
	 * View size in pixels. cropImage divides by these to map view coordinates to bitmap
	 * coordinates, so they must be non-zero before a crop.
	 */
	private float ivHeight;
	private float ivWidth;

	private int FXOpt;
	private int OrientationOpt;

	/**
	 * Set to 1 for enhance, 2 for adjust and 3 for edit when a main option is chosen.
	 */
	int mainEditOptClicked;


	boolean rotatBouttonPressed = false;


	/**
	 * The done button is shown before the switch, so an unknown number still reveals it but
	 * applies nothing.
	 */
	public void FXOptOnClick(int FXBtnClicked) {

		FXOpt = FXBtnClicked;
		TransitionAnim.showAnim(doneBtnlayout, 5);

		switch (FXOpt) {

		case 1: // retro

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectRetro();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 2: // pop

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectPop();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 3: // Tint

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectTint();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		// Focus blur is the only effect that draws the circle overlay and takes touch input
		// instead of switching the bottom bar.
		case 4: // focus blur

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = true;
			// View.getWidth() is an int, so this is integer math: a width of 800 gives a radius of
			// 80.
			DrawImageView.circleRadius = preViewImageView.getWidth()
					* 10 / 100;
			// Multiplying before dividing delays truncation. A width of 800 gives x = 800 * 80 /
			// 100 / 4 = 160, and a height of 600 gives y = 600 * 50 / 100 / 4 = 75.
			DrawImageView.circleCenter.x = preViewImageView.getWidth() * 80 / 100 / 4;
			DrawImageView.circleCenter.y = preViewImageView.getHeight() * 50 / 100 / 4;
			// Keeps the starting centre apart from the one touch input moves.
			preViewImageView.origincircleCenter.set(
					DrawImageView.circleCenter.x,
					DrawImageView.circleCenter.y);
			preViewImageView.invalidate();
			imageViewTouch();

			break;

		case 5: // blur

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectBlur();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 6: // sketch

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectSketch();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 7: // Lomo

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectLomo();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 8: // color adj

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectColorADJ();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 9: // warp

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectWarp();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 10: // color chooser

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			showCustomDialog();
			colorChooser();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;

		case 11: // border

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectBorder();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;
			
		case 12: // texture

			preViewImageView.drawRect = false;
			preViewImageView.drawCircle = false;
			preViewImageView.invalidate();
			effectTexture();
			showAndHidebottombar(rLFXHorizontal, rLHlvFilter);
			break;
			
		case 13: // more filter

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

		// Values 1 to 4 map to rotate left, rotate right, flip vertical and flip horizontal. Any
		// other value changes nothing.
		switch (OrientationBtnClicked) {

		case 1: // rotat left

			OrientationOpt = 1;

			// Rotating by 270 turns the image left. The layout params are rebuilt because width
			// and height trade places.
			asyncBitmap = PhotoProcessing.rotate(asyncBitmap, 270);
			preViewImageView
					.setLayoutParams(afterRotateImage(asyncBitmap));
			preViewImageView.setImageBitmap(asyncBitmap);
			// Swaps height and width without a temporary: with height 300 and width 200, height
			// becomes 500, then width 300, then height 200.
			Data.imgHeight = Data.imgHeight + Data.imgWidth;
			Data.imgWidth = Data.imgHeight - Data.imgWidth;
			Data.imgHeight = Data.imgHeight - Data.imgWidth;

			break;

		case 2: // rotat right

			OrientationOpt = 2;
		
			asyncBitmap = PhotoProcessing.rotate(asyncBitmap, 90);
			preViewImageView
					.setLayoutParams(afterRotateImage(asyncBitmap));
			preViewImageView.setImageBitmap(asyncBitmap);
			// Same swap as for the left rotation, since a quarter turn in either direction
			// exchanges the two sides.
			Data.imgHeight = Data.imgHeight + Data.imgWidth;
			Data.imgWidth = Data.imgHeight - Data.imgWidth;
			Data.imgHeight = Data.imgHeight - Data.imgWidth;

			break;

		case 3: // Filp Vertical

			OrientationOpt = 3;
			asyncBitmap = ApplyFilter.applyFilter_Flip(asyncBitmap, 2);
			preViewImageView.setImageBitmap(asyncBitmap);

			break;

		case 4: // flip Horizontal

			OrientationOpt = 4;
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
		switch (v.getId()) {

		// These case values must match the ids given to the reset and rotate buttons.
		case 123456: // reset image Button;

			// Reset points back to the original bitmap. The layout is recomputed because a
			// rotation or crop may have changed the shape.
			Data.tempBitmap = Data.orignalBitmap;
			preViewImageView
					.setLayoutParams(afterRotateImage(Data.tempBitmap));
			preViewImageView.setImageBitmap(Data.tempBitmap);
			break;

		case 123457: // rotat Button
			
			rotatBouttonPressed = true;
			
			preViewImageView.drawRect = false;
			preViewImageView .invalidate();
			
			// Keeps the bitmap as it stood before the orientation edits that follow.
			Data.tempBitmap = asyncBitmap;
			TransitionAnim.showAnim(doneBtnlayout , 5);
			showAndHidebottombar(relativeLayout1, rLOrientationOpt);
			
			// 4 is View.INVISIBLE, which hides the button but keeps its space in the layout.
			rotateButton.setVisibility(4);
				
			break;

		case R.id.doneBtnLayout:
			doneBtnClicked();
			break;

/********************************************************************************
 * 				MAIN OPTION
 *********************************************************************************/
		
		case R.id.lLEnhanceBtn:
			mainEditOptClicked = 1;
			EnhanceOnClick();
			rotateButton.setVisibility(4);
			
			TitleImage.setImageResource(R.drawable.enhance);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			break;

		case R.id.lLAdjBtn:
			mainEditOptClicked = 2;
			AdjOnClick();
			rotateButton.setVisibility(4);
			
			TitleImage.setImageResource(R.drawable.adjustments);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			
			break;

		case R.id.lLEditBtn:
			mainEditOptClicked = 3;
			EditOnClick();
			rotateButton.setVisibility(4);
		
			TitleImage.setImageResource(R.drawable.editagain);
			TransitionAnim.showAnim(TitleLayout ,  2);
			TransitionAnim.showAnim(doneBtnlayout , 5);
			
			break;

		case R.id.lLShareBtn:
			sharingChooser();
			
			// Hiding and then showing the title animates the swap to the share image.
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.share);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			break;

		case R.id.lLHomeBtn:
			// The login activity is finished too, so going home does not return to it.
			if (FirstFbLogin.fragmentActivity != null) {
				FirstFbLogin.fragmentActivity.finish();
			}
			finish();
			
			// Shared state is cleared here. After recycle() these bitmaps can no longer be drawn.
			Data.doneBtnCountForAd = 0;
			Data.orignalBitmap= null;
			Data.tempBitmap.recycle();
			asyncBitmap.recycle();
			break;

		case R.id.lLEditAgainBtn: // back btn

			showAndHidebottombar(relativeLayout2, relativeLayout1);
			resetImage.setVisibility(4);
			break;
			
			
/********************************************************************************
 * 				END...MAIN OPTION
 *********************************************************************************/


		case R.id.lLSaveBtn:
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
			
			EnhanceOptOnClick(1);
			break;

		case R.id.lLInstaBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.instafix);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			EnhanceOptOnClick(2);
			break;

		case R.id.lLSaturateBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.saturation);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			EnhanceOptOnClick(3);
			break;
			
		
		/************** Orientation Option *******************/

		case R.id.lLrotatLeftBtn: // rotat left

			OrientationOptOnClick(1);
			break;

		case R.id.lLrotatRightBtn: // rotat right

			OrientationOptOnClick(2);
			break;

		
		case R.id.lLflipVBtn: // flip Vertical

			OrientationOptOnClick(3);
			break;

		case R.id.lLflipHBtn: // flip Horizontal

			OrientationOptOnClick(4);
			break;

		
			
					
			
		/**************  Ajust Option *******************/
		
		
				
		case R.id.lLCropBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.crop);
			TransitionAnim.showAnim(TitleLayout ,  2); 
			
			AdjOptOnClick(1);
			break;

		case R.id.lLOrientationBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.orientation);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(2);
			break;

		case R.id.lLContrastBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.contrast);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(3);
			break;

		case R.id.lLBrightnessBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.brightness);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(4);
			break;

		case R.id.lLResizeBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.resize);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			AdjOptOnClick(5);
			break;
			
		/**************  FX Option *******************/
			
		case R.id.lLfiltersBtn:
			
			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.filters);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(13);
			break;
			
		case R.id.lLRetro: // retro option

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.retro);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(1);

			break;

		case R.id.lLPop:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.popart);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(2);

			break;
			
		case R.id.lLlomoBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.lomo);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(7);

			break;
			
		case R.id.lLborderBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.border);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(11);

			break;
			
		case R.id.lLtextureBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.texture);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(12);

			break;		
			
		case R.id.lLsketchBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.sketch);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(6);

			break;
			
		case R.id.lLFocusBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.focalblur);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(4);

			break;
			
		case R.id.lLcolouradjustmentsBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.colouradjustments);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(8);

			break;
			
		case R.id.lLwarpBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.warp);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(9);

			break;
			
		case R.id.lLblurBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.blur);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(5);

			break;
			
		case R.id.lLTintBtn:

			TransitionAnim.hideAnim(TitleLayout, 1);
			TitleImage.setImageResource(R.drawable.tint);
			TransitionAnim.showAnim(TitleLayout ,  2);
			
			FXOptOnClick(3);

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

		// If no edit has produced a bitmap yet, the crop works on Data.tempBitmap.
		if (asyncBitmap == null) {

			asyncBitmap = Data.tempBitmap;
		}

		int widthOrg = asyncBitmap.getWidth();
		int heightOrg = asyncBitmap.getHeight();

		// Data keeps the size from before the crop, not the cropped size.
		Data.imgHeight = heightOrg;
		Data.imgWidth = widthOrg;

		// Map the crop rectangle from view coordinates to bitmap coordinates.
		asyncBitmap = Bitmap.createBitmap(asyncBitmap, (int) (DrawImageView.left
				* widthOrg / ivWidth), (int) (DrawImageView.top * heightOrg
				/ ivHeight), (int) (preViewImageView.width * widthOrg
				/ ivWidth), (int) (preViewImageView.height * heightOrg
				/ ivHeight));

		// The crop changes the aspect ratio, so the preview is laid out again before the new
		// bitmap is set.
		preViewImageView
				.setLayoutParams(afterRotateImage(asyncBitmap));
		preViewImageView.setImageBitmap(asyncBitmap);

	}

}
