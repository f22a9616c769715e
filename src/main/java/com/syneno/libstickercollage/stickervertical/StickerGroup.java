/*
 * Holds the settings of a sticker group or a single sticker as plain fields with getters and
 * setters, and decodes its picture on demand. decode chooses the source by the item's source type:
 * for CACHE the asset name is read as a file path, otherwise it names an asset opened through the
 * inherited context. Every picture accessor, including loadBitmap, decodes anew and synchronously
 * on the calling thread.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.syneno.libs.resource.PurchasableItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * A sticker group of the panel (a tab with its run of pages), or one sticker of a page. Its
 * picture is an asset for bundled (ONLINE, ASSERT) items and an absolute file for CACHE items;
 * every load returns a new bitmap.
 */
public class StickerGroup extends PurchasableItem {
    private boolean downloadable;
    private String resId;
    private String filePrefix;
    private int stickerCount;
    private int position;
    private boolean locked;
    private boolean isNew;
    private int pageCount;
    private int pageOffset;
    private String[] stickerNames;
    private String baseDir;
    private String folder;
    private boolean special;
    private String previewName;

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    /**
     * Returns the same value as isDownloadable.
     */
    public boolean needsDownload() {
        return downloadable;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setStickersData(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setStickerCount(int stickerCount) {
        this.stickerCount = stickerCount;
    }

    public int getStickerCount() {
        return stickerCount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The start index and the page offset are one field: setStartIndex sets what both
     * getStartIndex and getPageOffset return.
     */
    public void setStartIndex(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public int getStartIndex() {
        return pageOffset;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setStickerNames(String[] stickerNames) {
        this.stickerNames = stickerNames;
    }

    public String[] getStickerNames() {
        return stickerNames;
    }

    public void setPath(String baseDir) {
        this.baseDir = baseDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public void setMaterial(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public void setLoadSource(SourceType source) {
        setSource(source);
    }

    /**
     * The group name and the key are both the title.
     */
    public String getGroupName() {
        return getTitle();
    }

    public String getKey() {
        return getTitle();
    }

    /**
     * The image view is not used. The bitmap is decoded now and returned, or null when it cannot
     * be loaded.
     */
    public Bitmap getThumbnail(ImageView imageView) {
        return decode();
    }

    /**
     * Neither view is touched; this returns the same kind of freshly decoded picture as
     * getThumbnail.
     */
    public Bitmap loadIcon(ImageView icon, ImageView newBadge) {
        return decode();
    }

    @Override
    public void loadBitmap(Context context, LoadCallback callback) {
        // The callback runs before this method returns, on the calling thread: onLoaded with the
        // bitmap, or onFailed when decoding gave null.
        Bitmap bitmap = decode();
        if (bitmap != null) {
            callback.onLoaded(bitmap);
        } else {
            callback.onFailed();
        }
    }

    private Bitmap decode() {
        String name = getAssetName();
        // No name means no picture, before either source is tried.
        if (name == null) {
            return null;
        }
        if (getSource() == SourceType.CACHE) {
            return BitmapFactory.decodeFile(name);
        }
        // try-with-resources closes the asset stream whether or not decoding succeeds. A missing
        // asset gives null instead of an exception.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
