package com.torsarix.analytics.geolocation.databasemodels;

/**
 * Configuration downloaded from S3: the Firehose stream the scans are reported to and the
 * configuration version, plus the region and download time set by ConfigService.
 */
public class AwsConfigModel {

    public int version;

    public String stream_name;

    public String cognito_region;

    public long lastUpdateTimestamp;

    @Override
    public String toString() {
        return "AwsConfigModel{version=" + version + ", stream_name=" + stream_name + ", cognito_region=" + cognito_region
                + ", lastUpdateTimestamp=" + lastUpdateTimestamp + '}';
    }
}
