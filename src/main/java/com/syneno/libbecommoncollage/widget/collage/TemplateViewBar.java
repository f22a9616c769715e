/*
 * Provides the pop-up bar that lists template icons for the current photo count. It builds its
 * list during construction through initContent. setTemplateManager then attaches a fresh icon
 * adapter that reads the manager on every call. A tap looks up the template at that position, lays
 * the collage out in it at the configured size or the view's current size, and records the
 * template's name as an event. dispose detaches the adapter before the base class cleans up.
 */
package com.syneno.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syneno.libbecommoncollage.BlurSettings;
import com.syneno.libbecommoncollage.R;
import com.syneno.libbecommoncollage.widget.SubToolbarBase;
import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;
import com.syneno.libs.util.DisplayUtils;

/** Lists the icons of the templates for the photo count; a tap lays the collage out in that template. */
public class TemplateViewBar extends SubToolbarBase implements AdapterView.OnItemClickListener {

	private LHHWBHorizontalListView listView;
	/**
	 * Gets no initializer, so a value set through setTemplateManager is not overwritten.
	 */
	private CollageTemplateList templateManager;

	public TemplateViewBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initContent(ViewGroup parent) {
		// The layout is inflated without a root and then added to parent by hand.
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.common_collage_template, null, false);
		listView = (LHHWBHorizontalListView) layout.findViewById(R.id.hrzTemplate);
		listView.setOnItemClickListener(this);
		parent.addView(layout);
	}

	public TemplateViewBar setTemplateManager(CollageTemplateList templateManager) {
		this.templateManager = templateManager;
		// A null manager clears the list; otherwise each call builds a new adapter over the new
		// manager.
		listView.setAdapter(templateManager == null ? null : new IconAdapter());
		return this;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap before both the collage and the manager are set does nothing.
		if (templateView == null || templateManager == null)
			return;
		CollageTemplate template = templateManager.getTemplate(position);
		// A positive size from BlurSettings wins; for example, a configured height of 0 falls back
		// to templateView.getHeight().
		int h = BlurSettings.getCollageHeight() > 0 ? BlurSettings.getCollageHeight() : templateView.getHeight();
		int w = BlurSettings.getCollageWidth() > 0 ? BlurSettings.getCollageWidth() : templateView.getWidth();
		// The height is passed before the width.
		templateView.setCollageTemplate(template, h, w);
		templateView.setPointEventTemplate(template.getName());
	}

	@Override
	public void dispose() {
		listView.setAdapter(null);
		super.dispose();
	}

	private class IconAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return templateManager.getCount();
		}

		@Override
		public Object getItem(int position) {
			return templateManager.getResource(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
			int size = DisplayUtils.dip2px(getContext(), 60);
			int pad = DisplayUtils.dip2px(getContext(), 6);
			icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			icon.setPadding(pad, pad, pad, pad);
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Resource item = templateManager.getResource(position);
			// The resource is given this view's context before it loads, and the icon bitmap is
			// loaded again on every getView call.
			item.setContext(getContext());
			Bitmap b = item.loadBitmap();
			icon.setImageBitmap(b);
			return icon;
		}
	}
}
