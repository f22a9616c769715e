/*
 * Draws the ImageView's picture inside a clip, then the border over it. onDraw picks one corner
 * radius for both the clip and the border: half the shorter side when fillet is set, else
 * cornerRadius when rounding is on, else 0. The overlay bitmap is drawn inside the clip, on top of
 * the picture, and only while the border shows. Every setter redraws.
 */
package com.syneno.libs.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can round its corners (by a radius, or fully with the fillet state) and, while
 * its border shows, draws the border, an overlay image and a shadow over its picture.
 */
public class LHHBorderImageView extends ImageView {
    private boolean roundCorner = false;
    private int cornerRadius = 0;
    private boolean fillet = false;
    private boolean showBorder = false;
    private int borderColor = Color.WHITE;
    private float borderWidth = 5;
    private boolean overlay = false;
    private Bitmap overlayBitmap;
    private boolean shadow = false;
    private float shadowRadius = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public LHHBorderImageView(Context context) {
        super(context);
    }

    public LHHBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundCorner(boolean round, int radius) {
        roundCorner = round;
        cornerRadius = radius;
        invalidate();
    }

    public void setFilletState(boolean fillet) {
        this.fillet = fillet;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setOverlay(boolean enabled, Bitmap bitmap) {
        overlay = enabled;
        overlayBitmap = bitmap;
        invalidate();
    }

    public void setShadow(boolean enabled, float radius) {
        shadow = enabled;
        shadowRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Example: a 200x120 view with fillet set gets radius 60, so its short ends are full
        // semicircles.
        float radius = fillet ? Math.min(getWidth(), getHeight()) / 2f : (roundCorner ? cornerRadius : 0);
        int save = canvas.save();
        // A radius of 0 skips clipping, so the picture keeps square corners.
        if (radius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (showBorder && overlay && overlayBitmap != null && !overlayBitmap.isRecycled())
            canvas.drawBitmap(overlayBitmap, null, rect, null);
        // Restored before the border so the stroke is not cut by the rounded clip.
        canvas.restoreToCount(save);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            // The shadow is set or cleared on the shared paint at every draw, so a shadow from an
            // earlier draw does not linger.
            if (shadow)
                paint.setShadowLayer(shadowRadius, 0, 0, Color.BLACK);
            else
                paint.clearShadowLayer();
            // Moves the stroke's centre line in by half its width so the whole stroke sits inside
            // the view; a 5px border is inset 2.5px on each side. rect is reset at the next
            // onDraw, so the inset does not build up.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
