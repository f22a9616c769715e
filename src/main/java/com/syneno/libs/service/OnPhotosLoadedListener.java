/*
 * LegacyPhotoLoader posts each load's result here once, on the main thread.
 */
package com.syneno.libs.service;

/**
 * Receives the result of a media scan on the UI thread; data is null when no photo was found.
 */
public interface OnPhotosLoadedListener {
    void onPhotosLoaded(PhotoData data);
}
