package com.syneno.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The text view of the text feature. The typefaces it offers are loaded once at application start
 * and handed in through setTfList.
 */
public class LHHInstaTextView3 extends FrameLayout {
    protected static List<Typeface> tfList;

    public LHHInstaTextView3(Context context) {
        super(context);
    }

    public LHHInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }
}
