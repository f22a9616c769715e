/*
 * A media item that holds a list of other media items, so one entry can stand for a group. The
 * setter keeps the list it is given.
 */
package org.syneno.libadphotoselect.photoselect;

import com.syneno.libs.service.LHHImageMediaItem;

import java.util.List;

//分组类
public class LHHImageMediaItemGroup extends LHHImageMediaItem {
    private List<LHHImageMediaItem> items;

    public List<LHHImageMediaItem> getItems() {
        return items;
    }

    public void setItems(List<LHHImageMediaItem> items) {
        this.items = items;
    }
}
