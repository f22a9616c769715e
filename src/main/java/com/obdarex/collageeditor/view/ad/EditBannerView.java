/*
 * Since loadBanner adds nothing, the view has no children. destroyBanners clears any children and
 * detaches the view from the parent given through setParentView.
 */
package com.obdarex.collageeditor.view.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The editor's banner slot (ly_banner_ad_container). No banner SDK is part of the app and the ad
 * SDKs are stand-ins, so loadBanner finds no banner and the slot stays empty.
 */
public class EditBannerView extends FrameLayout {
    private FrameLayout parentView;

    public EditBannerView(Activity activity) {
        super(activity);
    }

    public void setParentView(FrameLayout parentView) {
        this.parentView = parentView;
    }

    public void loadBanner() {
        // no banner source: nothing is added to the parent
    }

    public void destroyBanners() {
        removeAllViews();
        // With no parent set, only the children are cleared; removeView on a parent that does not
        // hold this view does nothing.
        if (parentView != null) {
            parentView.removeView(this);
        }
    }
}
