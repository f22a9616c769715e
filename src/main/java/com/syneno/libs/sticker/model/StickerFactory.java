/*
 * Maps tab positions to sticker categories and titles, and builds the catalog for a category.
 * Positions run 0 heart, 1 emoji, 2 cute, which differs from the enum's declaration order, and
 * getCatalogCount returns 3 to match.
 */
package com.syneno.libs.sticker.model;

import android.content.Context;

import com.syneno.libs.sticker.catalog.CuteCatalog;
import com.syneno.libs.sticker.catalog.EmojiCatalog;
import com.syneno.libs.sticker.catalog.HeartCatalog;
import com.syneno.libs.sticker.catalog.StickerCatalog;

import org.galmerix.instasticker.R;

public class StickerFactory {

	public enum StickerType {	EMOJI, HEART,	CUTE,	}

	private Context context;

	public StickerFactory(Context context) {
		this.context = context;
	}

	public StickerType getStickerType(int position) {
		StickerType stickerType = null;

		// Any position outside 0 to 2 gives null, which createCatalog then turns into no catalog.
		switch (position) {
		case 0:
			stickerType = StickerType.HEART;
			break;

		case 1:
			stickerType = StickerType.EMOJI;
			break;
		case 2:
			stickerType=StickerType.CUTE;

		default:
			break;

		}
		return stickerType;

	}

	public String getTitle(int position) {
		String title = "";

		// Positions outside 0 to 2 give an empty title.
		switch (position) {
		case 0:
			title = context.getResources().getString(R.string.heart);
			break;

		case 1:
			title = context.getResources().getString(R.string.emoji);
			break;

		case 2:
			title=context.getResources().getString(R.string.cute);
		
		default:
			break;
		}
		return title;

	}

	/**
	 * Each call builds a new catalog with no context set, so callers must set the context before
	 * loading items.
	 */
	public StickerCatalog createCatalog(StickerType type) {
		StickerCatalog catalog = null;
		if (type == StickerType.EMOJI) {
			catalog = new EmojiCatalog();
		} else if (type == StickerType.HEART) {
			catalog = new HeartCatalog();
		}else if(type==StickerType.CUTE){
		
			catalog=new CuteCatalog();
		}

		return catalog;
	}

	public int getCatalogCount() {
		return 3;
	}
}
