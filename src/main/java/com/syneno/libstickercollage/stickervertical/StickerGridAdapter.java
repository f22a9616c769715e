/*
 * Fills a grid with the thumbnails of one sticker group, at most eight per call to setSticker,
 * taken from a StickerPreviewSource rebuilt on each call. Every row's holder is kept in holders so
 * that setSticker, or a caller through recycleHolders, can recycle the row bitmaps before new ones
 * are shown. Rows are inflated once and reused through their tag, and the selection marker is
 * always hidden.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syneno.libstickercollage.R;

import java.util.ArrayList;
import java.util.List;

public class StickerGridAdapter extends BaseAdapter {
    private Handler handler;

    private StickerPreviewSource previewSource;
    private Context context;
    /**
     * Holders of rows bound since the last recycleHolders; recycleHolders empties it and getView
     * adds rows back.
     */
    private List<ViewHolder> holders;

    private static class ViewHolder {
        public ImageView image;
        public ImageView selectImage;

        public void recycle() {
            recycleImage(image);
        }

        /**
         * Detaches the drawable from the view before recycling its bitmap, so the view no longer
         * draws a recycled bitmap. The cast expects a BitmapDrawable, as setImageBitmap produces;
         * the selection image is never recycled.
         */
        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    ((BitmapDrawable) drawable).setCallback(null);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    public Object getItem(int position) {
        return getSticker(position);
    }

    public StickerGridAdapter(Context context) {
        this.handler = new Handler();
        this.context = context;
        holders = new ArrayList<ViewHolder>();
    }

    /**
     * Set a new StickerGroup to display stickers
     *
     * @param sticker     The StickerGroup to display
     * @param firstIndex  index of the first sticker of the group to show
     */
    public void setSticker(StickerGroup sticker, int firstIndex) {
        // Frees the bitmaps of every tracked row first, and the fresh source replaces the old one
        // so earlier previews are dropped before notifyDataSetChanged rebinds the rows.
        recycleHolders();
        previewSource = new StickerPreviewSource(context);
        // Only groups whose source is CACHE read from stored file names. Every other source goes
        // through the online preview naming. A null group leaves the page empty.
        if (sticker != null && sticker.getSource() != com.syneno.libs.resource.Resource.SourceType.CACHE)
            previewSource.addPreviewPages(sticker, firstIndex);
        else if (sticker != null)
            previewSource.addCachedPages(sticker, firstIndex);

        notifyDataSetChanged();
    }

    /**
     * Recycles each tracked row's thumbnail bitmap and forgets the rows; a row bound afterwards is
     * added back by getView.
     */
    public void recycleHolders() {
        for (ViewHolder holder : holders)
            holder.recycle();
        holders.clear();
    }

    public int getCount() {
        return previewSource != null ? previewSource.getCount() : 0;
    }

    public StickerGroup getSticker(int position) {
        return previewSource != null ? previewSource.getSticker(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.ver_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) itemView.findViewById(R.id.list_item_image);
            viewHolder.selectImage = (ImageView) itemView.findViewById(R.id.list_item_select_img);
            itemView.setTag(viewHolder);
            holders.add(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A reused row's old bitmap is recycled before the new thumbnail is bound, and the row
            // is kept again if recycleHolders cleared the list.
            viewHolder.recycle();
            if (!holders.contains(viewHolder)) {
                holders.add(viewHolder);
            }
        }

        if (previewSource != null) {
            // The thumbnail is fetched again on every bind, since a reused row's previous bitmap
            // has just been recycled.
            viewHolder.image.setImageBitmap(previewSource.getSticker(position).getThumbnail(viewHolder.image));
        }

        viewHolder.selectImage.setVisibility(View.INVISIBLE);
        return itemView;
    }
}
