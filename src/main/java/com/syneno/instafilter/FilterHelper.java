/*
 * A single static call: FilterFactory builds the filter for the type and GPUFilterHelper applies
 * it to the bitmap, with the third argument always true.
 */
package com.syneno.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import com.syneno.libs.filter.gpu.FilterFactory;
import com.syneno.libs.filter.gpu.GPUFilterHelper;
import com.syneno.libs.filter.gpu.GPUFilterType;

public class FilterHelper {
    /** A new bitmap: the given one through the preset of that type. */
    public static Bitmap applyFilter(Context context, Bitmap bitmap, GPUFilterType type) {
        return GPUFilterHelper.applyFilter(bitmap, FilterFactory.createFilter(context, type), true);
    }
}
