/*
 * Shows the pictures of one asset folder in a horizontal list. loadGroup turns the folder's files,
 * sorted by name, into asset-backed PurchasableItems. A tap marks that position in the adapter and
 * hands the matching item to the listener. Back calls the adapter's recycle and then reports a
 * cancel. The item array is shared by the adapter and the click handler, so a position always
 * indexes the same item in both.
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
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.widget.LHHWBHorizontalListView;
import com.syneno.libs.util.DisplayUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * The pictures of one background group (the files of its asset folder, by name) in a horizontal
 * list. A tap reports the picture as a Resource named after its file; back reports a cancel.
 */
public class ImageBackgroundView extends FrameLayout {

	private ImageChooseListener listener;
	private BackgroundAdapter adapter;

	public ImageBackgroundView(Context context, AttributeSet attrs, int minHeight, int groupNo, String folder) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.common_collage_background_image, this, true);
		RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.ly_root);
		// Like the blur bar, this bar is never lower than 70dp.
		layoutRoot.getLayoutParams().height = Math.max(minHeight, DisplayUtils.dip2px(context, 70f));

		final Resource[] items = loadGroup(context, folder);
		adapter = new BackgroundAdapter(context, items);
		// A selection of -1 means no picture starts out marked.
		adapter.setSelectedPosition(-1);
		LHHWBHorizontalListView list = (LHHWBHorizontalListView) findViewById(R.id.hrzBackgroundImage);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				if (listener != null)
					listener.onImageChosen(items[position]);
			}
		});
		findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.recycle();
				if (listener != null)
					listener.onCancel();
			}
		});
	}

	private static Resource[] loadGroup(Context context, String folder) {
		// One trailing slash is removed, so "bg/group1/" and "bg/group1" both list the same asset
		// folder.
		String dir = folder.endsWith("/") ? folder.substring(0, folder.length() - 1) : folder;
		String[] files;
		try {
			files = context.getAssets().list(dir);
		} catch (IOException e) {
			// A folder that cannot be listed is treated like an empty one, and the list shows no
			// items.
			files = null;
		}
		if (files == null)
			files = new String[0];
		// Asset listing order is not guaranteed, so the files are sorted by name to keep positions
		// stable between runs.
		Arrays.sort(files);
		Resource[] items = new Resource[files.length];
		for (int i = 0; i < files.length; i++) {
			PurchasableItem item = new PurchasableItem();
			item.setContext(context);
			// Only the last extension is removed: "bg_01.jpg" becomes "bg_01", and "a.b.png"
			// becomes "a.b".
			item.setName(files[i].replaceFirst("\\.[^.]*$", ""));
			item.setSource(Resource.SourceType.ASSERT);
			// The asset path adds the slash back, for example "bg/group1" plus "bg_01.jpg" gives
			// "bg/group1/bg_01.jpg".
			item.setAssetName(dir + "/" + files[i]);
			items[i] = item;
		}
		return items;
	}

	public void setOnCommonCollageBackgroundImageChooseListener(ImageChooseListener listener) {
		this.listener = listener;
	}

	public interface ImageChooseListener {
		void onImageChosen(Resource imageResource);

		void onCancel();
	}
}
