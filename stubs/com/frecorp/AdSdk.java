// Stand-in for the com.frecorp ad SDK: initialising does nothing.
package com.frecorp;

import android.content.Context;

public class AdSdk {
    public static void init(Context context, String appId) {
    }
}
