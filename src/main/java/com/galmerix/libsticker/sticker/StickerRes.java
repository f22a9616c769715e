/*
 * Produces a bitmap of the asset at the size the caller asks for; loadBitmap is inherited from
 * PurchasableItem.
 */
package com.galmerix.libsticker.sticker;

import android.graphics.Bitmap;

import com.syneno.libs.resource.PurchasableItem;

/** One sticker picture, an asset; every call decodes a new bitmap. */
public class StickerRes extends PurchasableItem {

    /** The sticker scaled to width x height, or null if its asset is missing. */
    public Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null) {
            return null;
        }
        // createScaledBitmap can return its source when the size already matches, so the source is
        // recycled only when a separate copy was made; the returned bitmap is never recycled here.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
