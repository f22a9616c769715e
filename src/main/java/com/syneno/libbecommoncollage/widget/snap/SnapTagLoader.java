/*
 * Gives a style the application context and returns the same item; null passes through.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;

/**
 * Makes a caption style ready to decode its frame image.
 */
public class SnapTagLoader {

	public static SnapTagItem load(SnapTagItem item, Context context) {
		if (item != null) {
			// The application context, so items held by the shared SnapTagManager never keep an
			// Activity alive.
			item.setContext(context.getApplicationContext());
		}
		return item;
	}
}
