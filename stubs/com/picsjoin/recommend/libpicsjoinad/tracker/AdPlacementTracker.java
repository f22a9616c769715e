// Stand-in for the picsjoin house-ad SDK's placement tracker: counts nothing, every count is 0.
package com.picsjoin.recommend.libpicsjoinad.tracker;

import android.content.Context;

public class AdPlacementTracker {
    private static final AdPlacementTracker INSTANCE = new AdPlacementTracker();

    public static AdPlacementTracker getInstance() {
        return INSTANCE;
    }

    public int getShowCount(Context context, String placement) {
        return 0;
    }

    public void increaseShowCount(Context context, String placement) {
    }

    public int getPlacementIndex(Context context, String placement) {
        return 0;
    }

    public void recordShown(Context context, String placement) {
    }
}
