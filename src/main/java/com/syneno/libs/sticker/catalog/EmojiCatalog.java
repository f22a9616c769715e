/*
 * Lists the emoji sticker set: twenty entries, each pairing a name with an icon asset path and a
 * full image path under emoji/.
 */
package com.syneno.libs.sticker.catalog;

/**
 * Entries go only into the inherited list, so grid positions follow the order in which they are
 * added here.
 */
public class EmojiCatalog extends StickerCatalog {

	@Override
	public void loadItems() {

		// Names are zero-based and files one-based: emoji_0000 uses icon_1.png and 1.png, so entry
		// n uses file n + 1, and emoji_0019 uses 20.png.
		items.add(createItem(getContext(), "emoji_0000", "emoji/icons/icon_1.png", "emoji/1.png"));
		items.add(createItem(getContext(), "emoji_0001", "emoji/icons/icon_2.png", "emoji/2.png"));
		items.add(createItem(getContext(), "emoji_0002", "emoji/icons/icon_3.png", "emoji/3.png"));
		items.add(createItem(getContext(), "emoji_0003", "emoji/icons/icon_4.png", "emoji/4.png"));
		items.add(createItem(getContext(), "emoji_0004", "emoji/icons/icon_5.png", "emoji/5.png"));
		items.add(createItem(getContext(), "emoji_0005", "emoji/icons/icon_6.png", "emoji/6.png"));
		items.add(createItem(getContext(), "emoji_0006", "emoji/icons/icon_7.png", "emoji/7.png"));
		items.add(createItem(getContext(), "emoji_0007", "emoji/icons/icon_8.png", "emoji/8.png"));
		items.add(createItem(getContext(), "emoji_0008", "emoji/icons/icon_9.png", "emoji/9.png"));
		items.add(createItem(getContext(), "emoji_0009", "emoji/icons/icon_10.png", "emoji/10.png"));
		items.add(createItem(getContext(), "emoji_0010", "emoji/icons/icon_11.png", "emoji/11.png"));
		items.add(createItem(getContext(), "emoji_0011", "emoji/icons/icon_12.png", "emoji/12.png"));
		items.add(createItem(getContext(), "emoji_0012", "emoji/icons/icon_13.png", "emoji/13.png"));
		items.add(createItem(getContext(), "emoji_0013", "emoji/icons/icon_14.png", "emoji/14.png"));
		items.add(createItem(getContext(), "emoji_0014", "emoji/icons/icon_15.png", "emoji/15.png"));
		items.add(createItem(getContext(), "emoji_0015", "emoji/icons/icon_16.png", "emoji/16.png"));
		items.add(createItem(getContext(), "emoji_0016", "emoji/icons/icon_17.png", "emoji/17.png"));
		items.add(createItem(getContext(), "emoji_0017", "emoji/icons/icon_18.png", "emoji/18.png"));
		items.add(createItem(getContext(), "emoji_0018", "emoji/icons/icon_19.png", "emoji/19.png"));
		items.add(createItem(getContext(), "emoji_0019", "emoji/icons/icon_20.png", "emoji/20.png"));
	}

	
}
