/*
 * Mutable record of one Wi-Fi session: network identity, start and end times, running byte totals,
 * signal, session type and status. Only ssid is set at construction and everything else arrives
 * through setters, so unset longs and signal read 0 and unset objects read null. toString gives a
 * one-line summary for logs.
 */
package com.torsarix.sdkconnect.model;

/**
 * One Wi-Fi session on a managed network, stored as JSON by AnalyticConnectionPreferencesManager.
 * The *LastLoadedFromAndroid values are the TrafficStats readings the totals were last updated
 * from.
 */
public class ConnectionSession {

    private String ssid;
    private String bssid;
    private long start;
    private long end;
    /**
     * Running totals of bytes received and sent in this session, kept apart from the raw counter
     * readings below.
     */
    private long totalBytesRx;
    private long totalBytesTx;
    /**
     * Raw counter values rather than session amounts; both read 0 until set, which cannot be told
     * apart from a real reading of zero.
     */
    private long totalBytesRxLastLoadedFromAndroid;
    private long totalBytesTxLastLoadedFromAndroid;
    private int signal;
    private String sessionType;
    private ConnectionSessionStatus status;

    /**
     * Only the SSID is fixed here; it has no setter, so it cannot change after construction.
     */
    public ConnectionSession(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getTotalBytesRx() {
        return totalBytesRx;
    }

    public void setTotalBytesRx(long totalBytesRx) {
        this.totalBytesRx = totalBytesRx;
    }

    public long getTotalBytesTx() {
        return totalBytesTx;
    }

    public void setTotalBytesTx(long totalBytesTx) {
        this.totalBytesTx = totalBytesTx;
    }

    public long getTotalBytesRxLastLoadedFromAndroid() {
        return totalBytesRxLastLoadedFromAndroid;
    }

    public void setTotalBytesRxLastLoadedFromAndroid(long totalBytesRxLastLoadedFromAndroid) {
        this.totalBytesRxLastLoadedFromAndroid = totalBytesRxLastLoadedFromAndroid;
    }

    public long getTotalBytesTxLastLoadedFromAndroid() {
        return totalBytesTxLastLoadedFromAndroid;
    }

    public void setTotalBytesTxLastLoadedFromAndroid(long totalBytesTxLastLoadedFromAndroid) {
        this.totalBytesTxLastLoadedFromAndroid = totalBytesTxLastLoadedFromAndroid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Status has a setter but no getter, so it can be seen only through toString and the stored
     * JSON.
     */
    public void setStatus(ConnectionSessionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The two last-loaded counters are left out, and unset bssid or sessionType print as
        // 'null' inside quotes.
        return "ConnectionSession{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", totalBytesRx=" + totalBytesRx +
                ", totalBytesTx=" + totalBytesTx +
                ", signal=" + signal +
                ", sessionType='" + sessionType + '\'' +
                ", status=" + status +
                '}';
    }
}
