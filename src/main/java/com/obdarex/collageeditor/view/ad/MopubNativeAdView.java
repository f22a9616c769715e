/*
 * A childless FrameLayout whose private success flag begins false and is never changed by any
 * method here, so getIsSuccess answers false for its whole life.
 */
package com.obdarex.collageeditor.view.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holder of a MoPub native ad for the home screen's exit dialog. MoPub is a stand-in here and no
 * ad ever loads, so getIsSuccess stays false.
 */
public class MopubNativeAdView extends FrameLayout {
    private boolean isSuccess = false;

    public MopubNativeAdView(Context context) {
        super(context);
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
