/*
 * Supplies a fixed list of eleven ScaleItem resources, built in the constructor, each with a name,
 * an asset path and a scale. getCount and getResource expose them by index. ScaleBarView relies on
 * that order matching its list positions.
 */
package com.syneno.libbecommoncollage.widget.scale;

import android.content.Context;

import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public class ScaleProvider implements ResourceProvider {

	private Context context;
	private List<Resource> scales = new ArrayList<Resource>();
	
	public ScaleProvider(Context context){
		this.context = context;
		loadScales();
		
	}

	private void loadScales(){
		// Clearing first means a repeated load yields the same eleven items rather than
		// duplicates.
		scales.clear();

		// Each value is height over width, the reverse of the figures in its asset name. For
		// example, scale_1_2 gets 2 and scale_16_9 gets 9/16.
		scales.add(createScale("S1", "scale/scale_1_1.png", 1));

        scales.add(createScale("S2", "scale/scale_1_2.png", 2));

        scales.add(createScale("S3", "scale/scale_2_1.png", 1.0f / 2));

        scales.add(createScale("S4", "scale/scale_2_3.png", 3.0f / 2));

        scales.add(createScale("S5", "scale/scale_3_2.png", 2.0f / 3));

        scales.add(createScale("S6", "scale/scale_3_4.png", 4.0f / 3));

        scales.add(createScale("S7", "scale/scale_4_3.png", 3.0f / 4));

        scales.add(createScale("S8", "scale/scale_4_5.png", 5.0f / 4));

        scales.add(createScale("S9", "scale/scale_5_7.png", 7.0f / 5));

        scales.add(createScale("S10", "scale/scale_9_16.png", 16.0f / 9));

        scales.add(createScale("S11", "scale/scale_16_9.png", 9.0f / 16));
	}
	
	/**
	 * source becomes the item's asset name. The item is marked with the ASSERT source type and not
	 * grouped.
	 */
	protected Resource createScale(String name, String source, float scale){
		ScaleItem scaleItem = new ScaleItem();
		scaleItem.setContext(context);
		scaleItem.setName(name);
		scaleItem.setAssetName(source);
		scaleItem.setSource(Resource.SourceType.ASSERT);
		
		scaleItem.setScale(scale);
		scaleItem.setGrouped(false);
		return scaleItem;
	}
	
	
	@Override
	public int getCount() {
		return scales.size();
	}

	@Override
	public Resource getResource(int index) {
		// An index outside 0 to getCount()-1 throws from List.get.
		return scales.get(index);
	}

}
