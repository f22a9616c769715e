/*
 * Static builders that turn an asset image, a lookup-table stream, a solid color or just a class
 * into a ready GPUImageFilter. Class-based builders create the filter through newInstance, so the
 * class needs an accessible no-argument constructor. Most builders catch failures, print the stack
 * trace and return a plain GPUImageFilter, so callers get a filter object instead of an exception;
 * createPointFilterFromAsset returns null when building the filter throws.
 */
package com.syneno.libs.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.syneno.libs.filter.gpu.vignette.RadialBlurFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteFilter;
import com.syneno.libs.filter.gpu.father.BitmapFilter;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;
import com.syneno.libs.filter.gpu.intensity.IntensityLutFilter;
import com.syneno.libs.filter.gpu.lut.LutFilter;

import java.io.IOException;
import java.io.InputStream;

public class FilterFactory2 {
    public static GPUImageFilter createFilterFromAsset(Context context, String assetPathName, Class<? extends BitmapFilter> gpuImageFilterClass) {
        GPUImageFilter fallback = new GPUImageFilter();
        try {
            // The filter is created before the asset is opened; an abstract class or one without a
            // public no-argument constructor throws here and also yields the fallback.
            BitmapFilter bitmapFilter = gpuImageFilterClass.newInstance();
            InputStream inputStream = context.getResources().getAssets().open(assetPathName);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // decodeStream returns null for data it cannot decode, and a filter without its bitmap
            // is never returned.
            if(bitmap == null) {
                return fallback;
            }
            bitmapFilter.setBitmap(bitmap);
            return bitmapFilter;
        } catch (Exception e){
            e.printStackTrace();
            return fallback;
        }
    }

    public static GPUImageFilter createPointFilterFromAsset(Context context, String assetName, PointF centerPoint, float radius, float ratio, Class<? extends BitmapFilter> clazz) {
        // A failed asset read only logs, leaving bitmap null; the filter below is still built and
        // handed that null bitmap.
        Bitmap bitmap = null;
        try {
            InputStream ins = context.getResources().getAssets().open(assetName);
            bitmap = BitmapFactory.decodeStream(ins);
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Only these two classes are handled, matched by exact class identity, so a subclass
            // of either falls through to a plain GPUImageFilter.
            if (clazz == RadialBlurFilter.class) {
                RadialBlurFilter radialBlurFilter = new RadialBlurFilter(centerPoint, radius, ratio);
                radialBlurFilter.setBitmap(bitmap);
                return radialBlurFilter;
            } else if (clazz == VignetteFilter.class) {
                VignetteFilter vignetteFilter = new VignetteFilter(centerPoint, radius, ratio);
                vignetteFilter.setBitmap(bitmap);
                return vignetteFilter;
            }
            return new GPUImageFilter();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static GPUImageFilter createFilter(Context context, Class<? extends BitmapFilter> gpuImageFilterClass) {
        GPUImageFilter fallback = new GPUImageFilter();
        try {
            // Any reflective failure, such as a missing no-argument constructor, returns the plain
            // fallback.
            return gpuImageFilterClass.newInstance();
        } catch (Exception e){
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Same as createFilterFromAsset with the arguments reordered.
     */
    public static GPUImageFilter createFilterWithAsset(Context context, Class<? extends BitmapFilter> gpuImageFilterClass, String assetPath) {
        GPUImageFilter fallback = new GPUImageFilter();
        try {
            BitmapFilter bitmapFilter = gpuImageFilterClass.newInstance();
            InputStream ins = context.getResources().getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(ins);
            ins.close();
            if(bitmap == null) {
                return fallback;
            }
            bitmapFilter.setBitmap(bitmap);
            return bitmapFilter;
        } catch (Exception e){
            e.printStackTrace();
            return fallback;
        }
    }

    public static GPUImageFilter createLutFilterFromAsset(Context context, String assetName) {
       GPUImageFilter filter = new GPUImageFilter();
        try {
            LutFilter lutFilter= new LutFilter();
            // The opened asset stream is handed to the filter and not closed here; only an
            // IOException from opening is caught.
            lutFilter.setLookupStream(context.getResources().getAssets().open(assetName));
            return lutFilter;
        } catch (IOException e){
            e.printStackTrace();
            return filter;
        }
    }

    public static GPUImageFilter createDatFilterFromAsset(Context context, String assetName) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            LutFilter lutFilter = new LutFilter();
            InputStream ins = context.getResources().getAssets().open(assetName);
            // The stream is handed over before the format is marked as dat, and it is not closed
            // here.
            lutFilter.setDataStream(ins);
            lutFilter.setFormat("dat");
            return lutFilter;
        } catch (IOException e){
            e.printStackTrace();
            return filter;
        }
    }

    public  static GPUImageFilter createFilterFromColor(Context context, int color, Class<? extends BitmapFilter> gpuImageFilterClass) {
        GPUImageFilter fallback = new GPUImageFilter();
        try {
            BitmapFilter bitmapFilter = gpuImageFilterClass.newInstance();
            // A 1x1 bitmap holding the single color; ARGB_4444 keeps 4 bits per channel, so each
            // channel of the color is stored with only 16 levels.
            Bitmap bitmap = Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_4444);
            bitmapFilter.setBitmap(bitmap);
            return bitmapFilter;
        } catch (Exception e){
            e.printStackTrace();
            return fallback;
        }
    }

    public static GPUImageFilter createLutFilterWithClass(Context context, String assetName , Class<? extends LutFilter> clazz) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            // Unlike createLutFilterFromAsset, any Exception is caught, because newInstance can
            // fail as well as the asset open.
            LutFilter lutFilter= clazz.newInstance();
            lutFilter.setLookupStream(context.getResources().getAssets().open(assetName));
            return lutFilter;
        } catch (Exception e){
            e.printStackTrace();
            return filter;
        }
    }

    public static GPUImageFilter createIntensityFilterFromAsset(Context context, String assetName, float intensity) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            IntensityLutFilter lutFilter = new IntensityLutFilter();
            lutFilter.setLookupStream(context.getResources().getAssets().open(assetName));
            // Intensity is set after the lookup stream and passed through without any range check.
            lutFilter.setIntensity(intensity);
            return lutFilter;
        } catch (IOException e){
            e.printStackTrace();
            return filter;
        }
    }

    public static GPUImageFilter createIntensityFilterWithClass(Context context, String assetName , float intensity, Class<? extends IntensityLutFilter> clazz) {
        GPUImageFilter filter = new GPUImageFilter();
        try {
            // Reflective creation and opening the asset share one catch, so either failure returns
            // the plain fallback.
            IntensityLutFilter lutFilter= clazz.newInstance();
            lutFilter.setLookupStream(context.getResources().getAssets().open(assetName));
            lutFilter.setIntensity(intensity);
            return lutFilter;
        } catch (Exception e){
            e.printStackTrace();
            return filter;
        }
    }
}
