// Stand-in for the picsjoin house-ad SDK's registry: holds no ad units.
package com.picsjoin.recommend.libpicsjoinad;

import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAdData;

public class PicsjoinAdRegistry {
    private static final PicsjoinAdRegistry INSTANCE = new PicsjoinAdRegistry();

    public static PicsjoinAdRegistry getInstance() {
        return INSTANCE;
    }

    public PicsjoinAdData.PicsjoinAdDataUnit getAdDataUnit(String key) {
        return null;
    }

    public PicsjoinAdData.PicsjoinAdDataUnit getUnit(String key) {
        return null;
    }
}
