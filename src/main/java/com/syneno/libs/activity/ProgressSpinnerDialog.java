/*
 * Progress dialog whose layout holds an image view with an animated background and a message text.
 * createProgressDialog applies the custom theme and layout, sets or hides the message, applies the
 * cancel settings, centres the window and dims what lies behind it lightly. The animation starts
 * when the window's focus changes.
 */
package com.syneno.libs.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.libs.syslayerselector.R;

public class ProgressSpinnerDialog extends Dialog {
  public ProgressSpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, gained or lost, restarting the animation each time; the
        // view's background must be an AnimationDrawable or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    public static ProgressSpinnerDialog createProgressDialog(Context context, CharSequence message,
                                                             	boolean cancelable, OnCancelListener cancelListener) {
        ProgressSpinnerDialog dialog = new ProgressSpinnerDialog(context, R.style.Custom_Progress);

        dialog.setTitle("");
        dialog.setContentView(R.layout.mb_progress_custom);
        // A null or empty message hides the text view with GONE, so it takes no space in the
        // layout.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Gravity is written straight into the window's attributes object; setAttributes below
        // applies it together with the dim amount.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dim runs from 0, no dimming, to 1, fully dark; 0.2 darkens the content behind only
        // slightly.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
