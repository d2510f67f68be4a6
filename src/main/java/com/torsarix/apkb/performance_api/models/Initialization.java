/*
 * Immutable holder of the settings for PerformanceApi.initialize, stored as given without checks.
 * It carries s3PerformancePath where the analytics settings carry s3AnalyticsPath, and it has no
 * activity recognition interval.
 */
package com.torsarix.apkb.performance_api.models;

import android.content.Context;

public class Initialization {

    private final Context context;
    private final String cognitoId;
    private final String s3ConfigBucket;
    private final String s3PerformancePath;
    private final String checkInternetUrl;
    /**
     * In milliseconds; nothing rejects zero or negative values.
     */
    private final long jobSchedulerIntervalMillis;

    /**
     * Four String parameters in a row: two of them swapped compiles without error, so keep callers
     * in this order.
     */
    public Initialization(Context context, String cognitoId, String s3ConfigBucket, String s3PerformancePath,
                          String checkInternetUrl, long jobSchedulerIntervalMillis) {
        this.context = context;
        this.cognitoId = cognitoId;
        this.s3ConfigBucket = s3ConfigBucket;
        this.s3PerformancePath = s3PerformancePath;
        this.checkInternetUrl = checkInternetUrl;
        this.jobSchedulerIntervalMillis = jobSchedulerIntervalMillis;
    }

    public Context getContext() {
        return context;
    }

    public String getCognitoId() {
        return cognitoId;
    }

    public String getS3ConfigBucket() {
        return s3ConfigBucket;
    }

    public String getS3PerformancePath() {
        return s3PerformancePath;
    }

    public String getCheckInternetUrl() {
        return checkInternetUrl;
    }

    public long getJobSchedulerIntervalMillis() {
        return jobSchedulerIntervalMillis;
    }
}
