/*
 * Runs MediaConfig.loadAll on a new thread for each load call and posts the result, or null when
 * no bucket was found, to the listener on the main thread.
 */
package com.syneno.libs.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Scans the whole media store on a background thread and hands the result to the listener on
 * the UI thread: null when no photo was found.
 */
public class LegacyPhotoLoader {
    private final Context context;
    private final MediaConfig config;
    private OnPhotosLoadedListener listener;

    public LegacyPhotoLoader(Context context, MediaConfig config) {
        // Keeps the application context when there is one, so the worker thread does not hold an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public void setOnPhotosLoadedListener(OnPhotosLoadedListener listener) {
        this.listener = listener;
    }

    public void load() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PhotoData data = config.loadAll(context);
                final PhotoData result = data.getBuckets().isEmpty() ? null : data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the post runs, so one set or cleared during
                        // the scan is the one used.
                        if (listener != null) {
                            listener.onPhotosLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }
}
