/*
 * The constructor fills the list once. Index 0 is always the system font, followed by the sorted
 * asset files, each stored as a fonts/ asset path.
 */
package com.syneno.instatextview.text.font;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts offered for text: the system font first, then every font file in the assets folder
 * "fonts", in name order.
 */
public class FontManager {
    static final String FONT_DIR = "fonts";

    private final List<TextFont> fonts = new ArrayList<>();

    public FontManager(Context context) {
        fonts.add(new TextFont(null));
        try {
            String[] files = context.getAssets().list(FONT_DIR);
            if (files != null) {
                // Arrays.sort compares strings by character code, so uppercase names come first:
                // B.ttf sorts before a.ttf.
                Arrays.sort(files);
                for (String file : files) {
                    fonts.add(new TextFont(FONT_DIR + "/" + file));
                }
            }
        } catch (IOException e) {
            // If the folder cannot be listed, the list holds only the system font.
            e.printStackTrace();
        }
    }

    public int getCount() {
        return fonts.size();
    }

    public TextFont getRes(int index) {
        return fonts.get(index);
    }
}
