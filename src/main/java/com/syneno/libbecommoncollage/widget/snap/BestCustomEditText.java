/*
 * An EditText that swallows the back key both in onKeyPreIme, before the input method handles it,
 * and in onKeyDown. Back therefore does nothing while this field has focus.
 */
package com.syneno.libbecommoncollage.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BestCustomEditText extends EditText {


	public BestCustomEditText(Context context) {
		super(context);
	}
	public BestCustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Any other key goes through dispatchKeyEvent from here, and that call's result decides
		// whether the event counts as handled at this stage.
		if (keyCode== KeyEvent.KEYCODE_BACK) {   
			return true;  
		}   
		return super.dispatchKeyEvent(event);  
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event){
		if (keyCode== KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hands every key to onKeyPreIme, which swallows only back.
	 */
	@Override
	public boolean dispatchKeyEventPreIme (KeyEvent event){ 
		return super.dispatchKeyEventPreIme(event);
	}
}
