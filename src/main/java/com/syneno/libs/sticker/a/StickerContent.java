/*
 * Wraps a sticker bitmap with a unique id, an editable flag and a release step that recycles the
 * bitmap.
 */
package com.syneno.libs.sticker.a;

import android.graphics.Bitmap;

/**
 * The bitmap a placed sticker shows. It is active until released; a content that is not editable
 * is locked and is neither moved nor transformed.
 */
public class StickerContent {
    private static int nextId = 1;

    public int id;
    private Bitmap bitmap;
    private boolean active = true;
    private boolean editable = true;

    public StickerContent(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The shared counter is bumped under the class lock, so contents built on different
        // threads get distinct ids.
        synchronized (StickerContent.class) {
            this.id = nextId++;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isActive() {
        return active;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isLocked() {
        return !editable;
    }

    public void release() {
        active = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Cleared so getBitmap returns null afterwards and a second release finds nothing to
        // recycle.
        bitmap = null;
    }
}
