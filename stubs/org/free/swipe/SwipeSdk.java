// Stand-in for the org.free.swipe SDK: accepts its settings and shows nothing.
package org.free.swipe;

import android.content.Context;

public class SwipeSdk {
    private static final SwipeSdk INSTANCE = new SwipeSdk();

    public static SwipeSdk getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setPrimaryAdId(String id) {
    }

    public void setAdmobUnitId(String id) {
    }

    public void setMopubId(String id) {
    }

    public void setAppKey(String key) {
    }

    public void setPlacementId(String id) {
    }

    public void setAppId(String id) {
    }

    public void setSlotId(String id) {
    }

    public void setZoneId(String id) {
    }

    public void setSecondaryAdId(String id) {
    }

    public void init(Context context) {
    }
}
