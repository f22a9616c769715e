/*
 * Holds an asset path fixed at construction. getTypeface creates a new Typeface from it on every
 * call, and a null path gives Typeface.DEFAULT.
 */
package com.syneno.instatextview.text.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * One font of FontManager: the system font (no asset) or a font file in the assets.
 */
public class TextFont {
    private final String assetPath;

    /**
     * Package-private, so only code in this package, such as FontManager, creates fonts.
     */
    TextFont(String assetPath) {
        this.assetPath = assetPath;
    }

    /** The typeface, or null when the asset cannot be read as a font. */
    public Typeface getTypeface(Context context) {
        if (assetPath == null) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
