/*
 * Two stateless static helpers over FirebaseAnalytics.getInstance: logEvent sends an event with no
 * parameters, and logEventWithName adds one string parameter, "name". Any context can be passed.
 */
package com.obdarex.collageeditor.application;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's named analytics events to Firebase Analytics.
 */
public class AnalyticsLogger {

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /**
     * One event with the name of what happened as its "name" parameter, for example event
     * "instant" with name "hometop_click".
     */
    public static void logEventWithName(Context context, String event, String name) {
        Bundle params = new Bundle();
        params.putString("name", name);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
