/*
 * sendFeedback looks up the version name, fills a SENDTO intent with a localized subject and a
 * body that summarizes the device, and starts it from the activity it holds.
 */
package com.obdarex.collageeditor.rate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import piccollage.photolayout.collageeditorlight.R;

/**
 * Opens the user's mail app with a feedback message that names the app version and the device.
 */
public class FeedbackHelper {
    private final Activity activity;

    public FeedbackHelper(Activity activity) {
        this.activity = activity;
    }

    public void sendFeedback() {
        String version = "";
        try {
            // If the package lookup fails, the version is left blank and the mail still opens.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // SENDTO with a bare mailto: URI limits the choice to mail apps and leaves the recipient
        // empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, "\n\nVersion " + version + ", " + Build.MANUFACTURER + " "
                + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        activity.startActivity(intent);
    }
}
