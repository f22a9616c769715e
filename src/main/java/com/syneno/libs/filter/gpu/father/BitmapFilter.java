/*
 * Scales the second bitmap to the image size on every render, unpacks the matching second pixel
 * for each image pixel, and lets the subclass blend the two colours. The blended colour is then
 * mixed back toward the original by the second pixel's alpha. renderPixels must fill secondPixels
 * before handing off to the base class, because pixel reads it by index, and it drops the array
 * afterwards. lum, sat, setLum and setSat serve the colour, hue, saturation and luminosity blends.
 */
package com.syneno.libs.filter.gpu.father;

import android.graphics.Bitmap;

import com.syneno.libs.filter.gpu.util.Rotation;

/**
 * A filter with a second input bitmap, stretched over the image. Without a bitmap it passes the
 * image through. Subclasses define blend(): c is the image colour, o the second input's.
 */
public class BitmapFilter extends GPUImageFilter {
    private Bitmap bitmap;
    private int[] secondPixels;
    /**
     * Scratch buffer that is overwritten for each pixel, so no array is allocated per pixel.
     */
    private final float[] secondColor = new float[4];

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Orientation of the second input's texture. GPUFilterHelper asks for NORMAL flipped
     * vertically, which only undoes GL's bottom-up texture rows; the CPU pass reads rows top-down.
     */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        secondPixels = new int[w * h];
        scaled.getPixels(secondPixels, 0, w, 0, 0, w, h);
        // createScaledBitmap can return the original bitmap when the size already matches, so only
        // a new copy is recycled.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        super.renderPixels(px, w, h);
        // Cleared so the scaled pixel copy isn't held between renders.
        secondPixels = null;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        unpack(secondPixels[i], secondColor);
        // The originals are saved before blend overwrites c, because the alpha mix needs both
        // values.
        float r = c[0], g = c[1], b = c[2];
        blend(c, secondColor);
        // the second input's alpha weighs its effect, as in a source-over composite
        c[0] = r + (clamp(c[0]) - r) * secondColor[3];
        c[1] = g + (clamp(c[1]) - g) * secondColor[3];
        c[2] = b + (clamp(c[2]) - b) * secondColor[3];
    }

    /** Sets c[0..2] to the blend of c and o; the default keeps c. */
    protected void blend(float[] c, float[] o) {
    }

    // Non-separable blend helpers (luminosity, saturation), on r, g, b in 0..1.
    public static float lum(float[] c) {
        return 0.3f * c[0] + 0.59f * c[1] + 0.11f * c[2];
    }

    public static void setLum(float[] c, float l) {
        // Example: c = (0.2, 0.4, 0.6) has lum 0.362; setting l = 0.9 adds about 0.54 and pushes
        // blue to about 1.14, past 1.
        float d = l - lum(c);
        c[0] += d;
        c[1] += d;
        c[2] += d;
        float n = Math.min(c[0], Math.min(c[1], c[2]));
        float x = Math.max(c[0], Math.max(c[1], c[2]));
        float ll = lum(c);
        for (int k = 0; k < 3; k++) {
            if (n < 0f) {
                // Squeezes the channels toward ll so the smallest lands on 0 while lum stays the
                // same.
                c[k] = ll + (c[k] - ll) * ll / (ll - n);
            }
            if (x > 1f) {
                // Squeezes the channels toward ll so the largest lands on 1; in the example, blue
                // becomes 0.9 + 0.238 × 0.1 / 0.238 = 1.
                c[k] = ll + (c[k] - ll) * (1f - ll) / (x - ll);
            }
        }
    }

    public static float sat(float[] c) {
        return Math.max(c[0], Math.max(c[1], c[2])) - Math.min(c[0], Math.min(c[1], c[2]));
    }

    public static void setSat(float[] c, float s) {
        float n = Math.min(c[0], Math.min(c[1], c[2]));
        float x = Math.max(c[0], Math.max(c[1], c[2]));
        for (int k = 0; k < 3; k++) {
            // Stretches so the minimum becomes 0 and the maximum becomes s: (0.2, 0.4, 0.6) with s
            // = 0.2 gives (0, 0.1, 0.2), and grey gives all 0.
            c[k] = x > n ? (c[k] - n) * s / (x - n) : 0f;
        }
    }
}
