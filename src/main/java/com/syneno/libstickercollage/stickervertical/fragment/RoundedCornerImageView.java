/*
 * ImageView that reads a corner radius from the cornerRadius XML attribute, defaulting to 0, and
 * rounds an image only when it arrives through setImageBitmap, by wrapping the bitmap in a
 * RoundedBitmapDrawable.
 */
package com.syneno.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syneno.libstickercollage.R;

public class RoundedCornerImageView extends AppCompatImageView {

    private float cornerRadius;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundedCornerImageView, defStyleAttr, 0);

        cornerRadius = typedArray.getDimension(R.styleable.RoundedCornerImageView_cornerRadius, 0);

        typedArray.recycle();
    }

    /**
     * Invalidating does not rebuild the current drawable, so a new radius reaches the image only
     * on the next setImageBitmap call.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        postInvalidate();
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        // Drawables set any other way keep their square corners.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setCornerRadius(cornerRadius);
        setImageDrawable(drawable);
    }

}
