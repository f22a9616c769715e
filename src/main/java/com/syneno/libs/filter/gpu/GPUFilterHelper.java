/*
 * Renders a bitmap through a GPUImageFilter off screen and reads the pixels back as a new bitmap,
 * and frees the input bitmaps that bitmap filters hold. applyFilter prepares the filter and each
 * group member with initFilter, wires a GPURenderer to a FrameBuffer the size of the input, then
 * releases both. On any failure it releases what it can and returns the rendered result or the
 * untouched input instead of throwing.
 */
package com.syneno.libs.filter.gpu;

import android.graphics.Bitmap;

import com.syneno.libs.filter.gpu.father.BitmapFilter;
import com.syneno.libs.filter.gpu.father.FilterGroup;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;
import com.syneno.libs.filter.gpu.renderer.GPURenderer;
import com.syneno.libs.filter.gpu.util.FrameBuffer;
import com.syneno.libs.filter.gpu.util.Rotation;

import java.util.List;

public class GPUFilterHelper {

    /**
     * @param recycleFilter true if the gpuImageFilter should be destroyed after rendering.
     * */
    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter gpuImageFilter, boolean recycleFilter) {
        // A null bitmap comes back as null, and a null filter or a recycled bitmap returns the
        // input unchanged.
        if (gpuImageFilter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap result = null;
        GPURenderer gpuRenderer = null;
        FrameBuffer outPutFrameBuffer = null;
        try {
            initFilter(gpuImageFilter);
            // Only direct members are prepared; members of a nested group are not visited here.
            if (gpuImageFilter instanceof FilterGroup) {
                FilterGroup filterGroup = (FilterGroup) gpuImageFilter;
                List<GPUImageFilter> list = filterGroup.getFilters();
                for (int i = 0; i < list.size(); i++) {
                    initFilter(list.get(i));
                }
            }
            // make gpuImageRenderer
            gpuRenderer = new GPURenderer(gpuImageFilter);
            gpuRenderer.setImageBitmap(bitmap, false);
            gpuRenderer.setRotation(Rotation.NORMAL, false, true);
            // make framebuffer
            outPutFrameBuffer = new FrameBuffer(bitmap.getWidth(), bitmap.getHeight());
            outPutFrameBuffer.setRenderer(gpuRenderer);
            // The result is captured before any release, so the error paths can still return it if
            // a later release throws.
            result = outPutFrameBuffer.getBitmap();
            // destroy all
            gpuRenderer.deleteImage();
            outPutFrameBuffer.destroy();
            if (!recycleFilter) {
                return result;
            }
            // renderer and framebuffer are already released, the error paths must not release them again
            gpuRenderer = null;
            outPutFrameBuffer = null;
            gpuImageFilter.destroy();
            return result;
        } catch (Exception e) {
            // If a release here throws, the Throwable is swallowed and the input bitmap is
            // returned, even when a result was already read.
            try {
                if (recycleFilter) {
                    gpuImageFilter.destroy();
                }
                if (gpuRenderer != null) {
                    gpuRenderer.deleteImage();
                }
                if (outPutFrameBuffer != null) {
                    outPutFrameBuffer.destroy();
                }
                if (result != null) {
                    return result;
                }
            } catch (Throwable throwable) {
            }
            return bitmap;
        } catch (Throwable throwable) {
            try {
                if (recycleFilter) {
                    gpuImageFilter.destroy();
                }
                if (gpuRenderer != null) {
                    gpuRenderer.deleteImage();
                }
                if (outPutFrameBuffer != null) {
                    outPutFrameBuffer.destroy();
                }
            } catch (Throwable ignored) {
            }
            if (result != null) {
                return result;
            } else {
                return bitmap;
            }
        }
    }

    public static Bitmap applyFilterSafely(Bitmap bitmap, GPUImageFilter gpuImageFilter) {
        if (gpuImageFilter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        // Always asks applyFilter to destroy the filter, so the filter cannot be used again after
        // this call.
        return applyFilter(bitmap, gpuImageFilter, true);
    }

    public static void recycleFilterBitmaps(GPUImageFilter gpuImageFilter, boolean notify) {
        if (gpuImageFilter instanceof FilterGroup) {
            FilterGroup filterGroup = (FilterGroup) gpuImageFilter;
            List<GPUImageFilter> list = filterGroup.getFilters();
            // Recycles each member's bitmap in order and stops at the first BitmapFilter whose
            // bitmap is null or already recycled; with members holding bitmap, null, bitmap, only
            // the first is recycled. notify is not checked for groups.
            for (GPUImageFilter n : list) {
                if (n instanceof BitmapFilter) {
                    Bitmap bitmapInput = ((BitmapFilter) n).getBitmap();
                    if (bitmapInput != null && !bitmapInput.isRecycled()) {
                        bitmapInput.recycle();
                        continue;
                    }
                    return;
                }
            }
        } else if (gpuImageFilter instanceof BitmapFilter) {
            Bitmap bitmapInput = ((BitmapFilter) gpuImageFilter).getBitmap();
            // A single BitmapFilter's bitmap is recycled only when notify is true.
            if (notify && bitmapInput != null && !bitmapInput.isRecycled()) {
                bitmapInput.recycle();
            }
        }
    }

    // init filter
    public static void initFilter(GPUImageFilter filter) {
        // Gives bitmap filters the same rotation arguments the renderer receives in applyFilter;
        // other filter types are left unchanged.
        if (filter instanceof BitmapFilter) {
            ((BitmapFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }
}
