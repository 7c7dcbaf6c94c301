package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.briveria.dialogs.CustomAlertDialog;
import com.briveria.util.Data;
import com.briveria.util.TransitionAnim;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

	private Button rotateButton;
	private RelativeLayout TitleLayout, relativeLayout1, rLAdjustments,
			rLOrientationOpt, rLFXHorizontal, rLEnhance, rLSeekBar,
			rLHlvFilter;

	public static  RelativeLayout  doneBtnlayout;

	public static DrawImageView preViewImageView;

	private ImageView TitleImage;

	Bitmap asyncBitmap;


	boolean resizeBool, brightnessBool, contrastBool, satutationBool,
			wrapFocus = false;

	/**
	 * 0 means the category bar is open with no sub-option chosen. onBackPressed resets these to 0
	 * so the next press goes up a further level.
	 */
	private int EnhanceOpt = 0, AdjOpt, FXOpt;

	private boolean FX_wrapclicked;

	/**
	 * 1, 2 and 3 select the enhance, adjustments and effects branches of onBackPressed. Any other
	 * value, including the initial 0, means the main bottom bar is showing.
	 */
	int mainEditOptClicked;

	/**
	 * Back walks up one level of the editing menus, judged by mainEditOptClicked and the open
	 * category's sub-option. Only at the top level does it leave the activity. Every branch calls
	 * resetEditedImage, so backing out discards any preview change that was not applied.
	 */
	@Override
	public void onBackPressed() {
		switch (mainEditOptClicked) {
			case 1:
				switch (EnhanceOpt) {

					case 1:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.enhance);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						showAndHidebottombar(rLEnhance, relativeLayout1);
						resetEditedImage();
						EnhanceOpt = 0;
						// These sub-options return straight to the main bar, so both levels are
						// cleared at once.
						mainEditOptClicked = 0;
						break;

					case 2:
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

					case 3:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.enhance);
						TransitionAnim.showAnim(TitleLayout, 2);
						satutationBool = false;
						// Returning from the seek bar keeps mainEditOptClicked, so the enhance bar
						// stays open and the next back press takes the default branch.
						showAndHidebottombar(rLSeekBar, rLEnhance);
						resetEditedImage();
						EnhanceOpt = 0;
						break;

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
			case 2:
				switch (AdjOpt) {
					case 1:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						// The crop rectangle is drawn over the preview, so it must be switched off
						// and redrawn, or it stays on screen after leaving.
						preViewImageView.drawRect = false;
						preViewImageView.invalidate();
						showAndHidebottombar(rLAdjustments, relativeLayout1);
						resetEditedImage();
						AdjOpt = 0;
						mainEditOptClicked = 0;
						break;
					case 2:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						// These sub-options fall back to the adjustments bar, not the main bar, so
						// the done button is shown again and mainEditOptClicked is kept.
						TransitionAnim.showAnim(doneBtnlayout, 5);
						showAndHidebottombar(rLOrientationOpt, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case 3:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						// Clearing the seek-bar mode flag keeps a later seek-bar change from being
						// applied as contrast.
						contrastBool = false;
						showAndHidebottombar(rLSeekBar, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case 4:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.adjustments);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						brightnessBool = false;
						showAndHidebottombar(rLSeekBar, rLAdjustments);
						resetEditedImage();
						AdjOpt = 0;
						break;
					case 5:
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
			case 3:
				switch (FXOpt) {
					case 1:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						// The done button is hidden and then shown again; keep this order so it
						// ends up visible over the filter list.
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 2:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 3:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 4:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						// Unlike the other effects, this one returns straight to the main bar and
						// clears its circle overlay.
						mainEditOptClicked = 0;
						resetEditedImage();

						TransitionAnim.hideAnim(doneBtnlayout, 7);
						rotateButton.setVisibility(View.VISIBLE);
						preViewImageView.drawCircle = false;
						preViewImageView.invalidate();
						showAndHidebottombar(rLFXHorizontal, relativeLayout1);
						FXOpt = 0;
						break;
					case 5:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						resetEditedImage();
						FXOpt = 0;
						break;
					case 6:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 7:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 8:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 9:
						// Back takes two presses here. The first only drops the active wrap circle
						// and focus while FXOpt stays 9. The second leaves the filter.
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
					case 10:
						FXOpt = 0;
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						break;
					case 11:
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						FXOpt = 0;
						break;
					case 12:
						FXOpt = 0;
						TransitionAnim.hideAnim(TitleLayout, 1);
						TitleImage.setImageResource(R.drawable.effects);
						TransitionAnim.showAnim(TitleLayout, 2);
						TransitionAnim.hideAnim(doneBtnlayout, 7);
						TransitionAnim.showAnim(doneBtnlayout, 5);
						resetEditedImage();
						showAndHidebottombar(rLHlvFilter, rLFXHorizontal);
						break;
					case 13:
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
						// At the effects bar level, back also clears any circle overlay before
						// returning to the main bar.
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

				// At the top level an unsaved image prompts before the activity closes.
				if (Data.isImageNotSaved) {

					// The dialog is attached to the activity recorded in Data.runningActivity
					// rather than through this.
					final FragmentManager fm = Data.runningActivity.getSupportFragmentManager();

					Bundle args = new Bundle();
					args.putString("alertHeading", "Alert");
					args.putString("alertMessage",
							"Do you want to save this image ?");
					CustomAlertDialog progress = new CustomAlertDialog() {

						@Override
						public void cancelClicked() {
							// Both bitmaps are recycled before finishing, so nothing may draw them
							// after this point.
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
					progress.setArguments(args);
					// A non-cancelable dialog means the user must pick an answer; back cannot
					// dismiss it and leave the activity half-closed.
					progress.setCancelable(false);
					progress.show(fm, "CustomAlertDialog");
				} else {
					// finish() runs before the default back handling. doneBtnCountForAd restarts
					// at 0 only when the activity is left without the save prompt.
					finish();
					super.onBackPressed();
					Data.doneBtnCountForAd = 0;
				}
				break;
		}
	}

}
