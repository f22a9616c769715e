/*
 * Tracks, for each photo shown in the collage, the unfiltered bitmap it was made from, so every
 * preset is applied to that original and never stacked on an earlier filter. apply looks up the
 * original. NOFILTER shows it directly; any other preset is filtered through GpuFilterApplier,
 * whose callback calls show. show puts the result in the collage only if the slot still comes from
 * the same original, then replace moves the map entry and recycles the copy it displaced.
 * getThumbnail caches one small filtered copy per preset for a single source photo, and release
 * frees everything made here.
 */
package com.syneno.libbecommoncollage.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.syneno.instafilter.FilterHelper;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libs.filter.callback.FilterCallback;
import com.syneno.libs.filter.gpu.FilterFactory;
import com.syneno.libs.filter.gpu.GPUFilterType;
import com.syneno.libs.filter.gpu.GpuFilterApplier;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Keeps, for the collage being edited, the unfiltered photo behind each filtered one (so a new
 * preset starts again from the original) and the preset thumbnails of the filter bars.
 */
public class FilterManager {
    /** The presets the bars offer: each is computed here, with no filter asset. */
    static final GPUFilterType[] TYPES = {
            GPUFilterType.NOFILTER, GPUFilterType.SCENE_MS, GPUFilterType.SCENE_SN, GPUFilterType.SCENE_NG,
            GPUFilterType.SCENE_RL, GPUFilterType.SCENE_FJ, GPUFilterType.LEMO_JD, GPUFilterType.LEMO_PY,
            GPUFilterType.SCENE_W_SUNSET, GPUFilterType.SCENE_W_HIGHSAT, GPUFilterType.FILM_B5,
            GPUFilterType.LOMO13, GPUFilterType.SWEET_MAGENTA, GPUFilterType.SWEET_HAZY_TEAL,
            GPUFilterType.SEPIA, GPUFilterType.MONOCHROME, GPUFilterType.VIGNETTE,
            GPUFilterType.VIGNETTE_GRAYSCALE, GPUFilterType.INVERT, GPUFilterType.POSTERIZE, GPUFilterType.ELHHOSS};

    /**
     * Set by getInstance and cleared by release, so the next getInstance after release starts with
     * empty maps.
     */
    private static FilterManager instance;
    /**
     * The application context, so the shared instance never keeps an Activity alive.
     */
    private final Context context;
    /**
     * Compared by identity, and maps a filtered bitmap shown in the collage to its original.
     * Originals are never keys, so getOriginal of an original returns the original itself.
     */
    private final Map<Bitmap, Bitmap> originals = new IdentityHashMap<>();
    /**
     * Holds at most one thumbnail per preset, all made from thumbnailSource.
     */
    private final Map<GPUFilterType, Bitmap> thumbnails = new EnumMap<>(GPUFilterType.class);
    private Bitmap thumbnailSource;

    private FilterManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FilterManager getInstance(Context context) {
        if (instance == null) {
            instance = new FilterManager(context);
        }
        return instance;
    }

    /** The unfiltered photo behind a photo of the collage (the photo itself if it is not filtered). */
    Bitmap getOriginal(Bitmap photo) {
        Bitmap original = originals.get(photo);
        return original != null ? original : photo;
    }

    /** Records that filtered now stands for the original of previous, and drops previous. */
    private void replace(Bitmap previous, Bitmap filtered) {
        // Trace: A is shown and SEPIA gives B, so the map is {B→A}. MONOCHROME then gives C, and
        // replace(B, C) leaves {C→A} and recycles B. NOFILTER later calls replace(C, A): C's entry
        // goes, nothing is added because A is its own original, and C is recycled.
        Bitmap original = getOriginal(previous);
        originals.remove(previous);
        if (filtered != original) {
            originals.put(filtered, original);
        }
        // The original belongs to the collage and the new bitmap must stay alive, so only a
        // displaced filtered copy is freed.
        if (previous != original && previous != filtered) {
            previous.recycle();
        }
    }

    /**
     * Shows photo index of the collage through the preset, filtered from its original in the
     * background; the last result to arrive for a photo wins.
     */
    void apply(final TemplateView view, final int index, GPUFilterType type) {
        // Looked up at call time, so re-filtering an already filtered slot starts again from its
        // original.
        final Bitmap original = getOriginal(view.images.get(index));
        if (type == GPUFilterType.NOFILTER) {
            show(view, index, original, original);
            return;
        }
        GpuFilterApplier.applyFilter(original, FilterFactory.createFilter(context, type), new FilterCallback() {
            @Override
            public void onBitmapProcessed(Bitmap bitmap) {
                show(view, index, original, bitmap);
            }
        });
    }

    private void show(TemplateView view, int index, Bitmap original, Bitmap bitmap) {
        // The slot may be gone by the time a result arrives, so an index past the end counts as
        // empty.
        Bitmap current = index < view.images.size() ? view.images.get(index) : null;
        // A mismatch means the slot now holds a different photo, so the result is dropped. The
        // original itself is never recycled here.
        if (current == null || getOriginal(current) != original) {
            if (bitmap != original) {
                bitmap.recycle();
            }
            return;
        }
        // The new bitmap goes into the view before replace recycles the one it displaced.
        view.setImage(index, bitmap);
        replace(current, bitmap);
    }

    /** The preset applied to a small copy of the given photo, cached until the photo changes. */
    Bitmap getThumbnail(Bitmap photo, GPUFilterType type, int size) {
        Bitmap source = getOriginal(photo);
        // Filtered copies map back to their original, so changing presets on one photo keeps the
        // cache. A different original frees every cached thumbnail.
        if (source != thumbnailSource) {
            clearThumbnails();
            thumbnailSource = source;
        }
        Bitmap thumbnail = thumbnails.get(type);
        if (thumbnail == null) {
            // Stretched to a size x size square whatever the photo's shape; for example, a 4000 x
            // 3000 photo with size 120 becomes 120 x 120.
            Bitmap small = Bitmap.createScaledBitmap(source, size, size, true);
            thumbnail = FilterHelper.applyFilter(context, small, type);
            // FilterHelper may return its input unchanged, and that bitmap is then the cached
            // thumbnail, so it must not be recycled.
            if (thumbnail != small) {
                small.recycle();
            }
            thumbnails.put(type, thumbnail);
        }
        return thumbnail;
    }

    private void clearThumbnails() {
        for (Bitmap bitmap : thumbnails.values()) {
            bitmap.recycle();
        }
        thumbnails.clear();
        thumbnailSource = null;
    }

    /** Frees the thumbnails and the filtered photos; the originals belong to the collage. */
    public void release() {
        clearThumbnails();
        for (Bitmap filtered : originals.keySet()) {
            filtered.recycle();
        }
        originals.clear();
        // The singleton is cleared only if it is still this instance, so releasing an older
        // manager never drops a newer one.
        synchronized (FilterManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
