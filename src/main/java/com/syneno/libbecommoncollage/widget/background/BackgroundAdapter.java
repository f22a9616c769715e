/*
 * Supplies grid cells for an array of Resource. getView inflates or reuses a cell, frees the
 * bitmaps that cell last showed, loads the new icon (filtered resources asynchronously, the rest
 * inline) and records the holder under its position. getView and setSelectedPosition share
 * selectedPosition and holderCache, so the theme-colored tint follows the selection whether the
 * cell is already bound or is bound later. recycle() frees every tracked holder's bitmaps and
 * forgets the position map.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.instafilter.FilterHelper;
import com.syneno.instafilter.resource.FilterResource;
import com.syneno.libbecommoncollage.R;
import com.syneno.libs.resource.BitmapCallback;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an array of Resource to grid cells. Every holder ever created is kept in items so
 * recycle() can free its bitmaps. holderCache maps a position to the holder now bound to it, so
 * the selection tint can move without a rebind.
 */
public class BackgroundAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Resource[] resources;
    private final SparseArray<ViewHolder> holderCache;
    /**
     * Starts at 0, so the first resource is tinted until setSelectedPosition picks another.
     */
    private int selectedPosition = 0;
    /**
     * Cell height in pixels. 0 keeps the layout's own height; the three-argument constructor
     * raises any value below 100dp to 100dp.
     */
    private int minHeight = 0;
    private List<ViewHolder> items = new ArrayList<>();

    public BackgroundAdapter(Context context, Resource[] resources) {
        this.context = context;
        this.resources = resources;
        this.holderCache = new SparseArray<>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * minHeight is compared against dip2px output, so it is in pixels; e.g. 150 on a screen where
     * 100dp is 300px becomes 300.
     */
    public BackgroundAdapter(Context context, Resource[] resources, int minHeight) {
        this(context, resources);
        this.minHeight = minHeight;
        if (this.minHeight < DisplayUtils.dip2px(this.context, 100.0f)) {
            this.minHeight = DisplayUtils.dip2px(this.context, 100.0f);
        }
    }

    /**
     * The tint is taken off the old holder before it goes on the new one. A position that no
     * holder shows now has no cached holder; getView tints it when that position is bound.
     */
    public void setSelectedPosition(int position) {
        // Reselecting the current position does nothing, so the tint is not cleared and reapplied.
        if (position != this.selectedPosition) {
            ViewHolder oldHolder = this.holderCache.get(this.selectedPosition);
            if (oldHolder != null) {
                oldHolder.image.clearColorFilter();
            }

            this.selectedPosition = position;
            ViewHolder selectHolder = this.holderCache.get(this.selectedPosition);
            if (selectHolder != null) {
                selectHolder.image.setColorFilter(this.context.getResources().getColor(R.color.app_theme_color));
            }
        }

    }

    /**
     * Frees the bitmaps of every holder created so far and empties both lists; a later getView
     * reloads icons into whatever views it binds.
     */
    public void recycle() {
        for(int i = 0; i < this.items.size(); ++i) {
            this.items.get(i).recycle();
        }

        this.items.clear();
        this.holderCache.clear();
    }

    @Override
    public int getCount() {
        return this.resources != null ? this.resources.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.resources != null ? this.resources[position] : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only for a fresh inflate; a reused view carries its holder in its tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.collage_template_collage_item, parent, false);
            ViewGroup itemLayout = (ViewGroup) convertView.findViewById(R.id.ly_item);
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            if (minHeight > 0) {
                layoutParams.height = minHeight;
            }

            itemLayout.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_main);
            ImageView selectImage = (ImageView) convertView.findViewById(R.id.img_select);
            ImageView selectedImage = (ImageView) convertView.findViewById(R.id.img_selected);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.txt_name);
            holder = new ViewHolder();
            holder.image = imageView;
            holder.selectImage = selectImage;
            holder.nameText = nameTextView;
            holder.selectedImage = selectedImage;
            convertView.setTag(holder);
            // Only fresh holders are added, so each holder appears once in items.
            this.items.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // holder is null only when a reused view's tag holds no holder; then no view is returned.
        if (holder == null) {
            return null;
        } else {
            if (this.resources != null) {
                // Frees the bitmaps this cell showed for its previous position before new ones are
                // set.
                holder.recycle();
                Resource resource = this.resources[position];
                resource.setContext(this.context);
                // The tint is set or cleared on every bind, because a reused cell may still carry
                // the tint of the position it showed before.
                if (position == this.selectedPosition) {
                    holder.image.setColorFilter(this.context.getResources().getColor(R.color.app_theme_color));
                } else {
                    holder.image.clearColorFilter();
                }

                // Filtered resources load in the background, and the callback may run after this
                // cell has been rebound.
                if (resource instanceof FilterResource) {
                    ViewHolder captured = holder;
                    resource.loadBitmapAsync(new BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            if (bitmap == null) {
                                // With no bitmap from the async load, the filter is applied to the
                                // synchronously loaded bitmap instead.
                                bitmap = FilterHelper.applyFilter(BackgroundAdapter.this.context, resource.loadBitmap(), ((FilterResource) resource).getFilterType());
                            }

                            // A holder since rebound to another position keeps its new icon.
                            if (bitmap != null && BackgroundAdapter.this.holderCache.get(position) == captured) {
                                captured.image.setImageBitmap(bitmap);
                            }

                        }
                    });
                } else {
                    holder.image.setImageBitmap(resource.loadBitmap());
                }

                if (resource.isShowText()) {
                    holder.nameText.setText(resource.getShowText());
                    holder.nameText.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }

                // selectedImage gets the unfiltered bitmap from its own load, separate from the
                // one shown in image.
                holder.selectedImage.setImageBitmap(resource.loadBitmap());
            }

            // Lets setSelectedPosition find this holder later without rebinding. A reused holder
            // is dropped from the position it showed before.
            int stale = this.holderCache.indexOfValue(holder);
            // Without this removal one holder could sit under two positions, and
            // setSelectedPosition would tint a cell that no longer shows that position.
            if (stale >= 0) {
                this.holderCache.removeAt(stale);
            }

            // Replaces any holder another view left under this position.
            this.holderCache.put(position, holder);
            return convertView;
        }
    }

    private static class ViewHolder {
        public ImageView image;
        public TextView nameText;
        public ImageView selectImage;
        public ImageView selectedImage;

        private ViewHolder() {
        }

        private void recycleImage(ImageView view) {
            if (view != null) {
                Drawable drawable = view.getDrawable();
                view.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                }
            }
        }

        public void recycle() {
            this.recycleImage(this.image);
            this.recycleImage(this.selectedImage);
        }
    }
}
