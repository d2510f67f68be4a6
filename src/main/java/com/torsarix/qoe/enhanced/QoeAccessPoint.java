/*
 * A plain mutable holder for one cached access point. Gson serializes it as a value of the cache
 * map in CachePreferencesDataSource and reads it back from there.
 */
package com.torsarix.qoe.enhanced;

/**
 * Access point details from the knowledge base (APKB), as kept in the local cache. A score of -1
 * means the knowledge base has no score for it.
 */
public class QoeAccessPoint {

    /**
     * The field is boxed, so it stays null until setTimestamp is called or when the stored JSON
     * lacks it. Unboxing that null throws NullPointerException.
     */
    private Long timestamp;
    /**
     * This field has a setter but no getter; it is read only through toString.
     */
    private int responseCode;
    private String bssid;
    private String ssid;
    /**
     * If it is never set it stays 0, which is not the same as the -1 that means no score.
     */
    private int apkbPerformanceScore;
    /**
     * A plain counter; no bounds are enforced here.
     */
    private int cacheMatches;

    public QoeAccessPoint() {
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getApkbPerformanceScore() {
        return apkbPerformanceScore;
    }

    public void setApkbPerformanceScore(int apkbPerformanceScore) {
        this.apkbPerformanceScore = apkbPerformanceScore;
    }

    public int getCacheMatches() {
        return cacheMatches;
    }

    public void setCacheMatches(int cacheMatches) {
        this.cacheMatches = cacheMatches;
    }

    @Override
    public String toString() {
        return "QoeAccessPoint{bssid=" + bssid + ", ssid=" + ssid + ", apkbPerformanceScore=" + apkbPerformanceScore
                + ", responseCode=" + responseCode + ", cacheMatches=" + cacheMatches + ", timestamp=" + timestamp + '}';
    }
}
