/*
 * Event object that holds one NetworkInfo, set once by the constructor and read back through its
 * getter; it has no setter.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;

public class OnAlreadyConnected {

    private NetworkInfo networkInfo;

    public OnAlreadyConnected(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

}
