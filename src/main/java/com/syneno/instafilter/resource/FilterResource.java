/*
 * Adds a single field to Resource, the GPUFilterType the item applies; it is null until
 * setFilterType is called.
 */
package com.syneno.instafilter.resource;

import com.syneno.libs.filter.gpu.GPUFilterType;
import com.syneno.libs.resource.Resource;

/** A list item that stands for a filter preset: its icon is shown through that preset. */
public class FilterResource extends Resource {

	private GPUFilterType filterType;

	public GPUFilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(GPUFilterType filterType) {
		this.filterType = filterType;
	}
}
