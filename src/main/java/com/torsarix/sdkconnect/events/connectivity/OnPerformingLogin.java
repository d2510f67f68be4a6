/*
 * Event object carrying only the NetworkInfo given to its constructor, which getNetworkInfo
 * returns unchanged.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;

public class OnPerformingLogin {

    private NetworkInfo networkInfo;

    public OnPerformingLogin(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
