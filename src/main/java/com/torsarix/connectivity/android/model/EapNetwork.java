/*
 * Holds the SSID, BSSID and EAP method of an EAP network as mutable fields, each null until its
 * setter runs.
 */
package com.torsarix.connectivity.android.model;

/**
 * Base of the Wi-Fi networks that authenticate with EAP; each subclass sets its EapMethod.
 */
public class EapNetwork {

    private String ssid;
    private String bssid;
    private EapMethod eapMethod;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * The BSSID has a setter but no getter; only toString reads it.
     */
    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public EapMethod getEapMethod() {
        return eapMethod;
    }

    public void setEapMethod(EapMethod eapMethod) {
        this.eapMethod = eapMethod;
    }

    @Override
    public String toString() {
        return "EapNetwork{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", eapMethod=" + eapMethod +
                '}';
    }
}
