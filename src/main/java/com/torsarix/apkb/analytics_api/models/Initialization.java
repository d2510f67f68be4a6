/*
 * Immutable holder of the settings passed to AnaliticsApi.initialize: an Android Context, four
 * strings, and two intervals in milliseconds. Values are stored exactly as given, with no checks,
 * so null strings and zero or negative intervals pass through unchanged to whoever reads them.
 */
package com.torsarix.apkb.analytics_api.models;

import android.content.Context;

public class Initialization {

    /**
     * This object holds the Context for as long as the object itself is kept.
     */
    private final Context context;
    private final String cognitoId;
    private final String s3ConfigBucket;
    private final String s3AnalyticsPath;
    private final String checkInternetUrl;
    private final long jobSchedulerIntervalMillis;
    private final long activityRecognitionIntervalMillis;

    /**
     * Four String parameters follow the Context, so two of them swapped at a call site still
     * compiles; keep callers in this order.
     */
    public Initialization(Context context, String cognitoId, String s3ConfigBucket, String s3AnalyticsPath,
                          String checkInternetUrl, long jobSchedulerIntervalMillis, long activityRecognitionIntervalMillis) {
        this.context = context;
        this.cognitoId = cognitoId;
        this.s3ConfigBucket = s3ConfigBucket;
        this.s3AnalyticsPath = s3AnalyticsPath;
        this.checkInternetUrl = checkInternetUrl;
        this.jobSchedulerIntervalMillis = jobSchedulerIntervalMillis;
        this.activityRecognitionIntervalMillis = activityRecognitionIntervalMillis;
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

    public String getS3AnalyticsPath() {
        return s3AnalyticsPath;
    }

    public String getCheckInternetUrl() {
        return checkInternetUrl;
    }

    public long getJobSchedulerIntervalMillis() {
        return jobSchedulerIntervalMillis;
    }

    public long getActivityRecognitionIntervalMillis() {
        return activityRecognitionIntervalMillis;
    }
}
