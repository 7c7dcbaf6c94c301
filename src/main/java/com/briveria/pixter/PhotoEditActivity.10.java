package com.briveria.pixter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.briveria.dialogs.FontSelectorDialog;
import com.briveria.filters.ApplyFilter;
import com.briveria.util.Data;

@SuppressLint("NewApi")
public class PhotoEditActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

    public static DrawImageView preViewImageView;
    Bitmap asyncBitmap;
    int bitmapWidth, bitmapHeight;
    float radiusInPixel;
    PointF centerInPixel;
    boolean resizeBool, brightnessBool, contrastBool, satutationBool;
    private SeekBar seekBar;

    private boolean isInsideCircle(MotionEvent event) // used to check if the user has touched inside the circle
    {
        float dx = event.getX() - DrawImageView.circleCenter.x; // find the co-ordinates
        float dy = event.getY() - DrawImageView.circleCenter.y;
        // The comparison is inclusive, so a touch exactly on the rim counts as inside. This uses
        // image-view coordinates.
        return (DrawImageView.circleRadius >= FloatMath.sqrt(dx * dx + dy * dy)); // use distance formula to find & return true if touched inside the circle
    }

    private boolean isInsideCircle(float x, float y) // used to check if a bitmap pixel lies inside the circle
    {
        float dx = x - centerInPixel.x; // find the co-ordinates
        float dy = y - centerInPixel.y;
        // This uses bitmap-pixel coordinates, so centerInPixel and radiusInPixel must already be
        // converted.
        return (radiusInPixel >= FloatMath.sqrt(dx * dx + dy * dy)); // use distance formula to find & return true if the pixel
        // is inside the circle
    }

    // distance between the first two touch points

    private float spacing(MotionEvent event)
    {
        // Pointer index 1 must exist, so this is only valid while at least two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    private float ivWidth, ivHeight; // ivWidth & ivHeight is the width & height of the image view

    Bitmap getFocusBitmap() { // this method blurs the image and restores the original pixels that are within the circle (using the setPixel() method)

        // The blur strength of 10 is passed directly to fastblur, and the source bitmap is not
        // modified here.
        Bitmap tempBit = ApplyFilter.fastblur(Data.tempBitmap, 10);

        Bitmap bitmap = tempBit.copy(tempBit.getConfig(), true); // a mutable copy is needed so that its pixels can be changed
        int height = bitmap.getHeight(); // find the image height and the image width
        int width = bitmap.getWidth();
        int bitmapArea = width * height; // find the total area of the image
        // The radius is scaled by the width ratio only, while the center is scaled per axis. For
        // example, with ivWidth 540 and a bitmap width of 1080, a radius of 100 becomes 200
        // pixels. A center of (270, 300) with ivHeight 600 and a bitmap height of 1200 becomes
        // (540, 600).
        radiusInPixel = (width * DrawImageView.circleRadius) / ivWidth; // change radius from ivWidth co-ordinates to
        // bitmap co-ordinates
        centerInPixel.set( // similarly change center from ivWidth co-ordinates to bitmap co-ordinates
                DrawImageView.circleCenter.x * (width / ivWidth),
                DrawImageView.circleCenter.y * (height / ivHeight));
        float left = centerInPixel.x - radiusInPixel > 0 ? centerInPixel.x - radiusInPixel : 0; // find the left, right,
        // top & bottom bounds of the square around the circle
        float right = centerInPixel.x + radiusInPixel >= bitmapWidth ? bitmapWidth - 1 : centerInPixel.x + radiusInPixel;
        float top = centerInPixel.y - radiusInPixel > 0 ? centerInPixel.y - radiusInPixel : 0;
        float bottom = centerInPixel.y + radiusInPixel >= bitmapHeight ? bitmapHeight - 1 : centerInPixel.y + radiusInPixel;

        // Both bounds are inclusive and start at the truncated left and top, so every pixel column
        // touched by the circle's bounding square is visited.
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
        float right = centerInPixel.x + radiusInPixel >= bitmapWidth ? bitmapWidth - 1 : centerInPixel.x + radiusInPixel;
        float top = centerInPixel.y - radiusInPixel > 0 ? centerInPixel.y - radiusInPixel : 0;
        float bottom = centerInPixel.y + radiusInPixel >= bitmapHeight ? bitmapHeight - 1 : centerInPixel.y + radiusInPixel;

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
        imageViewTouch();
        FragmentManager fm = getSupportFragmentManager();
        new FontSelectorDialog().show(fm, "mapViewDialog"); // show the font selector dialog
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float scale;

        @Override
        public boolean onScale(ScaleGestureDetector detector) { // used to resize the circle
            scale = detector.getScaleFactor();

            float left = DrawImageView.circleCenter.x - DrawImageView.circleRadius; // get the left, right, top & bottom positions of the
            // rectangle bounding the circle
            float right = DrawImageView.circleCenter.x + DrawImageView.circleRadius;
            float top = DrawImageView.circleCenter.y - DrawImageView.circleRadius;
            float bottom = DrawImageView.circleCenter.y + DrawImageView.circleRadius;
            // Subtracting or adding the radius on both sides cancels out, so this tests whether
            // the center lies within 0..ivWidth and 0..ivHeight. Shrinking is allowed even when
            // the center is outside.
            if ((left >= -DrawImageView.circleRadius && right <= ivWidth + DrawImageView.circleRadius // scale when the circle's
                    // center is inside the image view
                    && top >= -DrawImageView.circleRadius && bottom <= ivHeight + DrawImageView.circleRadius)
                    || (scale < 1)) // or when the circle is being shrunk
                DrawImageView.circleRadius *= scale; // continue scaling
            else { // else if the circle's center is outside the imageView
                // In this branch the radius is left unchanged for this event, and the center snaps
                // to the edge it crossed. For example, with a radius of 50 and center.x at -10,
                // left is -60, so center.x becomes 0.
                if (left <= -DrawImageView.circleRadius) // when the circle passes the left border of the imageView
                    DrawImageView.circleCenter.x = 0; // then transfer it to the left limit
                if (right >= ivWidth + DrawImageView.circleRadius) // similar for right
                    DrawImageView.circleCenter.x = ivWidth;
                if (top <= -DrawImageView.circleRadius) // top
                    DrawImageView.circleCenter.y = 0;
                if (bottom > ivHeight + DrawImageView.circleRadius) // bottom
                    DrawImageView.circleCenter.y = ivHeight;
            }
            // Only one overlay is drawn at a time, so resizing the circle hides the rectangle.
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

            // The maximum is reset at the start of each drag, so resize uses 0..10 and the other
            // modes use 0..100.
            if (resizeBool) {
                seekBar.setMax(10);
            } else {
                seekBar.setMax(100);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar slider) {

            if (resizeBool) {

                // Progress 0 resizes to 1 by 1 instead of 0 and uses layout size 10, the same as
                // progress 1.
                if (slider.getProgress() == 0) {
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, 1, 1);
                    preViewImageView.setLayoutParams(resizeParams(10));
                    preViewImageView.setImageBitmap(asyncBitmap);

                } else if (slider.getProgress() == 100) {
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, slider.getProgress(), slider.getProgress());
                    preViewImageView.setLayoutParams(resizeParams(slider.getProgress() * 10));
                    preViewImageView.setImageBitmap(asyncBitmap);
                } else {
                    asyncBitmap = ApplyFilter.resize(Data.tempBitmap, slider.getProgress(), slider.getProgress());
                    // The layout size is ten times the progress, so 5 gives 50.
                    preViewImageView.setLayoutParams(resizeParams(slider.getProgress() * 10));
                    preViewImageView.setImageBitmap(asyncBitmap);
                }

            } else if (satutationBool) {

                enhanceSturation(slider.getProgress());

            } else if (brightnessBool) {
                asyncBitmap = ApplyFilter.imageBrightness(Data.tempBitmap, slider.getProgress());
                preViewImageView.setImageBitmap(asyncBitmap);
            } else if (contrastBool) {
                int progress = slider.getProgress();
                // Contrast values below 10 are raised to 10, so 0..9 all give the same result.
                if (progress < 10) {
                    progress = 10;
                }
                asyncBitmap = ApplyFilter.imageContrast(Data.tempBitmap, progress);
                preViewImageView.setImageBitmap(asyncBitmap);
            }

        }

    }

    public static class DrawImageView extends ImageView {
        public DrawImageView(Context context) {


            // Field initializers run before this body, so currentPaint already exists here, and
            // right and bottom are already computed for rect.
            super(context);
            currentPaint.setDither(true);
            currentPaint.setColor(0xFF00FFFF);
            currentPaint.setStyle(Paint.Style.STROKE);
            currentPaint.setStrokeJoin(Paint.Join.ROUND);
            currentPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke is 0.3% of the screen width, so 1080 gives 3.24.
            currentPaint.setStrokeWidth((float) (Data.SCREEN_WIDTH * 0.3 / 100));

            circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(0xFF00FFFF);
            circlePaint1= new Paint();
            circlePaint1.setStyle(Paint.Style.FILL);
            circlePaint1.setColor(0xFFFFFFFF);
            rect = new Rect();
            rect.set(left, top, right, bottom);
            originPoint = new Point();
        }

        /**
         * These statics are computed once, when the class loads, so Data.SCREEN_WIDTH and
         * SCREEN_HEIGHT must already be set by then. Integer division runs left to right, so with
         * a width of 1080, left is 1080*80/100/4 = 216.
         */
        public static int left = Data.SCREEN_WIDTH * 80 / 100 / 4;
        public static int top = Data.SCREEN_HEIGHT * 50 / 100 / 4;
        /**
         * These statics are shared by every DrawImageView and by the activity's circle math and
         * touch tests.
         */
        public static PointF circleCenter = new PointF(left, top);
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
         * With a screen width of 1080 this is 1080*2*40/100/4 = 216, so right is 216 + 216 = 432.
         */
        public int width = Data.SCREEN_WIDTH * 2 * 40 / 100 / 4;
        public int height = Data.SCREEN_HEIGHT * 2 * 40 / 100 / 4;
        public int right = left + width, bottom = top + height;
        public boolean isTouchInsideRect = false;
        public Point originPoint;
        public String touchLine = "";
        /**
         * The handle radius is 0.5% of the screen width, so 1080 gives 5.4 before density scaling.
         */
        private float radius =  (float) (Data.SCREEN_WIDTH * 0.5 / 100);
        private Paint currentPaint = new Paint();
        public PointF origincircleCenter = new PointF(left, top);
        /**
         * This captures circleRadius at construction time; later scaling of the static does not
         * change it.
         */
        private float originRadius = circleRadius;

        private Paint circlePaint;
        private Paint circlePaint1;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (drawRect) {

                canvas.drawRect(rect, currentPaint);



                if (drawLeft) {

                    // The white disc is larger by 5 before density scaling and is drawn first, so
                    // it shows as a ring around the cyan handle drawn next. Reversing the order
                    // would hide the cyan handle.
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

            if (drawCircle) {

                canvas.drawCircle(circleCenter.x, circleCenter.y, circleRadius, currentPaint);

            }

        }

    }

}
