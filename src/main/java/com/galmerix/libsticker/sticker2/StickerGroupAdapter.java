/*
 * Feeds the sticker group strip from the shared StickerRepository. Each row shows its group's icon
 * bitmap, and the row at selectedPosition gets the pressed background. Holders are tracked so
 * recycle() can free every icon bitmap shown. setSelectedPosition frees them all and then redraws,
 * so each visible row fetches its icon again through getIconBitmap.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmerix.libsticker.R;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupAdapter extends BaseAdapter {

	private StickerRepository repository;
	private Context context;
	private List<StickerGroupViewHolder> holders;
	/**
	 * Starts at 0, so the first group is highlighted until another is chosen.
	 */
	private int selectedPosition = 0;

	public StickerGroupAdapter(Context context) {
		repository = StickerRepository.getInstance(context);
		holders = new ArrayList<>();
		this.context = context;
	}

	public void recycle() {
		for (StickerGroupViewHolder holder : holders) {
			holder.recycle();
		}
		holders.clear();
	}

	@Override
	public int getCount() {
		if (repository != null) {
			return repository.getCount();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (repository != null) {
			return repository.getSticker(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickerGroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.bm_view_sticker_group_item, parent, false);

			holder = new StickerGroupViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.sticker_item_image);
			holder.layout = convertView.findViewById(R.id.sticker_item_layout);
			convertView.setTag(holder);
			holders.add(holder);
		} else {
			holder = (StickerGroupViewHolder) convertView.getTag();
			// A reused row frees the bitmap its image shows before it takes the next one, and is
			// recorded again if recycle() cleared the list.
			holder.recycle();
			// Keeps each holder listed once even though rows are reused many times.
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		}

		if (repository != null) {
			final StickerGroupResource resource = repository.getSticker(position);
			// This bitmap is recycled when the row is next reused or recycle() runs, so it is
			// fetched again on every bind.
			final Bitmap bitmap = resource.getIconBitmap();
			holder.image.setImageBitmap(bitmap);
		}

		// Exactly one position gets the pressed shape; the transparent branch clears it from
		// reused rows.
		if (position == selectedPosition) {
			holder.layout
					.setBackgroundResource(R.drawable.bm_sticker_group_icon_shape_press);
		} else {
			holder.layout.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	/**
	 * Recycling comes before the redraw so that every row rebinds with a freshly fetched icon.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		this.recycle();
		this.notifyDataSetChanged();
	}

	private static class StickerGroupViewHolder {
		public ImageView image;
		public View layout;

		/**
		 * Assumes any drawable set on the image is a BitmapDrawable, as getView sets only bitmaps.
		 * The view is cleared first so it never draws the bitmap after it is recycled, and the
		 * callback is dropped so the drawable no longer refers to the view.
		 */
		private void recycleImage(ImageView image) {
			if (image != null) {
				final Drawable drawable = image.getDrawable();
				image.setImageBitmap(null);
				if (drawable != null) {
					final BitmapDrawable bd = (BitmapDrawable) drawable;
					bd.setCallback(null);
					final Bitmap bitmap = bd.getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}

		public void recycle() {
			recycleImage(image);
		}
	}

}
