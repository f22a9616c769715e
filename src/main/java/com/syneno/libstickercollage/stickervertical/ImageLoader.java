/*
 * Keeps one lazily created instance that owns a pool of five worker threads and a Handler. The
 * Handler is bound to the thread that first calls getInstance.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.syneno.libs.onlineImage.OnlineImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static ImageLoader instance;

    private ExecutorService executor;
    private final Handler handler;
    static String TAG = "AsyncImageLoader";
    static String CACHE_PREFIX = "cache_";

    private ImageLoader() {
        // The no-argument Handler uses the calling thread's Looper, so the first getInstance call
        // must come from a thread that has one.
        handler = new Handler();
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }


    public Bitmap loadBitmap(final Context context, final String key,
                             final OnlineImageLoader.OnImageLoadListener listener, final int returned) {
        return null;
    }

}
