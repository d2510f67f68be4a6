/*
 * Immutable holder of every setting QoeApi.initialize needs. It holds an Android Context, the
 * cognitoId and S3 values of both the analytics and performance settings, and the check URL. It
 * also holds the base URL and four credential strings of the apkb API. Values are stored exactly
 * as passed, with no validation, so nulls reach whoever reads them.
 */
package com.torsarix.apkb.qoe_api.model;

import android.content.Context;

public class Initialization {

    private final Context context;
    private final String cognitoId;
    private final String s3ConfigBucket;
    private final String s3AnalyticsPath;
    private final String s3PerformancePath;
    private final String checkInternetUrl;
    private final String apkbApiBaseUrl;
    private final String apkbApiClientId;
    private final String apkbApiClientSecret;
    private final String apkbApiUsername;
    private final String apkbApiPassword;

    /**
     * Ten String parameters follow the Context, and the compiler cannot catch two of them swapped,
     * so keep call sites in this exact order.
     */
    public Initialization(Context context, String cognitoId, String s3ConfigBucket, String s3AnalyticsPath,
                          String s3PerformancePath, String checkInternetUrl, String apkbApiBaseUrl,
                          String apkbApiClientId, String apkbApiClientSecret, String apkbApiUsername,
                          String apkbApiPassword) {
        this.context = context;
        this.cognitoId = cognitoId;
        this.s3ConfigBucket = s3ConfigBucket;
        this.s3AnalyticsPath = s3AnalyticsPath;
        this.s3PerformancePath = s3PerformancePath;
        this.checkInternetUrl = checkInternetUrl;
        this.apkbApiBaseUrl = apkbApiBaseUrl;
        this.apkbApiClientId = apkbApiClientId;
        this.apkbApiClientSecret = apkbApiClientSecret;
        this.apkbApiUsername = apkbApiUsername;
        this.apkbApiPassword = apkbApiPassword;
    }

    /**
     * Returns the Context passed in; this object holds it for its whole lifetime.
     */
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

    public String getS3PerformancePath() {
        return s3PerformancePath;
    }

    public String getCheckInternetUrl() {
        return checkInternetUrl;
    }

    public String getApkbApiBaseUrl() {
        return apkbApiBaseUrl;
    }

    public String getApkbApiClientId() {
        return apkbApiClientId;
    }

    public String getApkbApiClientSecret() {
        return apkbApiClientSecret;
    }

    public String getApkbApiUsername() {
        return apkbApiUsername;
    }

    public String getApkbApiPassword() {
        return apkbApiPassword;
    }
}
