/*
 * Robolectric test of BitmapBlurFilter.blur on a 40x10 image that is black up to x 19 and white
 * from x 20. The third argument chooses between returning a new bitmap (false) and writing into
 * the source and returning it (true).
 */
package com.syneno.libs.filter.effect.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapBlurFilterTest {

	/** Black left half, white right half. */
	private static Bitmap halves() {
		Bitmap b = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 10; y++)
				b.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
		return b;
	}

	@Test
	public void blurSmoothsTheEdgeInPlaceOrIntoACopy() {
		Bitmap src = halves();
		Bitmap copy = BitmapBlurFilter.blur(src, 4, false);
		assertNotSame(src, copy);
		// The copying call must leave the source untouched, so its last black column is still
		// black.
		assertEquals(Color.BLACK, src.getPixel(19, 5));
		// the edge becomes a ramp: grey on both sides, rising from left to right
		int left = Color.red(copy.getPixel(18, 5)), right = Color.red(copy.getPixel(21, 5));
		assertTrue(left > 0 && left < right && right < 255);
		// x 2 and x 37 are far beyond the radius from the edge and keep pure black and white.
		assertEquals(0, Color.red(copy.getPixel(2, 5)));
		assertEquals(255, Color.red(copy.getPixel(37, 5)));

		// In place, the same object comes back and its pixels now equal the copy's.
		assertSame(src, BitmapBlurFilter.blur(src, 4, true));
		assertEquals(copy.getPixel(18, 5), src.getPixel(18, 5));
		// Radius 0 in place still returns the source object.
		assertSame(src, BitmapBlurFilter.blur(src, 0, true));
	}
}
