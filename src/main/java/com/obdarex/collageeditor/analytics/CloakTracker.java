/*
 * isCloakOk checks a stored flag, and reportDaily sends its state at most once per local calendar
 * day, keyed by a yyyyMMdd string in the "cloak" preferences. Any value other than exactly "1",
 * including a missing one, counts as "not".
 */
package com.obdarex.collageeditor.analytics;

import android.content.Context;

import com.obdarex.collageeditor.application.AnalyticsLogger;
import com.syneno.libs.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The cloak decides whether the house ads may show: only to installs that AppsFlyer attributed to
 * a campaign (prefs "af"/"af_status" = "1", written by the application's conversion listener).
 * Organic installs and installs with no attribution yet see none.
 */
public class CloakTracker {
    static final String PREFS = "cloak";
    static final String KEY_REPORT_DAY = "report_day";

    public static boolean isCloakOk(Context context) {
        return "1".equals(PreferenceUtil.getString(context, "af", "af_status"));
    }

    /**
     * Reports the cloak state once a calendar day, as the analytics event "cloak_daily" with the
     * name "ok" or "not"; a later call on the same day sends nothing.
     */
    public static void reportDaily(Context context) {
        // Locale.US keeps the digits ASCII whatever the device locale, so the stored day still
        // matches after a locale change. The day boundary follows the device time zone.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(PreferenceUtil.getString(context, PREFS, KEY_REPORT_DAY))) {
            return;
        }
        // The day is written before the event is logged, so later calls that day return early even
        // if logging throws.
        PreferenceUtil.putString(context, PREFS, KEY_REPORT_DAY, today);
        AnalyticsLogger.logEventWithName(context, "cloak_daily", isCloakOk(context) ? "ok" : "not");
    }
}
