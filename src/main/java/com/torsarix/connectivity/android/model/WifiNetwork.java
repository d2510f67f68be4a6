/*
 * Holds the settings for one Wi-Fi network to connect to: SSID, optional BSSID and security, and
 * two flags. The object cannot change after it is built, because it has getters only and a
 * package-private constructor. Its two toString forms print the same fields, and one of them puts
 * a caller-given prefix first.
 */
package com.torsarix.connectivity.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Wifi network to connect.
 */
public class WifiNetwork {

    private String ssid;
    private String bssid;
    private String security;
    private boolean enable;
    private boolean forceOverwriting;


    /**
     * Package-private, so only code in this package can build one. Null bssid and null security
     * are accepted and stored as given.
     */
    WifiNetwork(@NonNull String ssid, @Nullable String bssid, @Nullable String security,
            boolean enable, boolean forceOverwriting) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.security = security;
        this.enable = enable;
        this.forceOverwriting = forceOverwriting;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getSecurity() {
        return security;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isForceOverwriting() {
        return forceOverwriting;
    }

    @Override
    public String toString() {
        return "WifiNetwork{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", security='" + security + '\'' +
                ", enable=" + enable +
                ", forceOverwriting=" + forceOverwriting +
                '}';
    }

    /**
     * Same text as toString(), with extra placed first, e.g. extra "Connecting: " gives
     * "Connecting: WifiNetwork{ssid='...', ...}".
     */
    public String toString(@NonNull String extra) {
        return extra +
                "WifiNetwork{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", security='" + security + '\'' +
                ", enable=" + enable +
                ", forceOverwriting=" + forceOverwriting +
                '}';
    }
}
