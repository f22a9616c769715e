// Stand-in for the picsjoin house-ad SDK's click handler: a click opens nothing.
package com.picsjoin.recommend.libpicsjoinad;

import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAd;

public class PicsjoinAdClicker {
    public static void onAdClick(PicsjoinAd ad) {
    }

    public static void click(PicsjoinAd ad) {
    }
}
