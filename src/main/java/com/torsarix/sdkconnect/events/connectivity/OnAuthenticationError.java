/*
 * Event object that pairs a NetworkInfo with a ManagedNetworkUtil.FonNetworkType value. Both are
 * stored as given by the constructor and exposed only through getters, so a receiver gets the
 * network and its type together.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;

public class OnAuthenticationError {

    private NetworkInfo networkInfo;
    private ManagedNetworkUtil.FonNetworkType fonNetworkType;

    /**
     * Neither argument is checked, so null values are stored and returned as they are.
     */
    public OnAuthenticationError(NetworkInfo networkInfo, ManagedNetworkUtil.FonNetworkType fonNetworkType) {
        this.networkInfo = networkInfo;
        this.fonNetworkType = fonNetworkType;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public ManagedNetworkUtil.FonNetworkType getFonNetworkType() {
        return fonNetworkType;
    }
}
