/*
 * Builds a horizontal row with one item per entry of FilterManager.TYPES, in that order. Each item
 * has a thumbnail above a name. A tap highlights that item alone and reports its type to the
 * listener. setPhoto fills each item's thumbnail, using the item's child index to pick the type at
 * the same index of TYPES. So the row's children must stay exactly in TYPES order.
 */
package com.syneno.libbecommoncollage.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.filter.gpu.GPUFilterType;
import com.syneno.libs.util.DisplayUtils;

import java.util.Locale;

/** The row of presets shared by the filter bars: a thumbnail and a name each; a tap selects one. */
class FilterListView extends HorizontalScrollView {
    interface OnFilterSelectedListener {
        void onFilterSelected(GPUFilterType type);
    }

    private final LinearLayout row;
    private OnFilterSelectedListener listener;

    FilterListView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        // A HorizontalScrollView takes a single child, so every item goes into this LinearLayout.
        addView(row);
        int size = DisplayUtils.dip2px(context, 56);
        for (final GPUFilterType type : FilterManager.TYPES) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            // Padding is a tenth of the 56dp thumbnail size; at 112px that is 11px.
            item.setPadding(size / 10, size / 10, size / 10, size / 10);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(11);
            // NOFILTER shows the filter_original string; every other type shows a label made from
            // its enum name.
            name.setText(type == GPUFilterType.NOFILTER ? context.getString(R.string.filter_original) : label(type));
            item.addView(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v);
                    if (listener != null) {
                        listener.onFilterSelected(type);
                    }
                }
            });
            row.addView(item);
        }
    }

    private static String label(GPUFilterType type) {
        // Underscores become spaces, and the first letter is upper-cased: a name such as WARM_TONE
        // becomes "Warm tone".
        String name = type.name().replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private void select(View selected) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            // Every item that was not tapped is reset to transparent, so only one highlight
            // remains.
            item.setBackgroundColor(item == selected ? getResources().getColor(R.color.filter_selected) : Color.TRANSPARENT);
        }
    }

    void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows each preset applied to the photo. */
    void setPhoto(Bitmap photo) {
        // A null or recycled photo leaves the thumbnails as they were.
        if (photo == null || photo.isRecycled()) {
            return;
        }
        FilterManager manager = FilterManager.getInstance(getContext());
        int size = DisplayUtils.dip2px(getContext(), 56);
        for (int i = 0; i < row.getChildCount(); i++) {
            // getChildAt(0) is the ImageView that the constructor added first to each item.
            ImageView image = (ImageView) ((LinearLayout) row.getChildAt(i)).getChildAt(0);
            image.setImageBitmap(manager.getThumbnail(photo, FilterManager.TYPES[i], size));
        }
    }
}
