package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.briveria.adapters.ColorChooser;
import com.briveria.adapters.FilterListAdapter;
import com.briveria.filters.ApplyFilter;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;
import com.briveria.util.TransitionAnim;

/**
 * Photo editing screen. The preview image view, caption text and done bar are static, so filter
 * callbacks and other classes reach them without holding this activity.
 */
@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {
	public static DrawImageView preViewImageView;
	public static TextView textView;
	private HorizontalListView hlvfilterStrip;
	private RelativeLayout relativeLayout1, rLEnhance, rLAdjustments,
			rLOrientationOpt, rLSeekBar, rLFXHorizontal;
	public static RelativeLayout doneBtnlayout;
	public static int heightOfButtomRL;
	int heightOfUpperRL, topMarginOfButtomRL;
	/**
	 * Thumbnail source for the filter strips. smallThumbs overwrites it with each filtered result,
	 * then rebuilds it from Data.tempBitmap.
	 */
	static Bitmap SmallIcon;
	boolean resizeBool, brightnessBool, contrastBool, satutationBool;
	private float ivWidth, ivHeight;
	private SeekBar seekBar;
	private String colorString = "#d93d78";
	int topMargin;
	public static boolean isCreatingThumb = false;
	/**
	 * Pending edit result. It stays apart from Data.tempBitmap until setEditedImage commits it, so
	 * the committed image remains available for reset.
	 */
	Bitmap asyncBitmap;
	private LinearLayout[] adjustmentsLayouts = new LinearLayout[5];

	public void effectTexture() {
		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		// Each strip cell is 13% of the screen width plus a 1% divider. On a 1080 px screen that
		// is (140 + 10) * 7 = 1050 px.
		lparams.width = (((Data.SCREEN_WIDTH * 13 / 100) + (Data.SCREEN_WIDTH * 1 / 100)) * 7);
		// 80% of the bottom bar in height with a 10% top margin, so the strip sits centred
		// vertically.
		lparams.height = (heightOfButtomRL * 80 / 100);
		lparams.topMargin = (heightOfButtomRL * 10 / 100);
		// A strip wider than the screen scrolls and starts 5% in. A narrower one is centred,
		// giving (1080 - 1050) / 2 = 15 px in the example above.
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
		// smallThumbs just loaded the thumbnail's pixels into ApplyFilter. They must be replaced
		// with the full image before any item click, or the filter would run on thumbnail data.
		// Keep this after setAdapter.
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
							// Filter numbers start at 1, so the list position is shifted by one.
							temp = ApplyFilter.applyTexture(Data.tempBitmap,
									position + 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return temp;
					}

					@Override
					protected void onPostExecute(Bitmap aResult) {
						// The result becomes the preview only. Data.tempBitmap changes when
						// setEditedImage runs.
						asyncBitmap = Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});
	}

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
						asyncBitmap = Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});
	}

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
						asyncBitmap = aResult;
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();

					}
				}.execute();
			}
		});

	}

	public void colorChooser() {

		RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) hlvfilterStrip
				.getLayoutParams();
		// Sized for 28 colour swatches using the same cell width as the filter strips.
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
				// Kept so the chosen colour outlives this listener. The caption is recoloured at
				// once.
				colorString = Data.colorCode[position];
				textView.setTextColor(Color.parseColor(Data.colorCode[position]));
			}
		});

	}

	public void setEditedImage() {
		// Commits the preview as the new base image and clears the pending result.
		Data.tempBitmap = asyncBitmap;
		preViewImageView.setImageBitmap(asyncBitmap);
		asyncBitmap = null;
	}

	public void resetEditedImage() {
		// Discards the pending edit by pointing it back at the committed image. The view layout is
		// recomputed because the committed image may differ in orientation.
		asyncBitmap = Data.tempBitmap;
		preViewImageView.setLayoutParams(afterRotateImage(Data.tempBitmap));
		preViewImageView.setImageBitmap(asyncBitmap);
	}

	/**
	 * progress is a percentage of the original view size, where 100 is unchanged. Example: ivWidth
	 * 800 at 50 gives 400 px wide and leftMargin (1080 - 400) / 2 = 340. The top margin centres
	 * the image over the upper bar plus the bottom bar's offset.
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
	 * check selects the filter family and length the number of variants, numbered 1..length. If
	 * check matches no case, or a filter throws, that slot stays null.
	 */
	public Bitmap[] smallThumbs(int check, int length) {
		
		// These globals are overwritten here. Callers that filter the full image afterwards must
		// reload them.
		ApplyFilter.bittoarr = (AndroidUtils.bitmapToIntArray(SmallIcon));
		ApplyFilter.effectWidth = (SmallIcon.getWidth());
		ApplyFilter.effectHeight = (SmallIcon.getHeight());
		Bitmap[] bitmap = new Bitmap[length];
		for (int i = 0; i < bitmap.length; i++) {
			switch (check) {
			case 1:
				try {
					SmallIcon = ApplyFilter.applyFilter_RetroEffect(SmallIcon,i + 1);
				    bitmap[i] = SmallIcon;
					// Each variant must start from an unfiltered square icon, 10% of the screen
					// width on a side, not from the previous variant's output.
					SmallIcon = Bitmap.createScaledBitmap(Data.tempBitmap,
								Data.SCREEN_WIDTH * 10 / 100, Data.SCREEN_WIDTH * 10 / 100,
								true);
			    } catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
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
			// Builds the same texture thumbnails as case 11.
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
		return bitmap;
	}

	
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
	 * Remembers the last chosen option of each bottom bar.
	 */
	private int EnhanceOpt = 0, AdjOpt;

	/**
	 * Choices act only while Data.animation is true. Values other than 1 to 3 do nothing.
	 */
	public void EnhanceOptOnClick(int choice) {
		if (Data.animation) {
			switch (choice) {
			case 1:
				EnhanceOpt = 1;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				enhanceHDR();
				break;
			case 2:
				EnhanceOpt = 2;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				enhanceInsta_fix();
				break;
			case 3:
				EnhanceOpt = 3;
				TransitionAnim.showAnim(doneBtnlayout, 5);
				// Tells the seek bar handler that it now controls saturation, starting from 0.
				satutationBool = true;
				seekBar.setProgress(0);
				showAndHidebottombar(rLEnhance, rLSeekBar);
				break;
			}
		}
	}

	public void AdjOptOnClick(int choice) {
		switch (choice) {
		case 1:
			AdjOpt = 1;
			TransitionAnim.showAnim(doneBtnlayout, 5);
			preViewImageView.drawRect = true;
			// The crop rectangle starts at 15% of the view's width and height, and spans 30% of
			// the width and 20% of the height. For a 1000x800 view: left 150, top 120, right 450,
			// bottom 280.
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

			// The rectangle is copied into the fields that touch handling moves, so dragging
			// starts from the drawn box.
			DrawImageView.left = preViewImageView.rect.left;
			preViewImageView.right = preViewImageView.rect.right;
			DrawImageView.top = preViewImageView.rect.top;
			preViewImageView.bottom = preViewImageView.rect.bottom;
			preViewImageView.width = preViewImageView.rect.right
					- preViewImageView.rect.left;
			preViewImageView.height = preViewImageView.rect.bottom
					- preViewImageView.rect.top;
			preViewImageView.invalidate();
			imageViewTouch();
			btnFocus(adjustmentsLayouts[0]);
			TransitionAnim.showAnim(doneBtnlayout, 5);
			break;
		case 2:
			AdjOpt = 2;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			// The pending edit is committed before the orientation options work on
			// Data.tempBitmap.
			Data.tempBitmap = asyncBitmap;

			TransitionAnim.showAnim(doneBtnlayout, 5);
			showAndHidebottombar(rLAdjustments, rLOrientationOpt);
			break;
		case 3:
			AdjOpt = 3;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			seekBar.setProgress(0);
			contrastBool = true;
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[2]);
			break;
		case 4:
			AdjOpt = 4;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			seekBar.setProgress(0);
			brightnessBool = true;
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[3]);
			break;
		case 5:
			AdjOpt = 5;
			preViewImageView.drawRect = false;
			preViewImageView.invalidate();
			TransitionAnim.showAnim(doneBtnlayout, 5);
			// Resize starts at 100, meaning the current size. Contrast and brightness start at 0.
			seekBar.setProgress(100);
			resizeBool = true;
			TransitionAnim.showAnim(rLSeekBar, 5);
			showAndHidebottombar(rLAdjustments, rLSeekBar);
			btnFocus(adjustmentsLayouts[4]);
			break;
		}
	}
}
