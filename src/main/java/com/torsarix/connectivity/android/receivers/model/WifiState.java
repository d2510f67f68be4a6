package com.torsarix.connectivity.android.receivers.model;

/**
 * The Wi-Fi radio states of WifiManager.WIFI_STATE_CHANGED_ACTION.
 */
public enum WifiState {
    WIFI_STATE_DISABLED,
    WIFI_STATE_DISABLING,
    WIFI_STATE_ENABLING,
    WIFI_STATE_ENABLED,
    WIFI_STATE_UNKNOWN
}
