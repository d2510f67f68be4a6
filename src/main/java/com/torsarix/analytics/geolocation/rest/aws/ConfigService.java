/*
 * Downloads a JSON configuration object from S3, using credentials from a Cognito identity pool,
 * and stores it in the database. getConfiguration reads the Cognito id, the bucket and the path
 * prefix from preferences, then picks the object key from the application package. It fetches the
 * object, parses it into an AwsConfigModel, stamps it with the region and download time, saves it
 * and reports the outcome through the callback. The single instance holds no state of its own.
 */
package com.torsarix.analytics.geolocation.rest.aws;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.util.IOUtils;
import com.torsarix.analytics.FonLog;
import com.torsarix.analytics.common.utils.DatabaseUtil;
import com.torsarix.analytics.common.utils.GenericUtils;
import com.torsarix.analytics.geolocation.databasemodels.AwsConfigModel;
import com.torsarix.analytics.preferences.AnalyticsPreferences;
import com.torsarix.apkb.analytics_api.exception.NotInitializedException;
import com.torsarix.apkb.analytics_api.models.ConfigurationCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class downloads app configuration from S3.
 * The object key is the analytics path followed by the application package name.
 */
public class ConfigService {

    private static final String TAG = ConfigService.class.getName();

    private static ConfigService instance;

    private ConfigService() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ConfigService getInstance() {
        if (instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }

    /**
     * Picks the region from the region name inside the identity pool id: an id containing
     * "us-west-2" gives US_WEST_2, one containing "eu-west-1" gives EU_WEST_1, and anything else
     * the SDK default. US_WEST_2 is tested first, and the id must not be null.
     */
    private Regions getCognitoRegion(String cognitoId) {
        return cognitoId.contains(Regions.US_WEST_2.getName()) ? Regions.US_WEST_2 : (cognitoId.contains(Regions.EU_WEST_1.getName()) ? Regions.EU_WEST_1
                : Regions.DEFAULT_REGION);
    }

    /**
     * Blocks the calling thread during the download; each handled outcome ends in onSuccess or
     * onError, while other runtime exceptions propagate to the caller.
     */
    public void getConfiguration(Context context, ConfigurationCallback callback) {
        AnalyticsPreferences analyticsPreferences = new AnalyticsPreferences(context);

        String cognitoId = analyticsPreferences.loadCognitoId();
        String bucket = analyticsPreferences.loadConfigBucket();
        String analyticsPath = analyticsPreferences.loadAnalyticsPath();

        String defaultPath = analyticsPath + "com.torsarix.qoe_framework";
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context, cognitoId, getCognitoRegion(cognitoId));
        String packageName = GenericUtils.getApplicationPackageName(context);
        String applicationJsonPath;
        // The "com.torsarix.qoe_analytics" package reads the object stored under the
        // "com.torsarix.qoe_framework" key. Every other package reads its own.
        if (packageName.equals("com.torsarix.qoe_analytics")) {
            applicationJsonPath = defaultPath;
        } else {
            applicationJsonPath = analyticsPath + packageName;
        }

        FonLog.d(TAG, "Configuration Download: " + bucket + "/" + applicationJsonPath);
        try {
            // A new S3 client is created for each call and signed with the Cognito-provided
            // credentials.
            AmazonS3 s3Client = new AmazonS3Client(credentialsProvider);
            S3Object object = s3Client.getObject(
                    new GetObjectRequest(bucket, applicationJsonPath));
            InputStream objectData = object.getObjectContent();
            AwsConfigModel awsConfigModel;
            try {
                // The whole body is read into memory before parsing; the finally block closes the
                // stream whether reading or parsing fails.
                String body = IOUtils.toString(objectData);

                // Gson returns null for an empty body, which leads to the error branch below
                // rather than to an exception.
                awsConfigModel = new Gson().fromJson(body, AwsConfigModel.class);
            } finally {
                objectData.close();
            }
            if (awsConfigModel != null) {
                // The region comes from the Cognito id and replaces whatever the JSON held in that
                // field; the timestamp marks when this download finished.
                awsConfigModel.cognito_region = getCognitoRegion(cognitoId).getName();
                awsConfigModel.lastUpdateTimestamp = System.currentTimeMillis();
                //save model to the database
                DatabaseUtil.updateAwsConfigModel(awsConfigModel);
                FonLog.d(TAG, "Configuration Download Success");
                FonLog.d(TAG, awsConfigModel.toString());
                objectData.close();
                callback.onSuccess();
            } else {
                FonLog.d(TAG, "");
                objectData.close();
                callback.onError(new NotInitializedException("Configuration Download Error"));
            }
        } catch (AmazonServiceException ase) {
            FonLog.e(TAG, "AmazonServiceException Error Message: " + ase.getMessage());
            FonLog.e(TAG, "HTTP Status Code: " + ase.getStatusCode());
            FonLog.e(TAG, "AWS Error Code:   " + ase.getErrorCode());
            FonLog.e(TAG, "Error Type:       " + ase.getErrorType());
            FonLog.e(TAG, "Request ID:       " + ase.getRequestId());
            FonLog.e(TAG, "Exception", ase);
            callback.onError(new NotInitializedException(ase.getMessage()));
        } catch (AmazonClientException ace) {
            FonLog.e(TAG, "AmazonClientException Error Message: " + ace.getMessage(), ace);
            callback.onError(new NotInitializedException(ace.getMessage()));
        } catch (IOException e) {
            FonLog.e(TAG, "IOException: ", e);
            callback.onError(new NotInitializedException(e.getMessage()));
        } catch (JsonParseException e) {
            FonLog.e(TAG, "JsonParseException: ", e);
            callback.onError(new NotInitializedException(e.getMessage()));
        }
    }
}
