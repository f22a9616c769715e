/*
 * Base class for sticker categories. Subclasses fill the shared items list in loadItems through
 * createItem, and the list then answers counts and lookups. getResource returns the same item as
 * getItem.
 */
package com.syneno.libs.sticker.catalog;

import android.content.Context;

import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class StickerCatalog implements ResourceProvider{
	Context context;
	List<PurchasableItem > items = new ArrayList<>();
	
	@Override
	public Resource getResource(int index) {
		return getItem(index);
	}
	
	public abstract void loadItems();
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public Context getContext(){
		return this.context;
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	public PurchasableItem getItem(int index){
		return items.get(index);
	}
	 
	/**
	 * The item gets the catalog's context from setContext, not the context argument, so setContext
	 * must come before loadItems. Source type and source are both set to ASSERT.
	 */
	protected PurchasableItem createItem(Context context,String resName,String source,String path){
		PurchasableItem item = new PurchasableItem();
		item.setContext(this.context);
		item.setName(resName);
		item.setAssetName(source);
		item.setSourceType(Resource.SourceType.ASSERT);
		item.setPath(path);
		item.setSource(Resource.SourceType.ASSERT);
		return item;
	}

	 
}
