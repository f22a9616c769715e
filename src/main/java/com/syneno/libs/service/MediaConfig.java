package com.syneno.libs.service;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The media-store query of the pickers: images, newest first, filed into buckets.
 */
public class MediaConfig {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.ORIENTATION};

    /**
     * Images whose path lies under dirPath; never null.
     */
    public PhotoData loadFolder(Context context, String dirPath) {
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
        Cursor c = null;
        try {
            c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    COLUMNS, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                LHHImageMediaItem item = new LHHImageMediaItem();
                item.setId(c.getString(0));
                item.setPath(c.getString(1));
                item.setBucketId(c.getString(2));
                item.setBucketName(c.getString(3));
                item.setDateAdded(c.getLong(4));
                item.setOrientation(c.getInt(5));
                data.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return data;
    }
}
