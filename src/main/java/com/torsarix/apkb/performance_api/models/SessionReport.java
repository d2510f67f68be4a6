package com.torsarix.apkb.performance_api.models;

/**
 * Report of one Wi-Fi connection session.
 */
public interface SessionReport {

    String getBssid();

    String getSsid();

    ActiveTestResult getActiveTestResult();
}
