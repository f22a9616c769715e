/*
 * Static helpers shared by the collage screens: a screen-size check, a leave-confirmation dialog,
 * styled snackbars, and a stored record of the version name the app was first installed with.
 * Snackbar calls pass through showSnackbarWithCallback into styleSnackbar, which restyles the bar
 * and then shows it. storeFirstInstallVersion reads through getFirstInstallVersion and writes only
 * when that reads 0 or less, so the first recorded name is kept across later updates.
 */
package com.obdarex.collageeditor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syneno.libbecommoncollage.R;
import com.syneno.libs.util.DisplayUtils;
import com.syneno.libs.util.PreferenceUtil;

public class CollageUtils {
    // the screen size is still queried, but the result always reports false
    public static boolean isSmallScreen(Context context) {
        if (DisplayUtils.getScreenWidthDp(context) <= 450) {
            return false;
        }
        return false;
    }

    /**
     * Builds and shows a two-button dialog: the positive button dismisses it and then finishes the
     * given activity, while the negative button only dismisses it and leaves the activity running.
     */
    public static void showBackDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.com_back_title).setMessage(R.string.com_back_message)
                .setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).create().show();
    }

    public static void showSnackbar(View topView, int contentTextId, int duration) {
        showSnackbarWithCallback(topView, contentTextId, duration, null);
    }

    public static void showSnackbarWithCallback(View topView, int contentTextId, int duration, Snackbar.Callback callback) {
        Snackbar snackbar = Snackbar.make(topView, contentTextId, duration);
        // A null callback is skipped, which lets showSnackbar pass null. A given callback is
        // attached before styleSnackbar calls show.
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        styleSnackbar(snackbar);
    }

    /**
     * Swaps the bar's background for a gradient drawable and sets its message text to white, then
     * shows it. showSnackbarWithCallback leaves the showing to this method.
     */
    private static void styleSnackbar(Snackbar snackbar) {
        // The cast relies on the support library's Snackbar view being a SnackbarLayout.
        Snackbar.SnackbarLayout sbView = (Snackbar.SnackbarLayout) snackbar.getView();
        sbView.setBackgroundResource(R.drawable.bg_gradient_bar);
        TextView textView = (TextView) sbView.findViewById(com.syneno.libstickercollage.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));

        snackbar.show();
    }

    public static void storeFirstInstallVersion(Context context) {
        float firstVersionName = getFirstInstallVersion(context);
        // Writes only when nothing usable is stored (read as 0 or less), so the version seen on
        // the first run stays and later calls leave it unchanged.
        if (firstVersionName <= 0.0f) {
            try {
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
                PreferenceUtil.putString(context, "first_install", "version_name", versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing or empty value reads as 0, which storeFirstInstallVersion takes as not yet stored.
     * A stored "2.5" reads as 2.5f, and a name with more parts reads up to its second dot, so
     * "2.5.1" reads as 2.5f too.
     */
    public static float getFirstInstallVersion(Context context) {
        String firstVersion = PreferenceUtil.getString(context, "first_install", "version_name");
        if (TextUtils.isEmpty(firstVersion)) {
            return 0.0f;
        } else {
            // Finds the second dot by searching again just past the first. With no dot at all,
            // indexOf returns -1, the second search starts at 0 and also returns -1, so the whole
            // string is parsed. A stored name that is not a number makes parseFloat throw
            // NumberFormatException, which is not caught here.
            int secondDot = firstVersion.indexOf('.', firstVersion.indexOf('.') + 1);
            return Float.parseFloat(secondDot < 0 ? firstVersion : firstVersion.substring(0, secondDot));
        }
    }
}
