/*
 * Shows a horizontal list of palette colors as a chooser panel. It inflates its layout into itself
 * and sizes the root to the larger of the given minimum height and 70 dp. Tapping a color marks it
 * selected in the adapter and reports the palette resource at that position to the listener. The
 * back control releases the adapter and then reports cancel.
 */
package com.syneno.libbecommoncollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

public class Common_Collage_BackgroundView_ColorView extends FrameLayout {

	/**
	 * Kept for the palette lookup inside the item click listener.
	 */
	private Context context;

	private LHHWBHorizontalListView colorList;
	private ColorListAdapter colorAdapter;

	private ColorChooseListener listener;
	int minHeight = 0;

	public Common_Collage_BackgroundView_ColorView(Context context, AttributeSet attrs,int minHeight) {
		super(context, attrs);
		this.context = context;
		this.minHeight = minHeight;
		initViews(context);
	}

	public void setOnCommonCollageBackgroundColorChooseListener(ColorChooseListener listener) {
		this.listener = listener;
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View backgroundColorView = inflater.inflate(R.layout.common_collage_background_color, this, true);

		RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.ly_root);
		LayoutParams param = (FrameLayout.LayoutParams)layoutRoot.getLayoutParams();
		// For example, at density 2, 70 dp is 140 px, so a minHeight of 120 still gives a 140 px
		// root.
		int minSize = DisplayUtils.dip2px(context,70f);
		if(minHeight>minSize){
			param.height =  minHeight;
		}else{
			param.height = minSize;
		}

		colorList = (LHHWBHorizontalListView) backgroundColorView.findViewById(R.id.hrzBackgroundColor);
		colorAdapter = new ColorListAdapter(context);
		colorList.setAdapter(colorAdapter);
		colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position indexes the palette directly, so the adapter and the palette
				// must list their colors in the same order.
				colorAdapter.setSelectedPosition(position);
				if (listener != null) {
					listener.onColorChosen((ColorResource) ColorPalette.getInstance(Common_Collage_BackgroundView_ColorView.this.context).getResource(position));
				}
			}
		});

		backgroundColorView.findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				releaseAdapter();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
	}
	
	
	/**
	 * A second call does nothing, because the field is nulled after release.
	 */
	public void releaseAdapter(){
		if(colorAdapter != null)
		{
            colorAdapter.release();
			colorAdapter=null;
		}
	}

	public interface ColorChooseListener {
		public void onCancel();
		public void onColorChosen(ColorResource colorResource);
	}
}
