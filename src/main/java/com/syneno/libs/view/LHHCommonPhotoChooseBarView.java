/*
 * Keeps the chosen media items in order, next to a row of inflated cells (one per item) inside a
 * horizontal scroll. addItem appends both the item and its cell, and wires the cell's remove
 * button to drop both and tell the listener. finishChoose turns the items into their Uris and
 * reports them. The items list and the row must change together, and every method here keeps them
 * that way.
 */
package com.syneno.libs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syneno.libs.R;
import com.syneno.libs.imageloader.ImageCallback;
import com.syneno.libs.imageloader.ImageLoader;
import com.syneno.libs.service.LHHImageMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of chosen photos: a thumbnail per pick, each with a remove button. finishChoose hands
 * the chosen Uris to the listener. It takes at most max photos (9 by default).
 */
public class LHHCommonPhotoChooseBarView extends HorizontalScrollView {

    public interface OnChooseClickListener {
        void onChooseUris(List<Uri> uris);

        void onChooseItems(List<Uri> uris, List<LHHImageMediaItem> items);

        void onNothingChosen();

        void onItemRemoved(LHHImageMediaItem item);
    }

    /**
     * Protected so a subclass can change the limit. addItem checks it, so it bounds only items
     * added later.
     */
    protected int max = 9;
    private final List<LHHImageMediaItem> items = new ArrayList<>();
    private final LinearLayout row;
    private OnChooseClickListener listener;

    public LHHCommonPhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    public void addItem(final LHHImageMediaItem item) {
        // Null items and items past the limit are ignored without notice: with max 9, the tenth
        // add does nothing. The same item may be added twice, each time with its own cell.
        if (item == null || items.size() >= max) {
            return;
        }
        items.add(item);
        // Inflating with row as parent, but not attached, gives the cell the row's LayoutParams,
        // whose width sizes the thumbnail request.
        final View cell = LayoutInflater.from(getContext()).inflate(R.layout.ps_choose_bar_item, row, false);
        final ImageView thumb = (ImageView) cell.findViewById(R.id.ps_choose_thumb);
        Bitmap bmp = ImageLoader.getInstance().loadImage(getContext(), item,
                cell.getLayoutParams().width, 30, new ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap image, String id) {
                        if (image != null && !image.isRecycled()) {
                            thumb.setImageBitmap(image);
                        }
                    }
                });
        if (bmp != null && !bmp.isRecycled()) {
            thumb.setImageBitmap(bmp);
        }
        cell.findViewById(R.id.ps_choose_remove).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first equal item from the list, and this cell only.
                items.remove(item);
                row.removeView(cell);
                if (listener != null) {
                    listener.onItemRemoved(item);
                }
            }
        });
        row.addView(cell);
    }

    public void finishChoose() {
        if (listener == null) {
            return;
        }
        if (items.isEmpty()) {
            listener.onNothingChosen();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (LHHImageMediaItem item : items) {
            uris.add(item.getImageUri());
        }
        // Makes two calls in this order: first the Uris alone, then the Uris with a copy of the
        // items. The copy lets the listener keep the list while the bar changes.
        listener.onChooseUris(uris);
        listener.onChooseItems(uris, new ArrayList<>(items));
    }

    public void clearSelectedItems() {
        items.clear();
        row.removeAllViews();
    }

    public void dispose() {
        clearSelectedItems();
        listener = null;
    }
}
