/*
 * Abstract base that stores an SSID and a BSSID; its accessors are package-private, so only
 * classes in this package can set or read them.
 */
package com.torsarix.sdkconnect.exception;

public abstract class AuthErrorException extends FonSdkConnectException {

    private String ssid;
    private String bssid;

    String getSsid() {
        return ssid;
    }

    void setSsid(String ssid) {
        this.ssid = ssid;
    }

    String getBssid() {
        return bssid;
    }

    void setBssid(String bssid) {
        this.bssid = bssid;
    }
}
