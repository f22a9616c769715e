// Stand-in for the AppsFlyer attribution SDK: tracks nothing and never calls the conversion listener.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
    }

    public void startTracking(Application application) {
    }
}
