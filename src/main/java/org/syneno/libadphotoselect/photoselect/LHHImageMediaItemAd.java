/*
 * A media item that also carries an ad type and an object of any kind. The photo selector sends a
 * click on such an item with a non-null object to onExtraData instead of selecting it.
 */
package org.syneno.libadphotoselect.photoselect;

import com.syneno.libs.service.LHHImageMediaItem;

public class LHHImageMediaItemAd extends LHHImageMediaItem {
    /**
     * extra data, could be any object
     */
    private Object extraData;
    
    private int adType;

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
    
}
