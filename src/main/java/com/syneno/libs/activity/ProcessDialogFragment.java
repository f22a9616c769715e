/*
 * Dialog fragment that builds its dialog from the "text" argument set by its creator. With style
 * equal to STYLE_SPINNER it shows a stock ProgressDialog, and with any other value it shows a
 * ProgressSpinnerDialog. Either way a touch outside does not cancel it.
 */
package com.syneno.libs.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ProcessDialogFragment extends DialogFragment  {
	int style = ProgressDialog.STYLE_SPINNER;

	/**
	 * One-argument overload, separate from DialogFragment's two-argument setStyle; it must be
	 * called before the dialog is created to take effect.
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must have been set before show; otherwise getArguments returns null and this
		// line throws.
		String msg = getArguments().getString("text");
		Dialog dialog;
		if (style == ProgressDialog.STYLE_SPINNER) {
			dialog = new ProgressDialog(getActivity());
			((ProgressDialog) dialog).setMessage(msg);
		}
		else {
			dialog = ProgressSpinnerDialog.createProgressDialog(getContext(), msg, false, null);
		}
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

  	@Override
    public void show(FragmentManager manager, String tag) {
    	super.show(manager, tag);
    }
    
  	@Override
    public int show(FragmentTransaction transaction, String tag) {
  		return super.show(transaction, tag);
  	}  
}
