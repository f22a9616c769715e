/*
 * init and setUnlockCallback only store their arguments, each replacing the earlier one.
 * isUnlockable returns false for every activity, null included, so no caller ever gets an unlock
 * offer from here.
 */
package com.galmerix.libsticker.config;

import android.app.Activity;
import android.content.Context;

/**
 * Unlock hook for locked sticker groups. A group counts as unlocked only once a value is stored
 * under its name in the StickerConfig preferences; this manager stores none by itself.
 */
public class StickerUnlockManager {
    private Context context;
    private UnlockCallback callback;

    public interface UnlockCallback {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setUnlockCallback(UnlockCallback callback) {
        this.callback = callback;
    }

    /** No unlock offer exists, so nothing can be unlocked from here. */
    public boolean isUnlockable(Activity activity) {
        return false;
    }
}
