package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.briveria.adapters.FilterListAdapter;
import com.briveria.filters.ApplyFilter;
import com.briveria.util.Data;
import com.briveria.util.HorizontalListView;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Height of the bottom bar; every strip layout takes 80% of it as height and 10% as top
	 * margin, which leaves 10% below and centres the strip vertically.
	 */
	public static int heightOfButtomRL;
	public static DrawImageView preViewImageView;
	public static boolean isCreatingThumb=false;

	/**
	 * Latest filtered result. Some tasks assign it on the worker thread, so with overlapping taps
	 * the last task to finish decides what it holds.
	 */
	Bitmap asyncBitmap;
	
	private HorizontalListView hlvfilterStrip;
	
	/**
	 * 1-based warp index for the circle effects. It is set before the task starts because
	 * doInBackground reads the field, not the tap position.
	 */
	int indexforEffects;
	int topMargin;
	boolean wrapFocus=false;
	
	private boolean FX_wrapclicked;
	
	public void effectSketch(){
		
		// The strip is sized for N thumbnails, each 13% of the screen width plus a 1% gap matching
		// the divider width. Example with SCREEN_WIDTH 480 and N 5: (62 + 4) * 5 = 330, so
		// leftMargin = (480 - 330) / 2 = 75.
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		hlvLayoutparams.width=(Data.SCREEN_WIDTH*13/100+Data.SCREEN_WIDTH/100)*5; 
		hlvLayoutparams.height=heightOfButtomRL*80/100;
		hlvLayoutparams.topMargin=heightOfButtomRL*10/100;
		// A strip as wide as the screen or wider keeps a fixed 5% left margin (24 px at 480) and
		// relies on horizontal scrolling instead of centring.
		if (hlvLayoutparams.width>=Data.SCREEN_WIDTH) {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH*5)/100;
		} else {
			hlvLayoutparams.leftMargin=(Data.SCREEN_WIDTH-hlvLayoutparams.width)/2;
		}  
		hlvfilterStrip.setLayoutParams(hlvLayoutparams);
		
		hlvfilterStrip.setAdapter(new FilterListAdapter(this, smallThumbs(4,6)));
		hlvfilterStrip.setDividerWidth(Data.SCREEN_WIDTH/100);
		
		// The pixel array and size are read from Data.tempBitmap only when an effect method runs.
		// If that bitmap changes afterwards, these static fields keep describing the old image
		// until an effect method is called again.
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

							// Each tap starts a new task with its own progress dialog. Nothing
							// here prevents a second tap while one is still running.
							Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}

						
						@Override
						protected Bitmap doInBackground(Void... params) {
							Bitmap temp = null;
							try {
								// Filter indices are 1-based, so the first thumbnail passes 1.
								temp = ApplyFilter.applyFilter_sketchEffect(
										Data.tempBitmap, position+1);} 
							catch (Exception e) {
								// temp stays null when the filter throws, and that null reaches
								// setImageBitmap.
								e.printStackTrace();}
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
	
	
	public void effectPop() {

		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		// Sized for 7 thumbnail slots.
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
								// The pop-art filter takes position + 101, so the first thumbnail
								// passes 101 rather than 1.
								temp = ApplyFilter.applyFilter_POPART(Data.tempBitmap,position + 101);} 
							catch (FileNotFoundException e) {
								e.printStackTrace();} 
							catch (IOException e) {
								e.printStackTrace();}
							return temp;
							}
						
						@Override
						protected void onPostExecute(Bitmap aResult) {	
							asyncBitmap = aResult;
							preViewImageView.setImageBitmap(asyncBitmap);
							Data.closeProgressBarDialog();
							}
						} .execute();
			
				}
					});	

	}
	
	public void effectWarp() {

		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		// Sized for 17 slots. At 480 px that is 1122 px, so the 5% margin branch applies.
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
				
				wrapFocus=true;
				// these warp effects are centred on a circle the user can move on the preview
				if ((position+1==9)||(position+1==13)||(position+1==14)) {
					
					indexforEffects=position+1;
					
					FX_wrapclicked=true;
					
					// Radius is 10% of the preview width, e.g. 40 for a 400 px preview.
					DrawImageView.circleRadius=preViewImageView.getWidth()*10/100;
					
					// The centre starts at a quarter of 80% of the width and a quarter of 50% of
					// the height. For a 400 x 600 preview that gives (80, 75).
					DrawImageView.circleCenter.x=(preViewImageView.getWidth()*80/100)/4;
					DrawImageView.circleCenter.y=(preViewImageView.getHeight()*50/100)/4;
					
					// The starting centre is kept separately from the live centre so the two can
					// be compared after the circle is moved.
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

					
					// The circle is redrawn right away, without waiting for the filter task to
					// finish.
					preViewImageView.invalidate();

					
					imageViewTouch();
					
					} else {
					
					// Hide the circle left over from a previous circle effect before the new
					// result arrives.
					preViewImageView.drawCircle=false;
					preViewImageView.invalidate();
					
					
					new AsyncTask<Void, Void, Bitmap>() {
					
					@Override
					protected void onPreExecute() {
						Data.commonProgressBarDialog("Processing Image", "Please Wait...", false, PhotoEditActivity.this);}
					
					@Override
					protected Bitmap doInBackground(Void... params) {
						
						try {
							 // The static flag is cleared on the worker thread before each
							 // non-circle warp. The circle branch does not touch it.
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
	
	
	public void effectBlur() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		// Sized for 12 slots.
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
	
	public void effectLomo() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		// Sized for 7 slots.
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
	
		public void effectRetro() {
		
		RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
		// Sized for 14 slots.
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
						// The preview receives a bitmap made from the filter output, not the
						// output object itself.
						asyncBitmap=Bitmap.createBitmap(aResult);
						preViewImageView.setImageBitmap(asyncBitmap);
						Data.closeProgressBarDialog();
						}
					}.execute();
				
			}
		});
		
	}
	
		
		public void effectBorder() {
			
			RelativeLayout.LayoutParams hlvLayoutparams=(android.widget.RelativeLayout.LayoutParams) hlvfilterStrip.getLayoutParams();
			// Sized for 18 slots.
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
											// Border thickness is 5% of the source width, e.g. 50
											// px for a 1000 px wide image. Integer division
											// truncates it.
											temp = ApplyFilter.addWhiteBorder(Data.tempBitmap, Data.tempBitmap.getWidth() * 5 / 100,position+1);}
										catch (Exception e) {
											e.printStackTrace();}
										return temp;
										}


										@Override
										protected void onPostExecute(Bitmap aResult) {	
											asyncBitmap=Bitmap.createBitmap(aResult);
											preViewImageView.setImageBitmap(asyncBitmap);
											Data.closeProgressBarDialog();
											}
										}.execute();
							 }
						});	

		}


}
