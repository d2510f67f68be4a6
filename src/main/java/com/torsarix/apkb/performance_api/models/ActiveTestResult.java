package com.torsarix.apkb.performance_api.models;

/**
 * Result of an active internet test on the connected network.
 */
public interface ActiveTestResult {

    long get_id();

    long getDnsTime();

    long getHttpTime();

    int getResponseCode();

    String getUrl();

    long getTimestamp();

    boolean isResponsive();

    boolean hasInternet();

    boolean hasRedirect();

    boolean isCaptive();
}
