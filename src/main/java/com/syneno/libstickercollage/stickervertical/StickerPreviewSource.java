/*
 * Turns one sticker group into a list of single-sticker StickerGroup entries for a grid, holding
 * at most eight, the same count createStickerGroup puts on one page. addPreviewPages builds online
 * entries named from the group key and a one-based file number; addCachedPages builds cached
 * entries from the group's stored file names and folder. Both append to the same list and stop
 * when it is full.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;

import com.syneno.libs.resource.provider.ResourceProvider;

import java.util.ArrayList;

public class StickerPreviewSource implements ResourceProvider {
    private final int MAX_PREVIEWS = 8;
    private ArrayList<StickerGroup> stickers;
    private Context context;

    @Override
    public com.syneno.libs.resource.Resource getResource(int position) {
        return getSticker(position);
    }

    public StickerPreviewSource(Context context) {
        this.context = context;
        stickers = new ArrayList();
    }

    /**
     * Starts at sticker index firstIndex within the group. It stops at the group's end or once the
     * list holds 8 previews, counting previews added by earlier calls.
     */
    public void addPreviewPages(StickerGroup stickerGroup, int firstIndex) {
        for (int position = firstIndex; position < stickerGroup.getStickerCount() && stickers.size() < MAX_PREVIEWS; position++) {
            // Names are zero-based but files one-based: with firstIndex 8 and 17 stickers,
            // positions 8 to 15 give the key plus 8 to 15 as names and the file prefix plus 9.png
            // to 16.png as files.
            stickers.add(createOnlineSticker(stickerGroup.getKey() + position, stickerGroup.getFilePrefix() + (position + 1) + ".png", stickerGroup.getKey(), stickerGroup.isDownloadable()));
            if (stickers.size() >= MAX_PREVIEWS) {
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return stickers.size() > 0 ? stickers.size() : 0;
    }

    /**
     * Returns null only for an empty list; any other out-of-range position throws.
     */
    public StickerGroup getSticker(int position) {
        if (stickers != null && stickers.size() > 0) {
            return stickers.get(position);
        }
        return null;
    }

    /**
     * Online entries keep the group key as preview name and take the downloadable flag from the
     * group; both source and load source are ONLINE.
     */
    protected StickerGroup createOnlineSticker(String fullName, String previewName, String groupKey, boolean downLoadAble) {
        StickerGroup sticker = new StickerGroup();
        sticker.setContext(context);
        sticker.setName(fullName);
        sticker.setAssetName(previewName);
        sticker.setSource(com.syneno.libs.resource.Resource.SourceType.ONLINE);
        sticker.setDownloadable(downLoadAble);
        sticker.setPreviewName(groupKey);
        sticker.setLoadSource(com.syneno.libs.resource.Resource.SourceType.ONLINE);
        return sticker;
    }

    /**
     * Cached entries use the full file path as both asset and preview name and are never
     * downloadable.
     */
    protected StickerGroup createCachedSticker(String fullName, String previewName) {
        StickerGroup sticker = new StickerGroup();
        sticker.setContext(context);
        sticker.setName(fullName);
        sticker.setAssetName(previewName);
        sticker.setSource(com.syneno.libs.resource.Resource.SourceType.CACHE);
        sticker.setDownloadable(false);
        sticker.setPreviewName(previewName);
        sticker.setLoadSource(com.syneno.libs.resource.Resource.SourceType.CACHE);
        return sticker;
    }

    /**
     * Same bounds as addPreviewPages, but each entry uses the group's stored name at that
     * position, so the names array needs at least stickerCount entries; the path is base dir,
     * folder, a slash and the name.
     */
    public void addCachedPages(StickerGroup stickerGroup, int firstIndex) {
        for (int position = firstIndex; position < stickerGroup.getStickerCount() && stickers.size() < MAX_PREVIEWS; position++) {
            stickers.add(createCachedSticker(stickerGroup.getStickerNames()[position], stickerGroup.getBaseDir() + stickerGroup.getFolder() + "/"+stickerGroup.getStickerNames()[position]));
            if (stickers.size() >= MAX_PREVIEWS) {
                break;
            }
        }
    }
}
