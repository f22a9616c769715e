/*
 * Setters fill in a group. StickerManagerFactory reads getStickers and getStickerNumber to build
 * the sticker asset names, and the bar reads the icon and the lock and new flags. The icon's
 * source type goes through Resource's setSource and has no field of its own.
 */
package com.galmerix.libsticker.sticker2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.syneno.libs.resource.Resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A group of the sticker bar: its icon (an asset) and its stickers, the assets
 * stickers + 1..stickerNumber + ".png".
 */
public class StickerGroupResource extends Resource {
    private String iconFileName;
    private boolean isNative;
    /**
     * The asset name prefix. When it is null, the factory adds no stickers for this group.
     */
    private String stickers;
    /**
     * The factory makes stickers 1..stickerNumber, so zero or a negative number yields none.
     */
    private int stickerNumber;
    private int position;
    private boolean locked;
    private boolean isNew;

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setIconType(SourceType iconType) {
        setSource(iconType);
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }

    public void setStickers(String stickers) {
        this.stickers = stickers;
    }

    public String getStickers() {
        return stickers;
    }

    public void setStickerNumber(int stickerNumber) {
        this.stickerNumber = stickerNumber;
    }

    public int getStickerNumber() {
        return stickerNumber;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }

    /** A new bitmap of the icon each call. */
    public Bitmap getIconBitmap() {
        // Returns null when no file name is set or when Resource's context is not set yet.
        if (iconFileName == null || context == null) {
            return null;
        }
        // Try-with-resources closes the stream even if decoding throws. A missing asset's
        // IOException becomes null, and decodeStream also returns null for data it cannot decode.
        try (InputStream in = context.getAssets().open(iconFileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Ignores both views and returns a freshly decoded icon.
     */
    public Bitmap loadIconBitmap(ImageView icon, ImageView newBadge) {
        return getIconBitmap();
    }
}
