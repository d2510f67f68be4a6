package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.torsarix.performance.gson.ExcludeGson;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A Wi-Fi state (supplicant state, or BLACKLIST / NO_CONNECTIVITY) at a time. sessionReportId is
 * the session report it belongs to, 0 when it stands alone.
 */
@Keep
public class WifiStateImpl extends BaseModel implements Serializable {

    @ExcludeGson
    long _id;

    String state;

    long timestamp;

    String ssid;

    String bssid;

    @ExcludeGson
    long sessionReportId;

    public WifiStateImpl() {
        super();
    }

    public WifiStateImpl(String state, long timestamp, String ssid, String bssid) {
        this.state = state;
        this.timestamp = timestamp;
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }
}
