/*
 * Tracks whether thumbnail loading was started; stop clears the ImageLoader queues only once per
 * start, and a stop without a start does nothing.
 */
package com.syneno.libs.service;

import com.syneno.libs.imageloader.ImageLoader;

/**
 * Start/stop of thumbnail loading around a picker's visible life: stop drops the queued loads.
 */
public class ImageLoaderUtil {
    private static boolean started;

    public static void start() {
        started = true;
    }

    public static void stop() {
        if (started) {
            started = false;
            ImageLoader.getInstance().clearQueues();
        }
    }
}
