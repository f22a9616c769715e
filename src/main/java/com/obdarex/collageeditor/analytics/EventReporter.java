/*
 * The category becomes the event name, and the action and label become its string parameters, so
 * events in one category differ only by those parameters. A new Bundle is built on each call.
 */
package com.obdarex.collageeditor.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports category / action / label events (e.g. "Gallery", "show", "picsjonAd") as one analytics
 * event named after the category.
 */
public class EventReporter {

    public static void reportEvent(Context context, String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(category, params);
    }
}
