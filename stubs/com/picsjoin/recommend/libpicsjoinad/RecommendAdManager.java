// Stand-in for the picsjoin house-ad SDK's manager: initialising fetches nothing.
package com.picsjoin.recommend.libpicsjoinad;

import android.content.Context;

public class RecommendAdManager {
    private static final RecommendAdManager INSTANCE = new RecommendAdManager();

    public static RecommendAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String[] placements) {
    }
}
