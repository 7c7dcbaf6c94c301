package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.briveria.filters.ApplyFilter;
import com.briveria.util.Data;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements
	View.OnClickListener, View.OnTouchListener {

	/**
	 * Static, so these views are shared by every instance of the activity and must be assigned
	 * before the listener runs.
	 */
	public static DrawImageView preViewImageView;
	public static TextView textView;
	public static RelativeLayout textLayout;

	/**
	 * Checked before isMoveTextView, so a touch landing on both the zoom button and the text view
	 * resizes rather than moves.
	 */
	boolean isZoom = false;

	boolean isMoveTextView = false;

	Bitmap asyncBitmap;

	private RelativeLayout editMainLayout;
	private ScaleGestureDetector SGD;
	private float ivWidth;
	private float ivHeight;
	Point intialPoint;
	int indexforEffects;
	int topMargin;
	ImageView zoomButton;

	/*This part of code is used to resize or move rectangle,cicle*/
	/* TOUCH LISTENER DEFINED FOR EDIT IMAGEVIEW */
	public void imageViewTouch() {
		// Registers the listener on editMainLayout. SGD, zoomButton, ivWidth and ivHeight must be
		// set before the first touch, since every event reads them.
		editMainLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				SGD.onTouchEvent(event);
				DrawImageView drawView = preViewImageView;
				// Grab tolerance of 20 dp on each side of a line. At density 2.0 it is 40 px, so
				// an edge can be caught anywhere within an 80 px band.
				float temp = 20 * Data.density;
				// Shifts coordinates into textLayout's frame. All later hit tests and rectangle
				// math use this frame, but SGD was fed the unshifted event above, so these two
				// lines must keep their order.
				event.offsetLocation(-textLayout.getLeft(),
						-textLayout.getTop());

				/* Find what was touched: text box, a rectangle edge or corner, or the circle */
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Start point of the drag. All move offsets are measured from it until a clamp
					// rebases it.
					drawView.originPoint.set((int) event.getX(),
							(int) event.getY());
					isZoom = false;
					isMoveTextView = false;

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

							// Corners are tested before edges because each corner window overlaps
							// two edge windows. Reordering would make a corner grab resize only
							// one side.
							if (drawView.rect.left < (int) event.getX() + temp
									&& drawView.rect.left > (int) event.getX()
									- temp
									&& drawView.rect.top < (int) event.getY()
									+ temp
									&& drawView.rect.top > (int) event.getY()
									- temp) {
								drawView.touchLine = "lefttop";
								drawView.drawLeft = true;
								drawView.drawTop = true;
							}

							else if (drawView.rect.left < (int) event.getX()
									+ temp
									&& drawView.rect.left > (int) event.getX()
									- temp
									&& drawView.rect.bottom < (int) event
											.getY()
											+ temp
									&& drawView.rect.bottom > (int) event
											.getY()
											- temp) {
								drawView.touchLine = "leftbottom";
								drawView.drawLeft = true;
								drawView.drawBottom = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ temp
									&& drawView.rect.right > (int) event.getX()
									- temp
									&& drawView.rect.top < (int) event.getY()
									+ temp
									&& drawView.rect.top > (int) event.getY()
									- temp) {
								drawView.touchLine = "righttop";
								drawView.drawRight = true;
								drawView.drawTop = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ temp
									&& drawView.rect.right > (int) event.getX()
									- temp
									&& drawView.rect.bottom < (int) event
											.getY()
											+ temp
									&& drawView.rect.bottom > (int) event
											.getY()
											- temp) {
								drawView.touchLine = "rightbottom";
								drawView.drawRight = true;
								drawView.drawBottom = true;
							}

							else if (drawView.rect.left < (int) event.getX()
									+ temp
									&& drawView.rect.left > (int) event.getX()
									- temp
									&& event.getY() > drawView.rect.top
									&& event.getY() < drawView.rect.bottom) {
								drawView.touchLine = "left";
								drawView.drawLeft = true;
							}

							else if (drawView.rect.right < (int) event.getX()
									+ temp
									&& drawView.rect.right > (int) event.getX()
									- temp
									&& event.getY() > drawView.rect.top
									&& event.getY() < drawView.rect.bottom) {
								drawView.touchLine = "right";
								drawView.drawRight = true;
							}

							else if (drawView.rect.top < (int) event.getY()
									+ temp
									&& drawView.rect.top > (int) event.getY()
									- temp
									&& event.getX() > drawView.rect.left
									&& event.getX() < drawView.rect.right) {
								drawView.touchLine = "top";
								drawView.drawTop = true;
							}

							else if (drawView.rect.bottom < (int) event.getY()
									+ temp
									&& drawView.rect.bottom > (int) event.getY()
									- temp
									&& event.getX() > drawView.rect.left
									&& event.getX() < drawView.rect.right) {
								drawView.touchLine = "bottom";
								drawView.drawBottom = true;
							}

							else if (drawView.rect.contains((int) event.getX(),
									(int) event.getY())) {

								// Set only here and cleared on ACTION_UP. While it is true, moves
								// translate the rectangle instead of resizing it.
								drawView.isTouchInsideRect = true;
							} else {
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
								// Width comes from drawView.width, fixed on ACTION_UP, so moving
								// never resizes the rectangle.
								drawView.rect.left = drawView.left + (int) eventX
										- drawView.originPoint.x;
								drawView.rect.right = drawView.rect.left
										+ drawView.width;

							} else {
								// Rebases the drag at the clamp point. Without this, the rectangle
								// would jump by the distance the finger travelled while it was
								// held at the border.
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
							// An edge moves while it is inside the image and the width is above
							// minCropingWidth, or when it moves in the direction that fixes the
							// violated limit. Otherwise the edge snaps: right 300 with left
							// dragged to 210 gives width 90, so left is set to 200.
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

						}

						else if (drawView.touchLine.compareTo("right") == 0)
						// User touch right line
						{
							// Mirror of the left-edge rule. Growing to the right is always allowed
							// below the minimum width, and shrinking is always allowed at the
							// image border.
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
						if (drawView.touchLine.compareTo("circle") == 0)

						{
							// The tests below keep circleCenter inside 0..ivWidth and 0..ivHeight,
							// so up to half of the circle may hang outside the image. With radius
							// 50 and center.x 0, circleleft is -50.
							float circleleft = DrawImageView.circleCenter.x - DrawImageView.circleRadius;
							float circleright = DrawImageView.circleCenter.x + DrawImageView.circleRadius;
							float circletop = DrawImageView.circleCenter.y - DrawImageView.circleRadius;
							float circlebottom = DrawImageView.circleCenter.y + DrawImageView.circleRadius;

							// Left and Right
							if ((circleleft > -DrawImageView.circleRadius || (directionX > 0))
									&& (circleright < ivWidth + DrawImageView.circleRadius || (directionX < 0))) {
								// Same snapshot-plus-displacement scheme as the rectangle,
								// measured from origincircleCenter, which ACTION_UP refreshes.
								DrawImageView.circleCenter.x = (int) (drawView.origincircleCenter.x
										+ (event.getX() - drawView.originPoint.x));

							}

							else {

								// Rebases the drag so the center does not jump back once the
								// finger reverses after being clamped.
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

						int rightTextLayout = textLayout.getLeft()
								+ textView.getRight();
						int bottomTextLayout = textLayout.getTop()
								+ textView.getBottom();
						int leftTextLayout = textLayout.getLeft();
						int topTextLayout = textLayout.getTop();

						if (isZoom) {

							// Only diagonal drags resize: up-left shrinks by 1 per move event down
							// to 14, down-right grows with no upper bound. Purely horizontal or
							// vertical drags leave the size unchanged.
							if (directionX < 0 && directionY < 0) {
								if (zoomTextSize > 14) {
									zoomTextSize = zoomTextSize - 1;
									textView.setTextSize(spToPixel(
											Data.runningActivityContext,
											(int) zoomTextSize));
								}

							} else if (directionX > 0 && directionY > 0) {

								zoomTextSize = zoomTextSize + 1;
								textView.setTextSize(spToPixel(
										Data.runningActivityContext,
										(int) zoomTextSize));

							}

							RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) zoomButton
									.getLayoutParams();

							// Centers the zoom button on the text view's bottom-right corner. The
							// bounds read here come from the last layout pass, not from the size
							// just set.
							rllp.leftMargin = textView.getRight()
									- (zoomButton.getWidth() / 2);

							rllp.topMargin = textView.getBottom()
									- (zoomButton.getHeight() / 2);
							zoomButton.setLayoutParams(rllp);

						} else if (isMoveTextView) {

							// The coordinates are relative to textLayout, which moves with its
							// margins. So movX is the offset from textLayout's last laid-out
							// position, and it is added to the current margin rather than to a
							// start value.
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
				// Commits the edited rectangle into the snapshot fields that the next drag
				// measures from. Skipping this would make the next drag start from the old
				// rectangle.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					drawView.isTouchInsideRect = false;
					// Empty touchLine matches no edge or corner branch, so stray moves before the
					// next ACTION_DOWN do nothing.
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
					drawView.origincircleCenter.set(DrawImageView.circleCenter.x,
							DrawImageView.circleCenter.y);
					isZoom = false;
					/* If Event is drawing of Oval */

					if (preViewImageView.drawCircle) {

						// A new background task starts on every release in circle mode. If the
						// work throws, asyncBitmap keeps its previous value, and that bitmap is
						// shown again.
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
										// Works on Data.tempBitmap and indexforEffects; both must
										// be set before circle mode is entered with wrapFocus
										// true.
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

				// Runs on every event and keeps drawRect and drawCircle exclusive, with the circle
				// taking precedence.
				if (preViewImageView.drawCircle)
				// Make False others
				{
					drawView.drawRect = false;
				} else {
					drawView.drawCircle = false;
				}
				preViewImageView.invalidate();
				// Returning true consumes ACTION_DOWN, which is what keeps the MOVE and UP events
				// of the same gesture arriving here.
				return true;

			}

		});
	}

	private float directionX;
	private float directionY;
	/**
	 * Raw pixels, not scaled by density. It is also the minimum height.
	 */
	int minCropingWidth = 100;
	int mode = 0;
	float oldDist = 0;
	boolean wrapFocus = false;
	/**
	 * Starts at 0 until assigned. Shrinking requires a value above 14.
	 */
	float zoomTextSize;

}
