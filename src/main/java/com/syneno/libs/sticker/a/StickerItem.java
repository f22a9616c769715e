/*
 * Places a StickerContent on a canvas and builds one matrix from its centre, scale and rotation,
 * which drawing, corner mapping and hit testing all share.
 */
package com.syneno.libs.sticker.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A sticker placed on the canvas: its content, centred at (offsetX, offsetY), scaled and rotated
 * about its centre.
 */
public class StickerItem {
    private final StickerContent content;
    public int offsetX;
    public int offsetY;
    public boolean visible = true;
    private float scale = 1f;
    private float rotation = 0f;
    /**
     * Reused by every getMatrix call, so a returned matrix changes with the next call.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerItem(StickerContent content, int centerX, int centerY) {
        this.content = content;
        this.offsetX = centerX;
        this.offsetY = centerY;
    }

    public StickerContent getContent() {
        return content;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** Maps bitmap coordinates onto the canvas. */
    public Matrix getMatrix() {
        Bitmap bitmap = content.getBitmap();
        int w = bitmap != null ? bitmap.getWidth() : 0;
        int h = bitmap != null ? bitmap.getHeight() : 0;
        // Centres the bitmap on the origin, then scales, rotates and moves it: for a 200x100
        // bitmap, scale 2, rotation 90 and offset (300, 400), top-left (0, 0) goes to (-100, -50),
        // (-200, -100), (100, -200) and lands at (400, 200).
        matrix.setTranslate(-w / 2f, -h / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }

    /** Corners on the canvas: top-left, top-right, bottom-right, bottom-left (x, y pairs). */
    public float[] getCorners() {
        Bitmap bitmap = content.getBitmap();
        int w = bitmap != null ? bitmap.getWidth() : 0;
        int h = bitmap != null ? bitmap.getHeight() : 0;
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        getMatrix().mapPoints(pts);
        return pts;
    }

    public boolean contains(float x, float y) {
        Bitmap bitmap = content.getBitmap();
        Matrix inverse = new Matrix();
        // A scale of 0 makes the matrix singular; such a sticker, or one without a bitmap, is
        // never hit.
        if (bitmap == null || !getMatrix().invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        // Tests the touch in bitmap coordinates, so the rotated outline is respected; edges count
        // as inside.
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        Bitmap bitmap = content.getBitmap();
        // A released or recycled bitmap is skipped instead of drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, getMatrix(), paint);
        }
    }
}
