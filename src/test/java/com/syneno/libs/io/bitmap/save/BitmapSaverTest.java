/*
 * Robolectric test of BitmapSaver.saveBitmap. It saves a bitmap as PNG into a named folder under
 * the public Pictures directory and waits for the OnSaveListener. One test reads the file back
 * with BitmapDecoder; the other passes null and expects the failure callback.
 */
package com.syneno.libs.io.bitmap.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.syneno.libs.bitmap.BitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The editor's save: BitmapSaver as MainActivity.saveCollage calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BitmapSaverTest {
	/**
	 * Slot 0 receives the saved path and slot 1 the exception; JUnit builds a fresh instance for
	 * each test, so both start null.
	 */
	private final Object[] result = new Object[2];

	private void save(Bitmap bitmap) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		BitmapSaver.saveBitmap(context, bitmap, SaveDirectory.PICTURESAPPDIR, "Collage Editor Light",
				Bitmap.CompressFormat.PNG, new OnSaveListener() {
					@Override
					public void onSaveDone(String filePath, Uri mediaContentUri) {
						result[0] = filePath;
					}

					@Override
					public void onSaveFail(Exception e) {
						result[1] = e;
					}
				});
		// At most 250 rounds of 20 ms, about 5 s. The loop stops as soon as either callback has
		// written its slot, and it idles the main looper so callbacks posted there run.
		for (int i = 0; i < 250 && result[0] == null && result[1] == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void aSavedCollageIsAPngInPicturesFolder() throws Exception {
		Bitmap collage = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		collage.eraseColor(Color.MAGENTA);
		save(collage);
		// If no path arrived, result[0] is null and this line throws.
		File file = new File((String) result[0]);
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Collage Editor Light"), file.getParentFile());
		assertTrue(file.getName().endsWith(".png"));
		// as ShareActivity reads it
		Bitmap decoded = BitmapDecoder.loadBitmap(file.getPath(), 900, 900);
		assertEquals(640, decoded.getWidth());
		assertEquals(480, decoded.getHeight());
		// PNG is lossless, so the exact colour must survive the round trip.
		assertEquals(Color.MAGENTA, decoded.getPixel(10, 10));
	}

	@Test
	public void aMissingBitmapReachesOnSaveFail() throws Exception {
		save(null);
		// Only checks that some exception arrived, not its type.
		assertNotNull(result[1]);
	}
}
