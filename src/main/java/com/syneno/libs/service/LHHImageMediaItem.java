/*
 * Data holder for one media-store image, filled by MediaConfig from a cursor row, that also
 * resolves its file Uri, looks paths up by id, and decodes rotated, down-sampled thumbnails
 * straight from the file.
 */
package com.syneno.libs.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * One image of the media store (id, file path, bucket), or an ad / camera tile. Equality is
 * identity: the grid adapter keys its views by item.
 */
public class LHHImageMediaItem {
    private String id;
    private String path;
    private String bucketId;
    private String bucketName;
    private long dateAdded;
    /**
     * Degrees from the media store's ORIENTATION column; getThumbnail rotates by it.
     */
    private int orientation;
    private String imageUrl;
    private String title;
    /**
     * Set only through setCameraItem; MediaConfig never sets it.
     */
    private boolean cameraItem;

    public void setId(String id) { this.id = id; }
    public String getImgId() { return id; }
    public void setPath(String path) { this.path = path; }
    public String getPath() { return path; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getBucketId() { return bucketId; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public String getBucketName() { return bucketName; }
    public void setDateAdded(long dateAdded) { this.dateAdded = dateAdded; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageUrl() { return imageUrl; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setCameraItem(boolean cameraItem) { this.cameraItem = cameraItem; }
    public boolean isCameraItem() { return cameraItem; }

    /**
     * The photo's file Uri, which is what the pickers hand on; null for items without a path.
     */
    public Uri getImageUri() {
        return path == null ? null : Uri.fromFile(new File(path));
    }

    /**
     * Looks up the file path of the media-store row with this id; null when there is none.
     */
    public String getImagePath(ContentResolver cr, String imageId) {
        // Uses the imageId argument, not this item's id; a null id is answered without a query.
        if (imageId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media._ID + "=?", new String[]{imageId}, null);
            // Only the first matching row is read; column 0 is DATA, the one column requested.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            // Any exception from the query gives null instead of propagating.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decodes the file scaled down to about size pixels on its shorter side and turned by the
     * stored orientation; null when it cannot be decoded. Runs on the loader's worker threads.
     */
    public Bitmap getThumbnail(Context context, int size, Bitmap.Config config) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only the dimensions, allocating no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int shorter = Math.min(opts.outWidth, opts.outHeight);
            // A file that cannot be decoded reports non-positive dimensions, so it is rejected
            // here.
            if (shorter <= 0) {
                return null;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            // Doubles the sample size while the halved shorter side still reaches size: for
            // shorter 3000 and size 500, 1500 and 750 pass but 375 does not, so inSampleSize is 4
            // and the shorter side decodes at 750. A size of 0 or less keeps full resolution.
            while (size > 0 && shorter / (opts.inSampleSize * 2) >= size) {
                opts.inSampleSize *= 2;
            }
            opts.inPreferredConfig = config;
            Bitmap bmp = BitmapFactory.decodeFile(path, opts);
            // Orientation 0, 360 or any multiple of 360 needs no rotation, and the decode is
            // returned as is.
            if (bmp == null || orientation % 360 == 0) {
                return bmp;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            // The source is recycled only when createBitmap made a new bitmap, never when it
            // returned the same one.
            if (rotated != bmp) {
                bmp.recycle();
            }
            return rotated;
        } catch (Throwable t) {
            return null;
        }
    }
}
