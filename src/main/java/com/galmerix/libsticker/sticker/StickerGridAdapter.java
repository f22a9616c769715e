/*
 * Supplies the cells of a sticker grid. init stores the context and the cell height, and
 * addStickers appends entries from a StickerItemManager. getView inflates or reuses a cell and
 * shows a fresh bitmap taken from the item's copy(). Each cell owns its bitmap and frees it before
 * taking another, and every holder created is kept so recycle() can free all of them at once. init
 * must run before the first getView.
 */
package com.galmerix.libsticker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galmerix.libsticker.R;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerGridAdapter extends BaseAdapter {
	List<StickerItem> items = new ArrayList<>();
	private Context context;
	int itemHeight;
	private List<GridViewHolder> holders = new ArrayList<>();

	/**
	 * Must be called before views are requested. For example, a 1080 px wide screen gives (1080 -
	 * 3) / 4 = 269 px per cell, and integer division drops the remainder.
	 */
	public void init(Context context) {
		this.context = context;

		// Item height for a four-column grid.
		itemHeight = (DisplayUtils.getScreenWidth(context) - 3) / 4;
	}

	/**
	 * Appends without clearing, so adding the same manager twice lists its stickers twice.
	 */
	public void addStickers(StickerItemManager sources) {
		int size = sources.getCount();
		for (int i = 0; i < size; i++) {
			StickerItem source = sources.getItem(i);
			items.add(source);
		}
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Empties the list and frees every tracked cell bitmap; getCount then returns 0 until stickers
	 * are added again.
	 */
	public void recycle() {
		if (items != null) {
			items.clear();
		}

		for (int i = 0, size = holders.size(); i < size; i++) {
			final GridViewHolder holder = holders.get(i);
			// Detached from the view first so it never draws a recycled bitmap.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}

		holders.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.bm_sticker_lib_icon_grid_item, parent, false);

			holder = new GridViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.container = (FrameLayout)
					convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
			// A reused cell frees the copy it showed before the next one is assigned.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}


		PurchasableItem source = items.get(position);
		holder.container.getLayoutParams().height = itemHeight;
		// copy() gives this cell its own bitmap, which is the one recycled on reuse or by
		// recycle().
		Bitmap bitmap = source.copy();
		holder.bitmap = bitmap;
		holder.image.setImageBitmap(bitmap);
		holder.image.invalidate();

		return convertView;
	}

	public final class GridViewHolder {
		public ImageView image;
		public FrameLayout container;
		public Bitmap bitmap;
	}
}
