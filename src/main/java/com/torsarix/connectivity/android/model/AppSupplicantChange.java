package com.torsarix.connectivity.android.model;

import android.net.wifi.SupplicantState;

/**
 * A change of the Wi-Fi supplicant state, as delivered to the supplicant state subscribers.
 */
public class AppSupplicantChange {

    private final SupplicantState state;

    public AppSupplicantChange(SupplicantState state) {
        this.state = state;
    }

    public SupplicantState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "AppSupplicantChange{" +
                "state=" + state +
                '}';
    }
}
