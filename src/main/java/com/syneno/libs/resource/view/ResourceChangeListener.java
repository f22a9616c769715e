/*
 * Notified when a selected item is ready, with group, count and position.
 */
package com.syneno.libs.resource.view;

import com.syneno.libs.resource.Resource;

public interface ResourceChangeListener {
    void onResourceChanged(Resource resource, String groupName, int imgCount, int index);
}
