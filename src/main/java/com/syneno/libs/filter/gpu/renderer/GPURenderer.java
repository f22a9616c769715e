/*
 * Holds one input bitmap. On each draw() it copies the bitmap's pixels, scaled if needed, into a
 * fresh array and runs the filter over that array in place. setImageBitmap() must come before
 * draw(), and deleteImage() afterwards decides whether the bitmap is recycled.
 */
package com.syneno.libs.filter.gpu.renderer;

import android.graphics.Bitmap;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;
import com.syneno.libs.filter.gpu.util.Rotation;

/**
 * Stand-in for the GL renderer: holds the input image and draws it through the filter chain on the
 * CPU, over the bitmap's pixels.
 */
public class GPURenderer {
    private final GPUImageFilter filter;
    private Bitmap image;
    /**
     * Whether deleteImage() may recycle the caller's bitmap.
     */
    private boolean recycleImage;

    public GPURenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        this.image = bitmap;
        this.recycleImage = recycle;
    }

    /** The flip GPUFilterHelper asks for undoes GL's bottom-up readback; the CPU draw has none. */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    /** Draws the image, stretched to w x h, through the filter; returns the ARGB pixels. */
    public int[] draw(int w, int h) {
        Bitmap src = image.getWidth() == w && image.getHeight() == h
                ? image : Bitmap.createScaledBitmap(image, w, h, true);
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        // Only the temporary scaled copy is recycled here; the held image stays usable for the
        // next draw.
        if (src != image) {
            src.recycle();
        }
        filter.render(px, w, h);
        return px;
    }

    public void deleteImage() {
        if (recycleImage && image != null) {
            image.recycle();
        }
        image = null;
    }
}
