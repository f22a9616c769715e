/*
 * Reports the free space on external storage in kilobytes, or 0 when that storage is not mounted.
 * getAvailableSpace picks the long-returning StatFs methods from API 18 on and the older ones
 * before it.
 */
package com.syneno.libs.storage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Get application storage space
 */
public class StorageSpace {

    /**
     * Current API level greater than android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 use getAvailableSpaceApi18 method
     * or use getAvailableSpaceLegacy method. Memory unit is KB
     */
    public static long getAvailableSpace() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // JELLY_BEAN_MR2 is API 18, the first level with getBlockSizeLong and
            // getAvailableBlocksLong.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return getAvailableSpaceApi18(stat);
            } else {
                return getAvailableSpaceLegacy(stat);
            }
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private static long getAvailableSpaceLegacy(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Example: 1,000,000 available blocks of 4,096 bytes is 4,096,000,000 bytes, or 4,000,000
        // KB; the values are widened to long before multiplying, so the product does not overflow
        // an int.
        return (availableBlocks * blockSize) / 1024;
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getAvailableSpaceApi18(StatFs stat) {
        long size = stat.getBlockSizeLong();
        // Available blocks are the ones open to applications, not all free blocks.
        long count = stat.getAvailableBlocksLong();
        return (size * count) / 1024;
    }

}
