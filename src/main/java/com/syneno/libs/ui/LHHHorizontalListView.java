/*
 * Subclasses LHHWBHorizontalListView without adding behaviour so layouts can name it from this
 * package; both constructors pass straight to the parent.
 */
package com.syneno.libs.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

/** The same horizontal list under the name the sticker panel's layout uses. */
public class LHHHorizontalListView extends LHHWBHorizontalListView {

	public LHHHorizontalListView(Context context) {
		super(context);
	}

	public LHHHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
