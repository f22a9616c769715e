/*
 * A subclass of LHHInstaTextView3 that adds no behaviour of its own. Its two constructors let it
 * be created in code or inflated from a layout, which uses the AttributeSet form.
 */
package com.syneno.libbecommoncollage.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import com.syneno.instatextview.textview.LHHInstaTextView3;

/**
 * The collage editor's text tool (id show_text_view): the text editor whose text layer the bottom
 * bar puts over the collage.
 */
public class ISInstaTextView extends LHHInstaTextView3 {

	public ISInstaTextView(Context context) {
		super(context);
	}

	public ISInstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
