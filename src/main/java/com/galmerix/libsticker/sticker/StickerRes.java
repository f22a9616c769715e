package com.galmerix.libsticker.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syneno.libs.resource.PurchasableItem;

import java.io.IOException;
import java.io.InputStream;

/** One sticker picture, an asset; every call decodes a new bitmap. */
public class StickerRes extends PurchasableItem {

    /** The sticker scaled to width x height, or null if its asset is missing. */
    public Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = getIconBitmap();
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (getAssetName() == null || context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(getAssetName())) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
