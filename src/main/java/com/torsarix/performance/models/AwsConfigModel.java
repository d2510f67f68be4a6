package com.torsarix.performance.models;

import android.support.annotation.Keep;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Library configuration downloaded from S3: whether the library runs, its version and the Firehose
 * stream the session reports go to; region and download time are set by ConfigService.
 */
@Keep
public class AwsConfigModel extends BaseModel {

    long _id;

    public int enabled;

    public int version;

    public String stream_name;

    public long lastUpdateTimestamp;

    public String cognito_region;

    public AwsConfigModel() {
        super();
    }

    @Override
    public String toString() {
        return "AwsConfigModel{" +
                "enabled=" + enabled +
                ", version=" + version +
                ", stream_name=" + stream_name +
                ", lastUpdateTimestamp=" + lastUpdateTimestamp +
                ", cognito_region=" + cognito_region +
                '}';
    }
}
