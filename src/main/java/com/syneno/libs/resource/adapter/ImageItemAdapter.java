/*
 * Binds a list of key-value maps to image cells. Each map's "image" bitmap fills the cell, and an
 * optional "text" value labels it, coloured by an optional "textColor". Entries without text hide
 * the label and get a centred image sized by the constructor's dp width and height. A non-black
 * adapter-wide colour set through setTextColor wins over each entry's own colour.
 */
package com.syneno.libs.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.libs.R;
import com.syneno.libs.util.DisplayUtils;

import java.util.List;
import java.util.Map;

public class ImageItemAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> items;
    int width, height;
    private int textColor = Color.BLACK;

    /**
     * width and height (dp) size the image of entries without text.
     */
    public ImageItemAdapter(Context context, List<Map<String, Object>> items, int width, int height) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.height = height;
    }

    /**
     * Overrides every entry's text colour; opaque black (the default) keeps them.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Map<String, Object> getEntry(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = LayoutInflater.from(context).inflate(R.layout.lhh_res_view_image_item, null);
        ImageView image = (ImageView) cell.findViewById(R.id.item_image);
        Map<String, Object> entry = getEntry(position);
        image.setImageBitmap((Bitmap) entry.get("image"));
        TextView text = (TextView) cell.findViewById(R.id.item_text);
        if (entry.get("text") != null) {
            if (entry.get("textColor") != null)
                text.setTextColor((Integer) entry.get("textColor"));
            String s = entry.get("text").toString();
            // Keeps what follows the first underscore, so "03_Warm" shows "Warm". With no
            // underscore, indexOf gives -1 and the whole text shows.
            text.setText(s.substring(s.indexOf("_") + 1));
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.INVISIBLE);
            // The image's layout params are changed in place, and the cast needs the image to sit
            // in a FrameLayout in the inflated layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
            params.topMargin = 0;
            params.height = DisplayUtils.dip2px(context, height);
            params.width = DisplayUtils.dip2px(context, width);
            params.gravity = Gravity.CENTER;
        }
        // This runs after the per-entry colour, so a non-black adapter colour replaces it.
        if (textColor != Color.BLACK) {
            text.setTextColor(textColor);
        }

        return cell;
    }


}
