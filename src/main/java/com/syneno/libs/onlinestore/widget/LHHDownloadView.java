/*
 * Draws a circular download indicator: a white 5dp ring inset 10dp from the edges, with a
 * translucent white pie wedge on top that grows clockwise from the top as progress rises.
 * setProgress stores the percentage and asks for a redraw, and onDraw reads it.
 */
package com.syneno.libs.onlinestore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syneno.libs.util.DisplayUtils;

public class LHHDownloadView extends View {
    private Paint paint;
    private int progress = 0;
	private int padding;

    public LHHDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
		padding = DisplayUtils.dip2px(getContext(), 10);
    }

    /**
     * Progress in percent; the view redraws with the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // nothing is drawn once the download is practically complete
        if (progress > 98) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
		paint.setStrokeWidth(DisplayUtils.dip2px(getContext(), 5));
        RectF oval = new RectF(padding, padding, getWidth()-padding, getHeight()-padding);
        canvas.drawOval(oval, paint);
        // Multiplying first keeps precision in integer math: 25 gives 90 degrees, and 1 gives 3.
        int angle = progress * 360 / 100;
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(150);
        // -90 starts the arc at twelve o'clock, and useCenter true closes the arc to the centre as
        // a wedge.
        canvas.drawArc(oval, -90, angle, true, paint);
    }
}
