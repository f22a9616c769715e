/*
 * A horizontally scrolling row of adapter views: setAdapter registers a data observer, and every
 * change rebuilds the row by asking the adapter for each position again while offering the
 * previous child at that index for reuse. Each built view gets a click listener that routes
 * through performItemClick to the registered OnItemClickListener.
 */
package com.syneno.libs.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list: one row holding a view per adapter item, rebuilt when the adapter's data
 * changes. A tap on an item reaches the OnItemClickListener with its position (parent is null).
 */
public class LHHWBHorizontalListView extends HorizontalScrollView {

	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public LHHWBHorizontalListView(Context context) {
		this(context, null);
	}

	public LHHWBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// The row wraps its content in width, so it can grow past the view and be scrolled, and
		// fills the height.
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// The observer is taken off the old adapter so its changes no longer rebuild this row.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		rebuild();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void scrollToX(int x) {
		scrollTo(x, 0);
	}

	/** The view showing the item at position, or null. */
	public View getItemView(int position) {
		return position >= 0 && position < row.getChildCount() ? row.getChildAt(position) : null;
	}

	/** Delivers a tap on the item at position, as a touch on it does. */
	public boolean performItemClick(View view, int position) {
		if (itemClickListener == null || adapter == null)
			return false;
		itemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
		return true;
	}

	private void rebuild() {
		// Old children are saved before removal so each can be passed as convertView to the
		// adapter at the same index.
		int old = row.getChildCount();
		View[] reuse = new View[old];
		for (int i = 0; i < old; i++)
			reuse[i] = row.getChildAt(i);
		row.removeAllViews();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View v = adapter.getView(i, i < old ? reuse[i] : null, row);
			// A null view is skipped and leaves no child for that position.
			if (v == null)
				continue;
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the view and position captured at build time; a later rebuild attaches
					// new listeners.
					performItemClick(v, position);
				}
			});
			row.addView(v);
		}
	}
}
