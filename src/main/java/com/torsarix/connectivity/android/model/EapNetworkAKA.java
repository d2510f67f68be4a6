package com.torsarix.connectivity.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A representation of a wifi network that requires AKA EAP authentication.
 */
public class EapNetworkAKA extends EapNetwork{

    /**
     * Creates a new AKA EAP authenticate network.
     *
     * @param ssid The SSID of the network to be matched
     */
    @Deprecated
    public EapNetworkAKA(String ssid) {
        // The deprecated form never sets a BSSID.
        this.setSsid(ssid);
        this.setEapMethod(EapMethod.AKA);
    }

    /**
     * Creates a new AKA EAP authenticate network.
     *
     * @param ssid  The SSID of the network to be matched
     * @param bssid The BSSID of the access point to match.
     *              If null, no BSSID is set.
     */
    public EapNetworkAKA(@NonNull String ssid, @Nullable String bssid) {
        // The BSSID is applied only when non-null, so null leaves the base class value untouched.
        this.setSsid(ssid);
        if (bssid != null) {
            super.setBssid(bssid);
        }
        this.setEapMethod(EapMethod.AKA);
    }
}
