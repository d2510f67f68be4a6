package com.torsarix.connectivity.android.model;

import android.net.wifi.WifiInfo;

import com.torsarix.connectivity.android.wifi.api.WifiUtils;

/**
 * Same value object as Android API {@link android.net.wifi.WifiInfo}, but with only
 * a subset of its fields.
 */
public class AppWifiInfo {

    /**
     * The id of the network to which the device is associated, or {@code -1} if
     * there is none.
     */
    public int networkId;

    /**
     * Network name.
     */
    public String SSID;

    /**
     * Address of the access point.
     * The basic service set ID (BSSID) of the access point to which the device is associated.
     */
    public String BSSID;

    /**
     * The current signal level in dBm.
     */
    private int RSSI;


    /**
     * The SSID is converted with WifiUtils. Network id, BSSID and RSSI are kept as reported.
     */
    private AppWifiInfo(WifiInfo wifiInfo) {
        this(wifiInfo.getNetworkId(), WifiUtils.convertAndroidSsidToSsid(wifiInfo.getSSID()),
                wifiInfo.getBSSID(), wifiInfo.getRssi());
    }

    public AppWifiInfo(int networkId, String SSID, String BSSID, int RSSI) {
        this.networkId = networkId;
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.RSSI = RSSI;
    }

    /**
     * Convert {@link android.net.wifi.WifiInfo} to {@link AppWifiInfo}
     * @param wifiInfo {@link android.net.wifi.WifiInfo}
     * @return {@link AppWifiInfo}
     */
    public static AppWifiInfo from(WifiInfo wifiInfo) {
        return wifiInfo == null ? null : new AppWifiInfo(wifiInfo);
    }

    public int getNetworkId() {
        return  networkId;
    }

    public String getSSID() {
        return  SSID;
    }

    public String getBSSID() {
        return  BSSID;
    }

    /**
     * RSSI has no public field and is read only through this getter.
     */
    public int getRssi() {
        return  RSSI;
    }

    public boolean isAvailable() {
        // -1 is the network id used when no network is associated.
        return  networkId != -1;
    }

    /**
     * Check if AppWifiInfo is available.
     * It is considered unavailable if it is null or its network id is {@code -1}.
     *
     * @param appWifiInfo {@link AppWifiInfo}
     * @return boolean
     */
    public static boolean isAvailable(AppWifiInfo appWifiInfo) {
        // Null-tolerant form of isAvailable(). A null argument gives false instead of throwing.
        return  appWifiInfo != null && appWifiInfo.networkId != -1;
    }

    @Override
    public String toString() {
        // RSSI is not printed.
        return "AppWifiInfo{" +
                "networkId=" + networkId +
                ", SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                '}';
    }
}
