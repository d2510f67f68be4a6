/*
 * Named set of thresholds passed to QoeApi.setCurrentQoeMode. Fields are private with getters
 * only, so a mode does not change once it is built.
 */
package com.torsarix.apkb.qoe_api.model;

/**
 * Thresholds of a QoE profile, scores in [0, 100].
 */
public class QoeMode {

    private String id;
    private int wifiScoreThreshold;
    private int wifiHysteresis;
    private int wifiUsableThreshold;
    private int cellularHysteresis;

    /**
     * All four numbers are plain ints; nothing here checks that they stay in [0, 100] or in any
     * order relative to each other.
     */
    public QoeMode(String id, int wifiScoreThreshold, int wifiHysteresis, int wifiUsableThreshold, int cellularHysteresis) {
        this.id = id;
        this.wifiScoreThreshold = wifiScoreThreshold;
        this.wifiHysteresis = wifiHysteresis;
        this.wifiUsableThreshold = wifiUsableThreshold;
        this.cellularHysteresis = cellularHysteresis;
    }

    public String getId() {
        return id;
    }

    public int getWifiScoreThreshold() {
        return wifiScoreThreshold;
    }

    public int getWifiHysteresis() {
        return wifiHysteresis;
    }

    public int getWifiUsableThreshold() {
        return wifiUsableThreshold;
    }

    public int getCellularHysteresis() {
        return cellularHysteresis;
    }
}
