package com.obdarex.collageeditor.rate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syneno.libs.apps.SharePackages;

/**
 * Shows the rate dialog and opens the app's store page.
 */
public class RatingDialog {

    public void show(Activity activity) {
        new RateDialog(activity).show();
    }

    /** The store app's page when a store app is there, else the store's web page. */
    public static void rate(Activity activity) {
        String id = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        intent.setPackage(SharePackages.PLAY_STORE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        }
        activity.startActivity(intent);
    }
}
