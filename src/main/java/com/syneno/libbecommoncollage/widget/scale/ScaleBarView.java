/*
 * Shows a horizontal list of aspect-ratio items from ScaleProvider and resizes the collage view to
 * the one picked. initContent inflates the list layout, and setupAdapter fills a BackgroundAdapter
 * with every provider item, marking the index saved in BlurSettings. A tap stores the new index in
 * BlurSettings and calls applyScale. applyScale fits the ratio inside the bounds from setMaxSize,
 * hands the size to the template view and BlurSettings, then reapplies the blur later. Both bounds
 * are zero until setMaxSize is called.
 */
package com.syneno.libbecommoncollage.widget.scale;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libbecommoncollage.widget.background.BackgroundAdapter;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;

public class ScaleBarView extends SubToolbarBase implements AdapterView.OnItemClickListener {

	private LHHWBHorizontalListView listView;
	private BackgroundAdapter adapter;

	private ScaleProvider scaleProvider;

	public ScaleBarView(Context context) {
		super(context);
	}
	public ScaleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initContent(ViewGroup parent) {
		// With a null root, the layout root's own layout attributes are not applied; addView then
		// gives it the parent's default params.
		View templateLayout = LayoutInflater.from(getContext()).inflate(R.layout.common_collage_template, null, false);

		listView = (LHHWBHorizontalListView) templateLayout.findViewById(R.id.hrzTemplate);
		setupAdapter();

		parent.addView(templateLayout);
	}

	private void setupAdapter(){
		// The list copies the provider's items in index order, so an adapter position equals a
		// provider index, which onItemClick relies on.
		scaleProvider = new ScaleProvider(getContext());
		int n = scaleProvider.getCount();
		Resource[] list = new Resource[n];
		for(int i = 0; i < n; i++) {
			list[i] = scaleProvider.getResource(i);
		}
		// An adapter left from an earlier call is recycled before being replaced.
		if(adapter != null){
			adapter.recycle();
		}
		adapter = new BackgroundAdapter(getContext(), list);
		adapter.setSelectedPosition(BlurSettings.getScaleIndex());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Pixel bounds that applyScale fits the view inside; zero until setMaxSize runs.
	 */
	private int maxWidth, maxHeight;

	public ScaleBarView setMaxSize(int maxWidth, int maxHeight){
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		return this;
	}

	/**
	 * The +0.5f rounds to the nearest pixel. With maxWidth 1080 and maxHeight 1200, scale 2 gives
	 * width 600 and height 1200. Scale 0.5 gives width 1080 and height 540.
	 */
	public void applyScale(float scaleValue) {
		FrameLayout.LayoutParams photoLayoutParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();
		// The scale is height over width. The full width is kept only when the height it yields is
		// strictly below maxHeight; otherwise the height is pinned and the width derived from it.
		if(maxHeight > (int)((float) maxWidth * scaleValue + 0.5f)){
			photoLayoutParams.width = maxWidth;
			photoLayoutParams.height = (int) ((float) maxWidth * scaleValue + 0.5f);
		} else {
			photoLayoutParams.width = (int) (maxHeight / scaleValue + 0.5f);
			photoLayoutParams.height = maxHeight;
		}

		// Height is passed before width, both here and to BlurSettings.setSize.
		templateView.setCollageTemplate(null, photoLayoutParams.height, photoLayoutParams.width);
		BlurSettings.setSize(photoLayoutParams.height, photoLayoutParams.width);

		// The blur is reapplied from a runnable posted to the current thread's looper, so it runs
		// on a later turn, after applyScale has returned.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				ScaleBarView.this.templateView.applyBlur(BlurSettings.getBlurValue());
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the provider index, matching the order setupAdapter
		// built.
		ScaleItem scaleItem = (ScaleItem)scaleProvider.getResource(position);

		adapter.setSelectedPosition(position);

		BlurSettings.setScaleIndex(position);

		applyScale(scaleItem.getScale());
		// The scale goes over as its string form; for example, the 3/2 item gives "1.5".
		this.templateView.setPointEventScale(scaleItem.getScale() + "");
	}

	@Override
	public void dispose(){
		listView.setAdapter(null);
		if(adapter != null) {
			adapter.recycle();
			adapter = null;
		}
		super.dispose();
	}

}
