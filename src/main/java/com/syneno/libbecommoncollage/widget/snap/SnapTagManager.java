/*
 * A lazily created singleton with a fixed list of four caption styles, built once in its
 * constructor: a plain strip with no image source, then three asset frames. getItem indexes
 * straight into the list, so any index outside 0 to getCount() - 1 throws.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;

import com.syneno.libs.resource.Resource;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The caption styles. Item 0 is "framenone", the plain dark 30 dp strip.
 */
public class SnapTagManager {
	private static SnapTagManager instance;
	private final List<SnapTagItem> items = new ArrayList<>();

	public static synchronized SnapTagManager getInstance(Context context) {
		if (instance == null) {
			// The context is used only inside the constructor and is not kept.
			instance = new SnapTagManager(context.getApplicationContext());
		}
		return instance;
	}

	private SnapTagManager(Context context) {
		// framenone: full screen width, 30 dp high, so the strip is 30 dp on this screen
		SnapTagItem none = new SnapTagItem();
		none.setName("framenone");
		none.setBaseWidth(DisplayUtils.getScreenWidth(context));
		none.setImageHeight(DisplayUtils.dip2px(context, 30));
		items.add(none);
		// frames drawn on a 720 wide design: 150 high, text row 45 from the top
		for (int i = 1; i <= 3; i++) {
			SnapTagItem item = new SnapTagItem();
			item.setName("frame" + i);
			// Only the frames get a source; framenone sets none.
			item.setSource(Resource.SourceType.ASSERT);
			item.setAssetName("snap/frame" + i + ".png");
			item.setBaseWidth(720);
			item.setImageHeight(150);
			item.setTextTopMargin(45);
			items.add(item);
		}
	}

	public int getCount() {
		return items.size();
	}

	public SnapTagItem getItem(int index) {
		return items.get(index);
	}
}
