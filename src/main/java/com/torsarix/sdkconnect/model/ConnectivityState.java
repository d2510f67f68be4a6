/*
 * Outcomes of a connection attempt: login success, login error, already connected or internal
 * error. toString returns text equal to each constant's name.
 */
package com.torsarix.sdkconnect.model;

import android.support.annotation.Keep;

@Keep
public enum ConnectivityState {

    LOGIN_SUCCESS("LOGIN_SUCCESS"),
    LOGIN_ERROR("LOGIN_ERROR"),
    ALREADY_CONNECTED("ALREADY_CONNECTED"),
    INTERNAL_ERROR("INTERNAL_ERROR");

    private final String mConnectivityState;

    ConnectivityState(String connectivityState) {
        mConnectivityState = connectivityState;
    }

    @Override
    public String toString() {
        return mConnectivityState;
    }
}
