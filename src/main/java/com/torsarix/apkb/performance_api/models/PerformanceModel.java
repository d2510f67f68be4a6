package com.torsarix.apkb.performance_api.models;

/**
 * Perceived speed of the connected network: throughputs in kbit/s, link speeds in Mbps.
 */
public interface PerformanceModel {

    long getMaxThroughputDL();

    long getMaxThroughputUL();

    int getMaxLinkSpeed();

    int getMeanLinkSpeed();

    int getMinLinkSpeed();

    int getMeasurements();
}
