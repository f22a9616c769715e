// Stand-in for the picsjoin house-ad SDK's ad data: a unit holds a list of ads.
package com.picsjoin.recommend.libpicsjoinad.bean;

import java.util.List;

public class PicsjoinAdData {
    public static class PicsjoinAdDataUnit {
        private List<PicsjoinAd> adinfo;

        public List<PicsjoinAd> getAdinfo() {
            return adinfo;
        }
    }
}
