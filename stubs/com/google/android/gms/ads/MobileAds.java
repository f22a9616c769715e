// Stand-in for AdMob's MobileAds (Google Mobile Ads SDK): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
