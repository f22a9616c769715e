/*
 * Image view that loads a picture from a URL through Glide, keeping whatever it showed before as
 * both placeholder and error image.
 */
package com.syneno.libs.onlineImage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** ImageView that shows a picture fetched from a URL; until it arrives, or offline, it keeps its placeholder. */
public class LHHImageViewOnline extends AppCompatImageView {

    public LHHImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmapFromUrl(String url) {
        // Read before the request starts, so a view with no drawable shows nothing while loading
        // or after a failure.
        Drawable placeholder = getDrawable();
        Glide.with(getContext()).load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder)).into(this);
    }
}
