/*
 * Holds one process-wide loader behind synchronized static access; init replaces any earlier
 * instance.
 */
package com.syneno.libs.service;

import android.content.Context;

/**
 * The shared loader of the pickers: init, getInstance, load; release once the result is used.
 */
public class PhotoLoader extends LegacyPhotoLoader {
    private static PhotoLoader instance;

    private PhotoLoader(Context context, MediaConfig config) {
        super(context, config);
    }

    public static synchronized void init(Context context, MediaConfig config) {
        instance = new PhotoLoader(context, config);
    }

    public static synchronized PhotoLoader getInstance() {
        return instance;
    }

    public static synchronized void release() {
        // After release, getInstance returns null until init runs again.
        instance = null;
    }
}
