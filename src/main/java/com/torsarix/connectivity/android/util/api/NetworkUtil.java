package com.torsarix.connectivity.android.util.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class NetworkUtil {

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private NetworkUtil() { }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network.
     */
    public static boolean isOnline(Context context) {
        boolean isOnline = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            isOnline = netInfo != null && netInfo.isConnected();
        }
        return isOnline;
    }

    /**
     * Get the network info of the Wi-Fi network
     *
     * @param context Context
     *
     * @return Object of type <CODE>NetworkInfo</CODE> of the first Wi-Fi network found,
     * <CODE>null</CODE> if there is none
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static NetworkInfo getWifiNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts empty so a missing service yields no iterations and a null result.
        Network[] mNetworks = {};
        if (cManager != null) {
            mNetworks = cManager.getAllNetworks();
        }
        for (Network mNetwork : mNetworks) {
            NetworkInfo mNetworkInfo = cManager.getNetworkInfo(mNetwork);
            if (mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkInfo = mNetworkInfo;
                break;
            }
        }
        return networkInfo;
    }

}
