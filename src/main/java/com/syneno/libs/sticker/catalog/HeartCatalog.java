/*
 * Lists the heart sticker set: twenty-four entries, each pairing a name with an icon asset path
 * and a full image path under heart/. This is the set shown on the first tab.
 */
package com.syneno.libs.sticker.catalog;

/**
 * Entries go only into the inherited list, so grid positions follow the order in which they are
 * added here.
 */
public class HeartCatalog extends StickerCatalog {

	@Override
	public void loadItems() {

		// Names are zero-based and files one-based: heart_0000 uses icon_1.png and 1.png, so entry
		// n uses file n + 1, and heart_0023 uses 24.png.
		items.add(createItem(getContext(), "heart_0000", "heart/icons/icon_1.png", "heart/1.png"));
		items.add(createItem(getContext(), "heart_0001", "heart/icons/icon_2.png", "heart/2.png"));
		items.add(createItem(getContext(), "heart_0002", "heart/icons/icon_3.png", "heart/3.png"));
		items.add(createItem(getContext(), "heart_0003", "heart/icons/icon_4.png", "heart/4.png"));
		items.add(createItem(getContext(), "heart_0004", "heart/icons/icon_5.png", "heart/5.png"));
		items.add(createItem(getContext(), "heart_0005", "heart/icons/icon_6.png", "heart/6.png"));
		items.add(createItem(getContext(), "heart_0006", "heart/icons/icon_7.png", "heart/7.png"));
		items.add(createItem(getContext(), "heart_0007", "heart/icons/icon_8.png", "heart/8.png"));
		items.add(createItem(getContext(), "heart_0008", "heart/icons/icon_9.png", "heart/9.png"));
		items.add(createItem(getContext(), "heart_0009", "heart/icons/icon_10.png", "heart/10.png"));
		items.add(createItem(getContext(), "heart_0010", "heart/icons/icon_11.png", "heart/11.png"));
		items.add(createItem(getContext(), "heart_0011", "heart/icons/icon_12.png", "heart/12.png"));
		items.add(createItem(getContext(), "heart_0012", "heart/icons/icon_13.png", "heart/13.png"));
		items.add(createItem(getContext(), "heart_0013", "heart/icons/icon_14.png", "heart/14.png"));
		items.add(createItem(getContext(), "heart_0014", "heart/icons/icon_15.png", "heart/15.png"));
		items.add(createItem(getContext(), "heart_0015", "heart/icons/icon_16.png", "heart/16.png"));
		items.add(createItem(getContext(), "heart_0016", "heart/icons/icon_17.png", "heart/17.png"));
		items.add(createItem(getContext(), "heart_0017", "heart/icons/icon_18.png", "heart/18.png"));
		items.add(createItem(getContext(), "heart_0018", "heart/icons/icon_19.png", "heart/19.png"));
		items.add(createItem(getContext(), "heart_0019", "heart/icons/icon_20.png", "heart/20.png"));
		items.add(createItem(getContext(), "heart_0020", "heart/icons/icon_21.png", "heart/21.png"));
		items.add(createItem(getContext(), "heart_0021", "heart/icons/icon_22.png", "heart/22.png"));
		items.add(createItem(getContext(), "heart_0022", "heart/icons/icon_23.png", "heart/23.png"));
		items.add(createItem(getContext(), "heart_0023", "heart/icons/icon_24.png", "heart/24.png"));
	}

	
}
