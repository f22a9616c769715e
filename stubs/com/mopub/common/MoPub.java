// Stand-in for the MoPub SDK entry point: initialising does nothing and never reports back.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
    }
}
