package com.torsarix.provisioningsdk.model;

/**
 * A network the user added (Added Network Profile): open when it has no password, WPA otherwise.
 */
public class Anp {

    private String ssid;
    private String bssid;
    private String password;
    /**
     * Time in milliseconds when the ANP was stored.
     */
    private long addedOn;

    public Anp(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getPassword() {
        return password;
    }

    public long getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(long addedOn) {
        this.addedOn = addedOn;
    }
}
