package com.syneno.libs.border.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syneno.libs.border.resource.BorderResource;

/**
 * Stretches its bitmap over the whole view. Draws nothing while the bitmap is null or recycled.
 */
public class LHHWBBorderViewProcess extends View {
	private BorderResource resource;
	private Bitmap bitmap = null;
	private boolean loaded = false;
	private Context context;
	Paint paint = new Paint();
	Matrix matrix = new Matrix();

	public int viewWidth;
	public int viewHeight;

	public LHHWBBorderViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	Rect drawRect;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// viewWidth and viewHeight stay 0 until the first onDraw after layout.
		viewWidth = getWidth();
		viewHeight = getHeight();
		
		if (bitmap != null && !bitmap.isRecycled()) {
          // The Rect is reused across draws to avoid allocating in onDraw.
          if (drawRect == null)
        	  drawRect = new Rect(0, 0, viewWidth, viewHeight);
          drawRect.left = 0;
          drawRect.right = viewWidth;
          drawRect.top = 0;
          drawRect.bottom = viewHeight;
          
          // A null source rect scales the whole bitmap to fill drawRect, ignoring aspect ratio.
          canvas.drawBitmap(bitmap, null, drawRect, null);
		}

	}

	public BorderResource getCurrentRes() {
		return resource;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}
}
