// Stand-in for the Presage (Ogury) ad SDK entry point: starting does nothing.
package io.presage;

import android.content.Context;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String appToken, Context context) {
    }
}
