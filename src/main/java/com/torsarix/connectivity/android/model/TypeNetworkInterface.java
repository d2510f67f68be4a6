/*
 * Kinds of network interface; each constant keeps its own name as a string value.
 */
package com.torsarix.connectivity.android.model;

public enum TypeNetworkInterface {
    WIFI("WIFI"), MOBILE("MOBILE"), UNKNOWN("UNKNOWN"), NONE("NONE");

    private final String value;

    TypeNetworkInterface(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
