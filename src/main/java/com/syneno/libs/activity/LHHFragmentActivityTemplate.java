/*
 * Base activity that requests a title-less fullscreen window and manages one progress dialog
 * fragment, held in progressDialog. showProgress and showAds first remove any dialog already held
 * through a back-stacked fragment transaction. They then build a fresh ProcessDialogFragment, pass
 * its message as the "text" argument and show it under the tag "process". dismissProgress
 * dismisses and removes the dialog and clears the field. All three methods swallow every
 * exception, so a failed show or dismiss gives no sign beyond the state the field was left in.
 */
package com.syneno.libs.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.syneno.libs.syslayerselector.R;

/**
 * Fullscreen fragment activity that can show and dismiss a processing dialog fragment
 */
public class LHHFragmentActivityTemplate extends FragmentActivity {
    /**
     * The dialog most recently shown, or null; each show replaces it and dismissProgress sets it
     * back to null.
     */
    protected ProcessDialogFragment progressDialog;
    /**
     * Style passed to every dialog this class creates; it is private, so only this class could
     * change it.
     */
    private int dialogStyle = ProgressDialog.STYLE_SPINNER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before any content is added, so subclasses should set
        // their views only after calling this onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, yet false is returned for every key, Back included, so the
        // event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public void showProgress() {
        try {
            // A dialog still held is removed first, so a new one is not stacked over it.
            if (progressDialog != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (transaction != null) {
                    transaction.remove(progressDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

                progressDialog = null;
            }

            // After the block above the field is always null here, so every call builds a new
            // fragment.
            if (progressDialog == null) {
                // create new instance
                String message = getResources().getString(R.string.dlg_processing);
                progressDialog = new ProcessDialogFragment();
                // The default dialogStyle, ProgressDialog.STYLE_SPINNER, uses the stock
                // ProgressDialog.
                progressDialog.setStyle(dialogStyle);
                Bundle bundle = new Bundle();
                // The fragment reads this "text" key in onCreateDialog to set its message.
                bundle.putString("text", message);
                progressDialog.setArguments(bundle);
            }

            // show commits its own transaction; a failure such as calling it after the activity
            // saved its state lands in the empty catch.
            progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }


    /**
     * Same flow as showProgress, but with a fixed English message instead of the string resource.
     */
    public void showAds() {
        String message = "Showing Ads...";

        try {
            if (progressDialog != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (transaction != null) {
                    transaction.remove(progressDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

                progressDialog = null;
            }

            if (progressDialog == null) {
                // create new instance
                progressDialog = new ProcessDialogFragment();
                progressDialog.setStyle(dialogStyle);
                Bundle bundle = new Bundle();
                bundle.putString("text", message);
                progressDialog.setArguments(bundle);
            }

            progressDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                // Dismissing with state loss allowed does not throw when the activity has already
                // saved its state.
                progressDialog.dismissAllowingStateLoss();

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (progressDialog != null && transaction != null) {
                    transaction.remove(progressDialog);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

                // Cleared so a second dismiss does nothing and the next show starts from scratch.
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
