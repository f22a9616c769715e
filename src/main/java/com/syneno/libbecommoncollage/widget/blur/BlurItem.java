/*
 * Holds one thumbnail and returns either a mutable copy of it or a version blurred at radius 27,
 * which the adapter shows for the selected row.
 */
package com.syneno.libbecommoncollage.widget.blur;

import android.graphics.Bitmap;

import com.syneno.libs.filter.effect.blur.BitmapBlurFilter;
import com.syneno.libs.resource.PurchasableItem;

public class BlurItem extends PurchasableItem {

	private Bitmap bitmap;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap copy() {
		return bitmap.copy(bitmap.getConfig(), true);
	}

	public Bitmap getBlurredBitmap() {

		if (null != bitmap) {
			return BitmapBlurFilter.blur(bitmap, 27, false);
		}
		return null;
	}

}
