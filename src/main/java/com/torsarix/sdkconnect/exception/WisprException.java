/*
 * Checked exception that keeps details of a failed WISPr login in final fields: SSID, BSSID,
 * portal, signal and three result codes. One constructor builds it from a NetworkInfo plus a
 * WisprResult; the other copies every field from a WisprLoginException. toString lists all seven
 * values. Neither constructor passes a message or cause to the superclass, so getMessage returns
 * null and the data is reachable only through the getters and toString.
 */
package com.torsarix.sdkconnect.exception;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

public class WisprException extends FonSdkConnectException {

    private final String ssid;
    private final String bssid;
    private final String portal;
    private final int signal;
    private final int responseCode;
    private final int internalCode;
    private final int fonResponseCode;

    /**
     * Both arguments are dereferenced, so null for either throws NullPointerException.
     */
    public WisprException(NetworkInfo networkInfo, WisprResult result) {
        super();
        this.ssid = networkInfo.getSSID();
        this.bssid = networkInfo.getBSSID();
        // This pair of sources supplies no portal, so it stays null and toString prints
        // portal='null'.
        this.portal = null;
        this.signal = networkInfo.getSignalStrength();
        this.responseCode = result.getResponseCode();
        this.internalCode = result.getInternalCode();
        this.fonResponseCode = result.getFonResponseCode();
    }

    /**
     * The source exception is not stored as cause; only its fields are copied, so its stack trace
     * is not kept.
     */
    public WisprException(WisprLoginException e) {
        super();
        this.ssid = e.getSsid();
        this.bssid = e.getBssid();
        this.portal = e.getPortal();
        this.signal = e.getSignal();
        this.responseCode = e.getResponseCode();
        this.internalCode = e.getInternalCode();
        this.fonResponseCode = e.getFonResponseCode();
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getPortal() {
        return portal;
    }

    public int getSignal() {
        return signal;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public int getFonResponseCode() {
        return fonResponseCode;
    }

    @Override
    public String toString() {
        return "WisprException{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", portal='" + portal + '\'' +
                ", signal=" + signal +
                ", responseCode=" + responseCode +
                ", internalCode=" + internalCode +
                ", fonResponseCode=" + fonResponseCode +
                '}';
    }
}
