/*
 * Gives StickerManager's list back typed as StickerItem; getItem throws IndexOutOfBoundsException
 * outside 0..getCount()-1.
 */
package com.galmerix.libsticker.sticker;

/** A StickerManager read as a list of grid items. */
public class StickerItemManager extends StickerManager {

    public StickerItem getItem(int index) {
        return items.get(index);
    }
}
