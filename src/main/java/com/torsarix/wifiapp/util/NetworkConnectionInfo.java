/*
 * Queries the system ConnectivityManager afresh on each call, with no caching, so the answer holds
 * only for that moment.
 */
package com.torsarix.wifiapp.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection at all (Wi-Fi or mobile).
 */
public class NetworkConnectionInfo {

    private final Application application;

    public NetworkConnectionInfo(Application application) {
        this.application = application;
    }

    public boolean isDeviceOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting is not counted as
        // online.
        return networkInfo != null && networkInfo.isConnected();
    }
}
