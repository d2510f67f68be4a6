package com.torsarix.connectivity.android.model;

import java.util.Date;

/**
 * A network as the SDKs see it: SSID, BSSID and signal, the type ("WIFI", "MOBILE", "UNKNOWN"),
 * and, for a captive portal, the WISPr login and logoff URLs and the time of the login.
 */
public class NetworkInfo {

    private String SSID;
    private String BSSID;
    /**
     * Signal level in dBm; read as getSignalStrength() and as getRSSI(). 0 when not known.
     */
    private int signalStrength;
    private String capabilities;
    private int frequency;
    private String type;
    private String loginUrl;
    private String logoffUrl;
    private Date dateLogin;

    public NetworkInfo(String SSID, String BSSID) {
        this.SSID = SSID;
        this.BSSID = BSSID;
    }

    public NetworkInfo(String SSID, String BSSID, int rssi) {
        this(SSID, BSSID);
        this.signalStrength = rssi;
    }

    public NetworkInfo(String SSID, String BSSID, int rssi, String capabilities, int frequency) {
        this(SSID, BSSID, rssi);
        this.capabilities = capabilities;
        this.frequency = frequency;
    }

    public String getSSID() {
        return SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getRSSI() {
        return signalStrength;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getLogoffUrl() {
        return logoffUrl;
    }

    public void setLogoffUrl(String logoffUrl) {
        this.logoffUrl = logoffUrl;
    }

    public void setDateLogin(Date dateLogin) {
        this.dateLogin = dateLogin;
    }

    @Override
    public String toString() {
        return "NetworkInfo{" +
                "SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                ", signalStrength=" + signalStrength +
                ", capabilities='" + capabilities + '\'' +
                ", frequency=" + frequency +
                ", type='" + type + '\'' +
                ", loginUrl='" + loginUrl + '\'' +
                ", logoffUrl='" + logoffUrl + '\'' +
                ", dateLogin=" + dateLogin +
                '}';
    }
}
