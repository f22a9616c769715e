// Stand-in for AppsFlyer's conversion listener, with the SDK's method names as the app calls them:
// a(Map) install conversion data, b(Map) app-open attribution, a(String)/b(String) failures.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void a(Map<String, String> conversionData);

    void b(Map<String, String> attributionData);

    void a(String error);

    void b(String error);
}
