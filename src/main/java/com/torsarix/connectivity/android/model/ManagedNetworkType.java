package com.torsarix.connectivity.android.model;

/**
 * How a managed network is joined: captive portal (WISPr), EAP, or the user's own WPA or open
 * access point; NONE when the network is not managed.
 */
public enum ManagedNetworkType {
    NONE,
    CAPTIVE,
    EAP,
    WPA_USER,
    OPEN_USER
}
