/*
 * Prepares an activity for the text editor: the window resizes above the soft keyboard, and the
 * shared typeface list in LHHInstaTextView3 is filled once from FontManager.
 */
package com.syneno.instatextview.textview;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.WindowManager;

import com.syneno.instatextview.text.font.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-activity setup of the text tools: the window is resized by the soft keyboard (so the editors
 * and the caption bar stay above it), and the font list is filled if the application has not.
 */
public class InstaTextHelper {

	public static void init(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Skipped when fonts are already set, so repeated calls do not reload them; a font whose
		// typeface is null is left out.
		if (!LHHInstaTextView3.hasFonts()) {
			FontManager fonts = new FontManager(activity.getApplicationContext());
			List<Typeface> typefaces = new ArrayList<>();
			for (int i = 0; i < fonts.getCount(); i++) {
				Typeface typeface = fonts.getRes(i).getTypeface(activity);
				if (typeface != null) typefaces.add(typeface);
			}
			LHHInstaTextView3.setTfList(typefaces);
		}
	}
}
