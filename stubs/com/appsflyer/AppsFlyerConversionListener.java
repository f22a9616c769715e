// Stand-in for AppsFlyer's conversion listener: install conversion data, app-open attribution and
// their failures.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onInstallConversionFailure(String error);

    void onAttributionFailure(String error);
}
