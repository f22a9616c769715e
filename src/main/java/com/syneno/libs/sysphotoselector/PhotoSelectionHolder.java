/*
 * One process-wide instance, created when the class loads, holds a list of media items that
 * callers empty with clear.
 */
package com.syneno.libs.sysphotoselector;

import com.syneno.libs.service.LHHImageMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection shared by the pickers of one session; cleared when a picker is left or reset.
 */
public class PhotoSelectionHolder {
    private static final PhotoSelectionHolder instance = new PhotoSelectionHolder();
    private final List<LHHImageMediaItem> items = new ArrayList<>();

    public static PhotoSelectionHolder getInstance() {
        return instance;
    }

    public void clear() {
        items.clear();
    }
}
