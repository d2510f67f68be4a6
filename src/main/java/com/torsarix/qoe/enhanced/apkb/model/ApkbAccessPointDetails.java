/*
 * Gson model of one knowledge base access point. The SSID and the performance score sit in
 * separate nested objects, as they do in the JSON.
 */
package com.torsarix.qoe.enhanced.apkb.model;

import com.google.gson.annotations.SerializedName;

/**
 * An access point as the knowledge base (APKB) returns it. BSSIDs are upper case with dashes, e.g.
 * "AA-BB-CC-DD-EE-FF".
 */
public class ApkbAccessPointDetails {

    @SerializedName("bssid")
    private String bssid;

    /**
     * This is null when the reply has no core object, so check it before calling getSsid.
     */
    @SerializedName("core")
    private Core core;

    @SerializedName("performance")
    private Performance performance;

    public String getBssid() {
        return bssid;
    }

    public Core getCore() {
        return core;
    }

    public Performance getPerformance() {
        return performance;
    }

    public static class Core {
        @SerializedName("ssid")
        private String ssid;

        public String getSsid() {
            return ssid;
        }
    }

    public static class Performance {
        /**
         * If the JSON lacks this field, it stays 0, because Gson sets only the fields it finds.
         */
        @SerializedName("performance_score")
        private int performanceScore;

        public int getPerformanceScore() {
            return performanceScore;
        }
    }
}
