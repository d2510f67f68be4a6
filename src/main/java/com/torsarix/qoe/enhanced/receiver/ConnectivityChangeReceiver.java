/*
 * Broadcast receiver that, on each broadcast it gets, checks for a connected Wi-Fi network and
 * then hands the event upload to a new background thread.
 */
package com.torsarix.qoe.enhanced.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsarix.qoe.enhanced.event.AmazonEventManager;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.torsarix.qoe.enhanced.util.NetworkUtils;

/**
 * Sends the recorded QoE events once Wi-Fi is connected.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "QOE_CONNECTIVITY";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any other network state, or no network at all, ignores the broadcast, and sending waits
        // for a later one with Wi-Fi.
        if (NetworkUtils.isConnectedWifi(context)) {
            FonLog.d(TAG, "Wifi connected, submitting events");
            // onReceive normally runs on the main thread, so the network work of submitEvents is
            // moved to a thread of its own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AmazonEventManager.getInstance(context).submitEvents();
                }
            }).start();
        }
    }
}
