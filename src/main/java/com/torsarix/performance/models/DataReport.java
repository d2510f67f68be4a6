/*
 * Holds one row of the DataReport table: a bssid, a timestamp and downloaded and uploaded byte
 * totals, keyed by an auto-increment _id.
 */
package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * Wi-Fi traffic of one network over a period.
 */
@Keep
public class DataReport extends BaseModel implements Serializable {

    long _id;

    String bssid;

    long timestamp;

    long totalBytesDL;

    long totalBytesUL;

    public DataReport() {
        super();
    }
}
