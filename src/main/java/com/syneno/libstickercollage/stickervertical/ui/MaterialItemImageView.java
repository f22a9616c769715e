/*
 * An image view whose height follows the loaded image's shape. After the normal measure pass it
 * keeps the measured width and sets the height from the drawable's height-to-width ratio.
 */
package com.syneno.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.syneno.libs.onlineImage.LHHImageViewOnline;

public class MaterialItemImageView extends LHHImageViewOnline {

    public MaterialItemImageView(Context context) {
        this(context, null);
    }

    public MaterialItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialItemImageView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null) {
            // For example, a 100×150 drawable gives a ratio of 1.5, so a measured width of 200
            // becomes a height of 300; with no drawable the normal measurement stands.
            float ratio = (float) getDrawable().getIntrinsicHeight()
                    / getDrawable().getIntrinsicWidth();

            if (getMeasuredWidth() >= 0) {
                setMeasuredDimension(getMeasuredWidth(),
                        (int) (getMeasuredWidth() * ratio));
            }
        }
    }
}
