/*
 * Runs each non-null filter of the list, in order, over one shared pixel array, so each filter
 * sees the one before it. The group's own intensity then mixes the whole chain's result with the
 * input.
 */
package com.syneno.libs.filter.gpu.father;

import java.util.List;

/** Runs its filters in order over the image; null entries (a failed factory) are skipped. */
public class FilterGroup extends GPUImageFilter {
    /**
     * The list is kept by reference, not copied, so changes made through getFilters() reach the
     * next render.
     */
    private final List<GPUImageFilter> filters;

    public FilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    protected void renderPixels(int[] px, int w, int h) {
        for (GPUImageFilter filter : filters) {
            if (filter != null) {
                filter.render(px, w, h);
            }
        }
    }

    @Override
    public void destroy() {
        for (GPUImageFilter filter : filters) {
            if (filter != null) {
                filter.destroy();
            }
        }
    }
}
