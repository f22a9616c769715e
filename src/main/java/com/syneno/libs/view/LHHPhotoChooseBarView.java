/*
 * Wraps the base bar's listener so callers get the older callback names. Chosen Uris, chosen Uris
 * with items, and removals map one to one, while an empty choice is dropped. setMax changes the
 * base bar's protected limit.
 */
package com.syneno.libs.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.syneno.libs.service.LHHImageMediaItem;

import java.util.List;

/**
 * The older pickers' choose bar: the same bar with a settable maximum and its own listener.
 */
public class LHHPhotoChooseBarView extends LHHCommonPhotoChooseBarView {

    public interface OnChooseClickListener {
        void onPhotosChosen(List<Uri> uris, List<LHHImageMediaItem> items);

        void onUrisChosen(List<Uri> uris);

        void onImageRemoved(LHHImageMediaItem item);
    }

    public LHHPhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChooseClickListener(final OnChooseClickListener listener) {
        // The wrapper holds the listener passed in; calling this again replaces the whole wrapper
        // in the base bar.
        super.setOnChooseClickListener(new LHHCommonPhotoChooseBarView.OnChooseClickListener() {
            @Override
            public void onChooseUris(List<Uri> uris) {
                listener.onUrisChosen(uris);
            }

            @Override
            public void onChooseItems(List<Uri> uris, List<LHHImageMediaItem> items) {
                listener.onPhotosChosen(uris, items);
            }

            @Override
            public void onNothingChosen() {
            }

            @Override
            public void onItemRemoved(LHHImageMediaItem item) {
                listener.onImageRemoved(item);
            }
        });
    }

    public void setMax(int max) {
        // Applies to later adds only; items already in the bar stay, even if there are more of
        // them than the new maximum.
        this.max = max;
    }
}
