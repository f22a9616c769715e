/*
 * Wraps a FilterListView and forwards each chosen preset to the shared FilterManager, which
 * filters the collage photo selected at the moment of the tap. setTemplateView gives the list the
 * currently selected photo. showIn and dismiss move the bar into and out of a host frame.
 */
package com.syneno.libbecommoncollage.widget.filter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libs.filter.gpu.GPUFilterType;

/** The photo edit bar's filter row: a tapped preset filters the selected photo only. */
public class PhotoEditFilterBarView extends FrameLayout implements FilterListView.OnFilterSelectedListener {
    private final FilterListView list;
    private TemplateView templateView;

    public PhotoEditFilterBarView(Context context) {
        super(context);
        list = new FilterListView(context);
        list.setBackgroundColor(getResources().getColor(R.color.filter_bar_background));
        list.setOnFilterSelectedListener(this);
        addView(list);
    }

    public PhotoEditFilterBarView setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        // A missing collage or a negative index leaves the list's photo as it was.
        int index = templateView == null ? -1 : templateView.getSelectedIndex();
        if (index >= 0) {
            list.setPhoto(templateView.images.get(index));
        }
        return this;
    }

    /** Puts the bar in the frame, in place of what it held. */
    public PhotoEditFilterBarView showIn(FrameLayout frame) {
        if (frame != null) {
            frame.removeAllViews();
            // Full width, and as tall as its content.
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onFilterSelected(GPUFilterType type) {
        // The selection is read on every tap, not stored, so after the selection moves the next
        // preset goes to the newly selected photo.
        int index = templateView == null ? -1 : templateView.getSelectedIndex();
        if (index >= 0) {
            FilterManager.getInstance(getContext()).apply(templateView, index, type);
        }
    }
}
