/*
 * One entry of the downloader's config: store name, icon file name, base path, zip file name and
 * material directory name, plus sticker file names added after parsing. fromJson reads exactly the
 * five keys saveConfig writes. label and stickers never come from JSON, and toString leaves label
 * out.
 */
package com.syneno.libstickercollage.stickervertical.store;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerStoreEntity {
    private String name;
    private String icon;
    private String path;
    private String zip;
    private String material;
    private String label;
    /**
     * Set after parsing, first from the listing of path + material, then possibly from
     * StickerManager's lists.
     */
    private String stickers[];

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String[] getStickers() {
        return stickers;
    }

    public void setStickers(String[] stickers) {
        this.stickers = stickers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * getString throws JSONException for any missing key, so one incomplete entry fails the whole
     * parse; the method never returns null.
     */
    public static StickerStoreEntity fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        StickerStoreEntity res = new StickerStoreEntity();
        res.setIcon(obj.getString("icon"));
        res.setName(obj.getString("name"));
        res.setMaterial(obj.getString("material"));
        res.setPath(obj.getString("path"));
        res.setZip(obj.getString("zip"));
        return res;
    }

    @Override
    public String toString() {
        return "StickerStoreEntity{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", zip='" + zip + '\'' +
                ", material='" + material + '\'' +
                ", stickers=" + Arrays.toString(stickers) +
                '}';
    }
}
