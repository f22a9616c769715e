// Stand-in for the picsjoin house-ad SDK's ad bean: the fields the app reads.
package com.picsjoin.recommend.libpicsjoinad.bean;

public class PicsjoinAd {
    private String adTitle;
    private String imageUrl;
    private String iconUrl;

    public String getAdTitle() {
        return adTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
