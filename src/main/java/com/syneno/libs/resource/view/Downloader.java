package com.syneno.libs.resource.view;

import android.os.Build;

public class Downloader {
    /**
     * Call this on the UI thread, so both paths deliver the callback there.
     */
    public static void download(String url, LoadCallback callback) {
        // API level 10 and below use a plain thread, newer ones an AsyncTask
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            ThreadDownloadTask task = new ThreadDownloadTask(url);
            task.setCallback(callback);
            task.download();
        } else {
            AsyncDownloadTask task = new AsyncDownloadTask(url);
            task.setCallback(callback);
            task.execute();
        }
    }
}
