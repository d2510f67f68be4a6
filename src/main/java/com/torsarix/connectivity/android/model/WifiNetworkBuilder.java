package com.torsarix.connectivity.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Builds a {@link WifiNetwork}: an SSID, optionally a BSSID, the security (the WPA passphrase) and
 * whether to connect to it once saved.
 */
public class WifiNetworkBuilder {

    private String ssid;
    private String bssid;
    private String security;
    private boolean enable;

    public WifiNetworkBuilder(@NonNull String ssid) {
        this.ssid = ssid;
    }

    public WifiNetworkBuilder setBssid(@Nullable String bssid) {
        this.bssid = bssid;
        return this;
    }

    public WifiNetworkBuilder setSecurity(@Nullable String security) {
        this.security = security;
        return this;
    }

    public WifiNetworkBuilder setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * Networks are built without forceOverwriting: callers remove old entries themselves.
     */
    public WifiNetwork build() {
        return new WifiNetwork(ssid, bssid, security, enable, false);
    }
}
