/*
 * Keeps stickers in the order they were added. All three getters read the same list by index and
 * differ only in the declared return type.
 */
package com.galmerix.libsticker.sticker;

import com.syneno.libs.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/** The stickers of one group, or of all groups, by index. */
public class StickerManager {
    /**
     * Protected so StickerItemManager can read it directly; duplicates are kept.
     */
    protected final List<StickerItem> items = new ArrayList<>();

    public void add(StickerItem item) {
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public StickerRes getSticker(int index) {
        return items.get(index);
    }

    public Resource getStickerRes(int index) {
        return items.get(index);
    }
}
