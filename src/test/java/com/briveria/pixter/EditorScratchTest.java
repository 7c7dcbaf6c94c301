package com.briveria.pixter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewConfiguration;
import com.briveria.stubs.MediaProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EditorScratchTest {
	@Test
	public void t() {
		ShadowLog.stream = System.out;
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		System.out.println("URI " + MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(), b, "Title", null));
		ViewConfiguration vc = ViewConfiguration.get(RuntimeEnvironment.getApplication());
		System.out.println("minspan " + vc.getScaledMinimumScalingSpan() + " slop " + vc.getScaledTouchSlop());
	}
}
