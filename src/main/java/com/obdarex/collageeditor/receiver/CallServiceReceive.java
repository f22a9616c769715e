/*
 * onReceive only logs the action of the received intent under the tag CallServiceReceive. It reads
 * no extras and starts no work.
 */
package com.obdarex.collageeditor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered at start for the action "com.firebasecallservicereceive". No part of the app sends
 * that broadcast, so the receiver only records that one arrived.
 */
public class CallServiceReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CallServiceReceive", "received " + intent.getAction());
    }
}
