// Stand-in for Firebase Analytics: events go to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String event, Bundle params) {
        // Nothing is uploaded, unlike Firebase, which sends the event.
        Log.i("FirebaseAnalytics", event + (params == null ? "" : " " + params));
    }
}
