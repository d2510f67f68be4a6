/*
 * A QoE profile is filled by Gson from the annotated keys, or built directly with the six-argument
 * constructor. There are getters only, so a profile does not change after it is built.
 */
package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * A QoE mode: scores and hysteresis values for choosing between Wi-Fi and cellular.
 */
public class QoeProfile {

    @SerializedName("id")
    private String id;

    /**
     * The JSON key "default" is a Java keyword, so the field is isDefault and the getter
     * isDefault().
     */
    @SerializedName("default")
    private boolean isDefault;

    /**
     * The int fields read as 0 when their keys are missing from the JSON.
     */
    @SerializedName("wifi_score_threshold")
    private int wifiScoreThreshold;

    @SerializedName("wifi_hysteresis")
    private int wifiHysteresis;

    @SerializedName("wifi_usable_threshold")
    private int wifiUsableThreshold;

    @SerializedName("cellular_hysteresis")
    private int cellularHysteresis;

    /**
     * All four thresholds are ints in the same order as the fields; swapping wifiHysteresis and
     * wifiUsableThreshold would still compile.
     */
    public QoeProfile(String id, boolean isDefault, int wifiScoreThreshold, int wifiHysteresis,
                      int wifiUsableThreshold, int cellularHysteresis) {
        this.id = id;
        this.isDefault = isDefault;
        this.wifiScoreThreshold = wifiScoreThreshold;
        this.wifiHysteresis = wifiHysteresis;
        this.wifiUsableThreshold = wifiUsableThreshold;
        this.cellularHysteresis = cellularHysteresis;
    }

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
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
