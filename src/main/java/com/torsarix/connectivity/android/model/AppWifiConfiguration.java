package com.torsarix.connectivity.android.model;

import android.net.wifi.WifiConfiguration;

import com.torsarix.connectivity.android.wifi.api.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the network id, SSID and BSSID of a {@link android.net.wifi.WifiConfiguration}
 */
public class AppWifiConfiguration {

    /** Unique ID used to pass to framework. */
    public int networkId;

    /** Network name. */
    public String SSID;

    /** Address of the access point. */
    public String BSSID;



    /**
     * The SSID goes through WifiUtils conversion here, while the public constructor stores its
     * SSID unchanged.
     */
    private AppWifiConfiguration(WifiConfiguration wifiConfiguration) {
        this(wifiConfiguration.networkId, WifiUtils.convertAndroidSsidToSsid(wifiConfiguration.SSID),
                wifiConfiguration.BSSID);
    }

    public AppWifiConfiguration(int networkId, String SSID, String BSSID) {
        this.networkId = networkId;
        this.SSID = SSID;
        this.BSSID = BSSID;
    }

    /**
     * Convert {@link android.net.wifi.WifiConfiguration} to {@link AppWifiConfiguration}
     *
     * @param wifiConfiguration {@link android.net.wifi.WifiConfiguration}
     * @return {@link AppWifiConfiguration}
     */
    public static AppWifiConfiguration from(WifiConfiguration wifiConfiguration) {
        // Null in, null out. A bare null literal argument is ambiguous between the two from
        // overloads and does not compile without a cast.
        return wifiConfiguration == null ? null : new AppWifiConfiguration(wifiConfiguration);
    }


    /**
     * Convert list of {@link android.net.wifi.WifiConfiguration} to list of
     * {@link AppWifiConfiguration}
     *
     * @param wifiConfigurations list of {@link android.net.wifi.WifiConfiguration}
     * @return list of {@link AppWifiConfiguration}
     */
    public static List<AppWifiConfiguration> from(List<WifiConfiguration> wifiConfigurations) {
        // Never returns null. A null list gives an empty list, and null elements come through as
        // null entries.
        List<AppWifiConfiguration> appWifiConfigurations = new ArrayList<>();
        if (wifiConfigurations != null) {
            for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
                appWifiConfigurations.add(AppWifiConfiguration.from(wifiConfiguration));
            }
        }

        return appWifiConfigurations;
    }

    @Override
    public String toString() {
        return "AppWifiConfiguration{" +
                "networkId=" + networkId +
                ", SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                '}';
    }
}
