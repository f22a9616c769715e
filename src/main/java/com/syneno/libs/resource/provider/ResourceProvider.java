/*
 * Indexed source of Resource items, read from 0 below getCount().
 */
package com.syneno.libs.resource.provider;

import com.syneno.libs.resource.Resource;

public interface ResourceProvider {
	public Resource getResource(int index);

	public int getCount();
}
