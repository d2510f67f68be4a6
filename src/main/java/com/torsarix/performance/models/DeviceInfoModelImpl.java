/*
 * Holds one device description row, six nullable strings keyed by an auto-increment _id, and
 * exposes the strings through read-only getters. Fields are package-private so the adapter and
 * container classes in this package read and write them directly.
 */
package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.torsarix.performance.gson.ExcludeGson;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Keep
public class DeviceInfoModelImpl extends BaseModel implements Serializable {

    @ExcludeGson
    long _id;

    String userId;

    String manufacturer;

    String model;

    String osVersion;

    String platform;

    String platformVersion;

    public DeviceInfoModelImpl() {
        super();
    }

    /**
     * _id stays 0 here, so until the row is saved and its id stored back, the adapter's exists
     * check returns false for this object.
     */
    public DeviceInfoModelImpl(String userId, String manufacturer, String model, String osVersion, String platform, String platformVersion) {
        this.userId = userId;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.platform = platform;
        this.platformVersion = platformVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }
}
