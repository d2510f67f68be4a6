/*
 * Wi-Fi states: stopped, disconnected, connecting, connected or unset. toString returns text equal
 * to each constant's name. QoeAdviceBroadcastReceiver ignores broadcasts while the status is
 * CONNECTING.
 */
package com.torsarix.sdkconnect.model;

public enum WifiStatus {

    STOPPED("STOPPED"),
    DISCONNECTED("DISCONNECTED"),
    CONNECTING("CONNECTING"),
    CONNECTED("CONNECTED"),
    UNSET("UNSET");

    private final String mWifiStatus;

    WifiStatus(String wifiStatus) {
        mWifiStatus = wifiStatus;
    }

    @Override
    public String toString() {
        return mWifiStatus;
    }
}
