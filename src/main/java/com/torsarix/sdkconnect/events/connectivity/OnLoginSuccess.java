/*
 * Event object carrying the NetworkInfo passed to its constructor, which getNetworkInfo returns
 * unchanged.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;

public class OnLoginSuccess {

    private NetworkInfo networkInfo;

    public OnLoginSuccess(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

}
