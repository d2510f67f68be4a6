package com.torsarix.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class WifiUtil {

    /**
     * Returns false when no ConnectivityManager is available.
     */
    public static boolean isConnectedViaWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }
        return false;
    }
}
