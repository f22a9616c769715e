/*
 * Adapts the shared ColorPalette into square swatch views, one per colour in palette order.
 * setSelectedPosition marks one swatch with a thick theme-coloured ring and redraws the list.
 * release drops the palette, so the count becomes zero.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.ColorResource;

/** One swatch per ColorPalette colour, in palette order; the selected one has a ring. */
public class ColorListAdapter extends BaseAdapter {

	private Context context;
	private ColorPalette palette;
	/**
	 * A value of -1 matches no position, so no swatch has a ring until one is selected.
	 */
	private int selectedPosition = -1;

	public ColorListAdapter(Context context) {
		this.context = context;
		this.palette = ColorPalette.getInstance(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/** Lets go of the palette; the list shows nothing afterwards. */
	public void release() {
		palette = null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return palette == null ? 0 : palette.getCount();
	}

	@Override
	public Object getItem(int position) {
		return palette.getResource(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : new View(context);
		// The swatch size comes from the adapter_item_container_size dimension, and the same size
		// is used for the width, the height and the ring.
		int size = (int) context.getResources().getDimension(R.dimen.adapter_item_container_size);
		view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		GradientDrawable swatch = new GradientDrawable();
		swatch.setColor(((ColorResource) getItem(position)).getColor());
		// The selected swatch gets a ring one twelfth of its size, so a 96px swatch gets an 8px
		// theme-coloured ring; all the others get a 1px grey border.
		int ring = position == selectedPosition ? size / 12 : 1;
		swatch.setStroke(ring, position == selectedPosition
				? context.getResources().getColor(R.color.app_theme_color) : 0xFF666666);
		view.setBackground(swatch);
		return view;
	}
}
