package com.briveria.pixter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * Worker thread with its own Looper. Loads are posted to its Handler, and handleImageLoaded is
 * called directly on this thread, not on the UI thread.
 */
public class ImageLoader extends Thread {

	// ========================================================================
	// Constants
	// ========================================================================

	private static final String TAG = ImageLoader.class.getSimpleName();

	// ========================================================================
	// Fields
	// ========================================================================

	private Handler handler;
	ImageLoadListener mListener = null;

	// ========================================================================
	// Constructors
	// ========================================================================

	public ImageLoader(ImageLoadListener lListener) {
		super();
		mListener = lListener;
	}
	
	
	// ========================================================================
	// Methods from super classes / interfaces
	// ========================================================================

	@Override
	public void run() {
		try {
			Looper.prepare();

			// handler exists only once run() has reached this point; calls made right after
			// start() wait for it.
			synchronized (this) {
				handler = new Handler();
				notifyAll();
			}

			Looper.loop();
		} catch (Throwable t) {
			Log.e(TAG, "ImageLoader halted due to a error: ", t);
		}
	}

	// ========================================================================
	// Methods
	// ========================================================================

	// Waits until run() has made the worker's handler; false if the wait is interrupted.
	private synchronized boolean awaitHandler() {
		while (handler == null)
			try { wait(); } catch (InterruptedException e) { return false; }
		return true;
	}

	public synchronized void stopThread() {
		// Waits for the handler. The posted task runs on the worker, so myLooper() is
		// the loader's own looper, and quitting it ends run().
		if (!awaitHandler())
			return;
		handler.post(new Runnable() {
			public void run() {
				Log.i(TAG, "DownloadThread loop quitting by request");

				Looper.myLooper().quit();
			}
		});
	};

	public synchronized void queueImageLoad(final String aPath,
			final ImageView aImageView, final ViewSwitcher aViewSwitcher) {

		// Until the worker's handler exists, the load waits for it, so it still runs on the worker.
		if (!awaitHandler())
			return;
		handler.post(new Runnable() {

			public void run() {
				try {
					// Locking on the ImageView serializes loads that target the same view.
					synchronized (aImageView) {
						BitmapFactory.Options lOptions = new BitmapFactory.Options();
						lOptions.inSampleSize = 1;
						Bitmap lBitmap = FirstFbLogin.getBitmapFromURL(aPath);

						signalUI(aViewSwitcher, aImageView, lBitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Delivers an already decoded bitmap without downloading. Waits for the handler.
	 */
	public synchronized void queueImageLoad(final Bitmap aBitmap,
			final ImageView aImageView, final ViewSwitcher aViewSwitcher) {

		if (!awaitHandler())
			return;
		handler.post(new Runnable() {

			public void run() {
				try {
					synchronized (aImageView) {
						BitmapFactory.Options lOptions = new BitmapFactory.Options();
						lOptions.inSampleSize = 1;

						signalUI(aViewSwitcher, aImageView, aBitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void signalUI(ViewSwitcher aViewSwitcher, ImageView aImageView,
			Bitmap aImage) {

		// With no listener, loaded bitmaps are dropped.
		if (mListener != null) {
			mListener.handleImageLoaded(aViewSwitcher, aImageView, aImage);
		}
	}

	
	public interface ImageLoadListener {

		public void handleImageLoaded(ViewSwitcher aViewSwitcher,
				ImageView aImageView, Bitmap aImage);
	}
}
