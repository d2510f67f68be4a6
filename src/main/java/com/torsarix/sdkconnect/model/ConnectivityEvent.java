/*
 * Labels a connectivity change as connected or disconnected; toString returns text equal to each
 * constant's name.
 */
package com.torsarix.sdkconnect.model;

public enum ConnectivityEvent {

    DISCONNECTED("DISCONNECTED"),
    CONNECTED("CONNECTED");

    private final String mConnectivityEvent;

    ConnectivityEvent(String connectivityEvent) {
        mConnectivityEvent = connectivityEvent;
    }

    @Override
    public String toString() {
        return mConnectivityEvent;
    }
}
