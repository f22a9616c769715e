/*
 * Shows a preset row that, on a tap, filters every photo of the collage with that preset. The row
 * is built during construction. setTemplateView then fills the thumbnails from the collage's first
 * photo. A selection loops over all photo indexes through FilterManager and records the preset's
 * name as an event.
 */
package com.syneno.libbecommoncollage.widget.filter;

import android.content.Context;
import android.view.ViewGroup;

import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.view.TemplateView;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libs.filter.gpu.GPUFilterType;

import java.util.Locale;

/** The collage's filter bar: a tapped preset filters every photo of the collage. */
public class FilterBarView extends SubToolbarBase implements FilterListView.OnFilterSelectedListener {
    /**
     * Assigned in initContent during the base constructor, and it has no initializer that could
     * overwrite it.
     */
    private FilterListView list;

    public FilterBarView(Context context) {
        super(context);
    }

    @Override
    protected void initContent(ViewGroup parent) {
        list = new FilterListView(getContext());
        list.setBackgroundColor(getResources().getColor(R.color.filter_bar_background));
        list.setOnFilterSelectedListener(this);
        parent.addView(list);
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        super.setTemplateView(templateView);
        // A collage with no photos keeps the row without thumbnails.
        if (templateView != null && !templateView.images.isEmpty()) {
            list.setPhoto(templateView.images.get(0));
        }
        return this;
    }

    @Override
    public void onFilterSelected(GPUFilterType type) {
        if (templateView == null) {
            return;
        }
        FilterManager manager = FilterManager.getInstance(getContext());
        for (int i = 0; i < templateView.images.size(); i++) {
            manager.apply(templateView, i, type);
        }
        // Locale.US keeps the lower-casing the same on every device locale; a type named NOFILTER
        // is recorded as "nofilter".
        templateView.setPointEventFilter(type.name().toLowerCase(Locale.US));
    }
}
