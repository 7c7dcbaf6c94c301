package com.briveria.util;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapUtil {

	/**
	 * Decodes the image at uri, halving it (inSampleSize) until it fits inside targetWidth by
	 * targetHeight. Returns null if the image cannot be read.
	 */
	public static Bitmap getDownsampledBitmap(Context ctx, Uri uri,
			int targetWidth, int targetHeight) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream is = ctx.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, options);
			is.close();

			int sampleSize = 1;
			while (options.outWidth / sampleSize > targetWidth
					|| options.outHeight / sampleSize > targetHeight) {
				sampleSize *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			is = ctx.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
