/*
 * A Scroller that eases out with a quintic curve by default and can be switched to jump straight
 * to the target with no animation.
 */
package com.syneno.libstickercollage.stickervertical;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SpeedScroller extends Scroller {

    private static final Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease out
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Read on every startScroll call, so toggling it affects only scrolls started afterwards.
     */
    public boolean instant;

    public void setInstant(boolean instant) {
        this.instant = instant;
    }

    public SpeedScroller(Context context) {
        this(context, interpolator);
    }

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int x, int y, int dx, int dy, int duration) {
        // an instant scroller jumps without animation
        if (instant) {
            super.startScroll(x, y, dx, dy, 0);
        } else {
            super.startScroll(x, y, dx, dy, duration);
        }

    }
}
