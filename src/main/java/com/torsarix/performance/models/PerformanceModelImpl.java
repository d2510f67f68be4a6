/*
 * Combines the speed measurements of one network, identified by bssid, into a single persisted
 * record. The five-argument constructor records one measurement with a count of 1. update folds in
 * another record: it keeps the highest throughputs and link speed, the lowest link speed, and a
 * mean weighted by each side's measurement count. The package-private fields are read and written
 * directly by the generated adapter and container in this package.
 */
package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.torsarix.apkb.performance_api.models.PerformanceModel;
import com.torsarix.performance.gson.ExcludeGson;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Perceived speed of a network: the highest throughputs (kbit/s) and the link speeds (Mbps) over
 * its measurements.
 */
@Keep
public class PerformanceModelImpl extends BaseModel implements Serializable, PerformanceModel {

    /**
     * Row id of the stored record. It is 0 until the adapter's updateAutoIncrement writes back the
     * id assigned on insert, and exists() treats 0 as not stored.
     */
    @ExcludeGson
    long _id;

    String bssid;

    long maxThroughputDL;

    long maxThroughputUL;

    int maxLinkSpeed;

    int meanLinkSpeed;

    int minLinkSpeed;

    int measurements;

    public PerformanceModelImpl() {
        super();
    }

    /**
     * One measurement.
     */
    public PerformanceModelImpl(String bssid, long maxThroughputDL, long maxThroughputUL, int maxLinkSpeed, int minLinkSpeed) {
        this.bssid = bssid;
        this.maxThroughputDL = maxThroughputDL;
        this.maxThroughputUL = maxThroughputUL;
        this.maxLinkSpeed = maxLinkSpeed;
        this.minLinkSpeed = minLinkSpeed;
        // Integer division truncates. A max of 54 and a min of 11 give 65 / 2 = 32.
        this.meanLinkSpeed = (maxLinkSpeed + minLinkSpeed) / 2;
        this.measurements = 1;
    }

    /**
     * Adds the measurements of another model of the same network.
     */
    void update(PerformanceModelImpl other) {
        // Throughputs and link-speed extremes are merged independently, so the result can combine
        // values from different measurements.
        maxThroughputDL = Math.max(maxThroughputDL, other.maxThroughputDL);
        maxThroughputUL = Math.max(maxThroughputUL, other.maxThroughputUL);
        maxLinkSpeed = Math.max(maxLinkSpeed, other.maxLinkSpeed);
        minLinkSpeed = Math.min(minLinkSpeed, other.minLinkSpeed);
        // The sum is taken before measurements is overwritten, because the weighted mean on the
        // next line needs both old counts.
        int totalMeasurements = measurements + other.measurements;
        // Each side's mean is weighted by its count. A mean of 30 over 2 merged with 60 over 1
        // gives (60 + 60) / 3 = 40. Each merge truncates, and a total count of 0 throws
        // ArithmeticException. A row loaded with a NULL count has a count of 0.
        meanLinkSpeed = (meanLinkSpeed * measurements + other.meanLinkSpeed * other.measurements) / totalMeasurements;
        measurements = totalMeasurements;
    }

    public String getBssid() {
        return bssid;
    }

    @Override
    public long getMaxThroughputDL() {
        return maxThroughputDL;
    }

    @Override
    public long getMaxThroughputUL() {
        return maxThroughputUL;
    }

    @Override
    public int getMaxLinkSpeed() {
        return maxLinkSpeed;
    }

    @Override
    public int getMeanLinkSpeed() {
        return meanLinkSpeed;
    }

    @Override
    public int getMinLinkSpeed() {
        return minLinkSpeed;
    }

    @Override
    public int getMeasurements() {
        return measurements;
    }

    @Override
    public String toString() {
        return "PerformanceModel{" +
                "bssid=" + bssid +
                ", maxThroughputDL=" + maxThroughputDL +
                ", maxThroughputUL=" + maxThroughputUL +
                ", maxLinkSpeed=" + maxLinkSpeed +
                ", meanLinkSpeed=" + meanLinkSpeed +
                ", minLinkSpeed=" + minLinkSpeed +
                ", measurements=" + measurements +
                '}';
    }
}
