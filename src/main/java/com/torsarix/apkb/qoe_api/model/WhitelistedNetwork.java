/*
 * SSID, BSSID and timestamp of a whitelisted network, as given to setWhitelist or
 * setWhitelistedNetwork. Values are stored unchecked and have no setters.
 */
package com.torsarix.apkb.qoe_api.model;

public class WhitelistedNetwork {

    private String ssid;
    private String bssid;
    private long timestamp;

    public WhitelistedNetwork(String ssid, String bssid, long timestamp) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.timestamp = timestamp;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
