/*
 * Runs one media-store image query, newest first, and turns each cursor row into an
 * LHHImageMediaItem added to a PhotoData; loadFolder narrows it by path prefix, loadAll takes
 * everything.
 */
package com.syneno.libs.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The media-store query of the pickers: images, newest first, filed into buckets.
 */
public class MediaConfig {
    /**
     * Order matters: query reads these columns by index 0 to 5 in this order.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.ORIENTATION};

    /**
     * Images whose path lies under dirPath; never null.
     */
    public PhotoData loadFolder(Context context, String dirPath) {
        // SQL LIKE prefix: for /sdcard/DCIM the pattern /sdcard/DCIM/% also matches subfolders,
        // and % or _ inside dirPath act as wildcards.
        return query(context, MediaStore.Images.Media.DATA + " like ?", new String[]{dirPath + "/%"});
    }

    /**
     * Every image of the media store; never null.
     */
    public PhotoData loadAll(Context context) {
        return query(context, null, null);
    }

    private PhotoData query(Context context, String selection, String[] args) {
        PhotoData data = new PhotoData(context);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    COLUMNS, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor gives an empty PhotoData.
            while (cursor != null && cursor.moveToNext()) {
                LHHImageMediaItem item = new LHHImageMediaItem();
                item.setId(cursor.getString(0));
                item.setPath(cursor.getString(1));
                item.setBucketId(cursor.getString(2));
                item.setBucketName(cursor.getString(3));
                item.setDateAdded(cursor.getLong(4));
                item.setOrientation(cursor.getInt(5));
                data.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }
}
