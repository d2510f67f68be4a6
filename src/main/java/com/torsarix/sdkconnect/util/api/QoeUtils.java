/*
 * Static helper that turns the whitelisted networks of the QoE API model into the NetworkInfo
 * models the connectivity layer works with; it keeps no state and has a single conversion.
 */
package com.torsarix.sdkconnect.util.api;

import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.model.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class QoeUtils {

    private QoeUtils() {
    }

    /**
     * A null list gives an empty list; each whitelisted network keeps its SSID and BSSID.
     */
    public static List<NetworkInfo> convertWhiteListedNetworkListToNetworkInfoList(List<WhitelistedNetwork> whitelistedNetworks) {
        List<NetworkInfo> networkInfoList = new ArrayList<>();
        if (whitelistedNetworks != null) {
            for (WhitelistedNetwork whitelistedNetwork : whitelistedNetworks) {
                // Order and duplicates are kept: the result has exactly one entry per input
                // element, in the list's iteration order.
                networkInfoList.add(new NetworkInfo(whitelistedNetwork.getSsid(), whitelistedNetwork.getBssid()));
            }
        }
        return networkInfoList;
    }
}
