/*
 * Remembers the largest bottom edge it has been laid out with. On each layout whose bounds
 * changed, it tells the listener the keyboard is showing when the current bottom is above that
 * maximum. For example, a layout at bottom 1920 followed by one at 1100 reports showing, and a
 * return to 1920 reports hidden.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Reports the soft keyboard showing and hiding: the window is resized by the keyboard, so this
 * layout's bottom moves up from its tallest value while the keyboard shows.
 */
public class BestKeyboardLayout extends RelativeLayout {

	public interface OnSizeChangedListener {
		void onSizeChanged(boolean isShow, int l, int r, int b);
	}

	private OnSizeChangedListener listener;
	private int maxBottom;

	public BestKeyboardLayout(Context context) {
		super(context);
	}

	public BestKeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// maxBottom starts at 0 and only grows, so the first layout sets it.
		if (b > maxBottom) {
			maxBottom = b;
		}
		// Layouts with unchanged bounds are not reported.
		if (changed && listener != null) {
			listener.onSizeChanged(b < maxBottom, l, r, b);
		}
	}
}
