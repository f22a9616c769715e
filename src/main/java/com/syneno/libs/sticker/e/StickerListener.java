/*
 * Callbacks from the sticker canvas to its host for transforms, touches on stickers or empty
 * space, double taps, selection and the action handle.
 */
package com.syneno.libs.sticker.e;

import com.syneno.libs.sticker.a.StickerContent;

/** What the sticker canvas reports to its host. */
public interface StickerListener {
    void onTransform();

    void onStickerTouched(StickerContent content);

    void onEmptyAreaTouched();

    void onDoubleTap();

    void onStickerSelected(StickerContent content);

    void onActionHandleDown();
}
