package com.torsarix.connectivity.android.exceptions;

/**
 * A request could not be made on the managed network: TYPE tells why. SSID and BSSID are those of
 * the network concerned, when known.
 */
public class ManagedNetworkException extends Exception {

    public enum TYPE {
        NO_WIFI
    }

    private final TYPE type;
    private final String ssid;
    private final String bssid;

    public ManagedNetworkException(String message, TYPE type, String ssid, String bssid) {
        super(message);
        this.type = type;
        this.ssid = ssid;
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        return "ManagedNetworkException{" +
                "message='" + getMessage() + '\'' +
                ", type=" + type +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                '}';
    }
}
