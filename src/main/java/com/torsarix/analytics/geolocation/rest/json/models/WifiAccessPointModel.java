/*
 * Flat snapshot of one scan result joined with its QoE figures and hotspot names. It is written
 * only by the constructor and serialized by Gson into the accessPoints array of a measurement
 * record.
 */
package com.torsarix.analytics.geolocation.rest.json.models;

import android.net.wifi.ScanResult;
import android.os.Build;

import com.torsarix.analytics.qoe.models.wifi.QoeScanResultImpl;

/**
 * One access point measurement as reported.
 */
public class WifiAccessPointModel {

    private String bssid;
    private String ssid;
    private String capabilities;
    private int frequency;
    private int level;
    /**
     * Stays -1 below API 23, where ScanResult has no channelWidth.
     */
    private int channelWidth = -1;
    private long timestamp;
    private int score;
    private int cinr;
    private double mcs;
    private String venueName;
    private String operatorFriendlyName;

    /**
     * The QoE values are copied at construction. The assess methods of QoeScanResultImpl must have
     * run first, or zeros are recorded.
     */
    public WifiAccessPointModel(ScanResult scanResult, long timestamp, QoeScanResultImpl qoeScanResult, String venueName, String operatorFriendlyName) {
        this.bssid = scanResult.BSSID;
        this.ssid = scanResult.SSID;
        this.capabilities = scanResult.capabilities;
        this.frequency = scanResult.frequency;
        this.level = scanResult.level;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.channelWidth = scanResult.channelWidth;
        }
        // Uses the timestamp passed in, not the ScanResult's own.
        this.timestamp = timestamp;
        this.score = qoeScanResult.getScore();
        this.cinr = qoeScanResult.getCinr();
        this.mcs = qoeScanResult.getMcs();
        this.venueName = venueName;
        this.operatorFriendlyName = operatorFriendlyName;
    }
}
