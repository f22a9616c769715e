/*
 * A frame layout that inflates bm_sticker2_icon_item into itself, so creating it from code or from
 * XML gives the same children.
 */
package com.galmerix.libsticker.sticker2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galmerix.libsticker.R;

public class LHHSticker2IconItemView extends FrameLayout
{

	public LHHSticker2IconItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.initView(context);
	}

	public LHHSticker2IconItemView(Context context)
	{
		super(context);
		this.initView(context);
	}

	private void initView(Context context)
	{
		// Passing this with attachToRoot true adds the inflated views as children of this frame.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bm_sticker2_icon_item, this, true);
	}

}
