// Stand-in for the org.free.swipe SDK's SwipeManager: does nothing.
package org.free.swipe.core.manager;

import android.app.Activity;

public class SwipeManager {
    public static void init(Activity activity) {
    }
}
