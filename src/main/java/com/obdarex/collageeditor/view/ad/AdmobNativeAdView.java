/*
 * An empty FrameLayout carrying a private flag that starts false and is written by no method, so a
 * holder check always treats this view as having no ad.
 */
package com.obdarex.collageeditor.view.ad;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holder of an AdMob native ad for the home screen's exit dialog. AdMob is a stand-in here and no
 * ad ever loads, so getIsSuccess stays false.
 */
public class AdmobNativeAdView extends FrameLayout {
    private boolean isSuccess = false;

    public AdmobNativeAdView(Context context) {
        super(context);
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
