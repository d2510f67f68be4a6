/*
 * SSID and BSSID pair naming a blacklisted network, stored as given; nothing stops either value
 * from being null.
 */
package com.torsarix.apkb.qoe_api.model;

public class BlacklistedNetwork {

    private String ssid;
    private String bssid;

    public BlacklistedNetwork(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }
}
