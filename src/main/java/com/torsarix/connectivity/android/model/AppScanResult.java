package com.torsarix.connectivity.android.model;

import android.net.wifi.ScanResult;

import com.torsarix.connectivity.android.wifi.api.WifiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Same value object as Android API {@link android.net.wifi.ScanResult}, but with only
 * a subset of its fields.
 */
public class AppScanResult {

    /** Network name. */
    public String SSID;
    /** Address of the access point. */
    public String BSSID;
    /** The detected signal level in dBm. */
    public int RSSI;
    /** The frequency in MHz of the channel over which the client is communicating. */
    public int frequency;
    /** Describes the authentication, key management, and encryption schemes supported by the access point. */
    public String capabilities;


    /**
     * The SSID is converted with WifiUtils here, while the public constructor stores its SSID as
     * given. ScanResult.level becomes RSSI.
     */
    private AppScanResult(ScanResult scanResult) {
        this(WifiUtils.convertAndroidSsidToSsid(scanResult.SSID), scanResult.BSSID, scanResult.capabilities,
                scanResult.level, scanResult.frequency);
    }

    public AppScanResult(String SSID, String BSSID, String capabilities, int RSSI, int frequency) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.capabilities = capabilities;
        this.RSSI = RSSI;
        this.frequency = frequency;
    }

    /**
     * Convert list of {@link android.net.wifi.ScanResult} to list of {@link AppScanResult}
     * @param scanResults list of {@link android.net.wifi.ScanResult}
     * @return list of {@link AppScanResult}
     */
    public static List<AppScanResult> newAppScanResults(List<ScanResult> scanResults) {
        // Always returns a new list, empty for a null input. A null element yields a null entry,
        // because from() maps null to null.
        List<AppScanResult> appScanResults = new ArrayList<>();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                appScanResults.add(AppScanResult.from(scanResult));
            }
        }

        return appScanResults;
    }

    /**
     * Convert {@link android.net.wifi.ScanResult} to {@link AppScanResult}
     * @param scanResult {@link android.net.wifi.ScanResult}
     * @return {@link AppScanResult}
     */
    public static AppScanResult from(ScanResult scanResult) {
        // Null in, null out.
        return scanResult == null ? null : new AppScanResult(scanResult);
    }


    @Override
    public String toString() {
        // Prints only SSID and BSSID.
        return "AppScanResult{" +
                "SSID='" + SSID + '\'' +
                ", BSSID='" + BSSID + '\'' +
                '}';
    }
}
