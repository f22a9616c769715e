/*
 * Holds one store sticker pack as Serializable data behind getters only. With no setters and no
 * constructor arguments, the fields stay null or zero unless serialization or reflection fills
 * them.
 */
package com.syneno.libstickercollage.stickervertical.store;

import java.io.Serializable;

/** A sticker pack of the store. */
public class Sticker implements Serializable {
    /**
     * A fixed id keeps streams written earlier readable after compatible changes to the class;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String storeName;
    private String url;
    private String iconUrl;
    private String bannerUrl;
    private String coverUrl;
    private String zipUrl;
    private String imagePrefix;
    private int imageCount;
    private String[] stickers;

    public String getName() {
        return name;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public int getImageCount() {
        return imageCount;
    }

    /**
     * Returns the array itself, so a caller that changes its entries changes this pack too.
     */
    public String[] getStickers() {
        return stickers;
    }
}
