/*
 * Downloads an app-specific JSON configuration from S3 with Cognito credentials, parses it with
 * Gson into AwsConfigModel, and adds a region and a timestamp. It then stores the model through
 * DataBaseHelper and reports the outcome through ConfigurationCallback. getInstance lazily creates
 * one shared instance. The Cognito id, bucket and path prefix are read from PerformancePreferences
 * on every call, so they must be saved there before getConfiguration runs.
 */
package com.torsarix.performance.rest;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.util.IOUtils;
import com.torsarix.apkb.performance_api.exception.NotInitializedException;
import com.torsarix.apkb.performance_api.models.ConfigurationCallback;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.preferences.PerformancePreferences;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.GeneralTools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;

public class ConfigService {

    private static final String TAG = ConfigService.class.getName();

    /**
     * Created on the first getInstance call and returned by every later call for the life of the
     * process.
     */
    private static ConfigService instance = null;

    protected ConfigService() {
        // Exists only to defeat instantiation.
    }

    public static ConfigService getInstance() {
        if(instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }

    /**
     * Picks the region by substring match on the Cognito id, testing US_WEST_2 before EU_WEST_1.
     * An id such as "eu-west-1:abcd" gives EU_WEST_1, and an id naming neither region falls back
     * to Regions.DEFAULT_REGION. The id must not be null, since contains is called on it.
     */
    private Regions getCognitoRegion(String cognitoId) {
        if (cognitoId.contains(Regions.US_WEST_2.getName())) {
            return Regions.US_WEST_2;
        } else if (cognitoId.contains(Regions.EU_WEST_1.getName())) {
            return Regions.EU_WEST_1;
        }
        return Regions.DEFAULT_REGION;
    }

    /**
     * The S3 read blocks the calling thread. onSuccess runs only after the parsed model is stored;
     * onError runs when the body parses to null or isn't valid JSON, and for AWS and IO exceptions.
     */
    public void getConfiguration(Context context, ConfigurationCallback callback){
        PerformancePreferences pref = new PerformancePreferences(context);
        String cognitoId = pref.loadCognitoId();
        String configBucket = pref.loadConfigBucket();
        String perform_path = pref.loadPerformancePath();
        String s3_default_path = perform_path + "com.torsarix.qoe_framework";
        String s3_filepath;
        // The provider and the stored model both take their region from getCognitoRegion on the
        // same id, so the two agree.
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(context, cognitoId , getCognitoRegion(cognitoId));

        String package_name = GeneralTools.getApplicationPackageName(context);

        // The framework's own app reads the shared "com.torsarix.qoe_framework" object. Every other app
        // reads an object named after its package under the same prefix, e.g. prefix "perf/" and
        // package "com.example.app" give "perf/com.example.app".
        if (package_name.equals("com.torsarix.qoe_performance")) {
            s3_filepath = s3_default_path;
        } else {
            s3_filepath = perform_path + package_name;
        }

        FonLog.d(TAG, "Configuration Download: " + configBucket +"/"+s3_filepath);

        InputStream objectData = null;
        try {
            AmazonS3 s3Client = new AmazonS3Client(credentialsProvider);
            GetObjectRequest getObjectRequest = new GetObjectRequest(configBucket, s3_filepath);
            com.amazonaws.services.s3.model.S3Object s3Object = s3Client.getObject(getObjectRequest);
            objectData = s3Object.getObjectContent();
            // Reads the whole object body into one string before parsing.
            String json_config = IOUtils.toString(objectData);
            Gson gson = new Gson();
            // Gson returns null for an empty body, which sends control to the else branch below
            // instead of throwing.
            AwsConfigModel awsConfigModel = gson.fromJson(json_config, AwsConfigModel.class);

            if (awsConfigModel != null) {
                // Whatever the JSON set for these two fields is replaced: the region comes from
                // the Cognito id and the timestamp is the download time in epoch milliseconds.
                awsConfigModel.cognito_region = getCognitoRegion(cognitoId).getName();
                awsConfigModel.lastUpdateTimestamp = System.currentTimeMillis();
                // The insert returns before onSuccess is called, so the callback runs after the
                // new model has been handed to the database.
                DataBaseHelper.insertAwsConfigModel(awsConfigModel);
                FonLog.d(TAG, "Configuration Download Success");
                FonLog.d(TAG, awsConfigModel.toString());
                // On the normal paths the stream is closed before either callback, so those
                // callbacks never see an open S3 stream.
                objectData.close();
                callback.onSuccess();
            } else {
                objectData.close();
                callback.onError(new NotInitializedException("Configuration Download Error"));
            }
        } catch (AmazonServiceException ase) {
            FonLog.e(TAG, "AmazonServiceException Error Message: " + ase.getMessage());
            FonLog.e(TAG, "HTTP Status Code: " + ase.getStatusCode());
            FonLog.e(TAG, "AWS Error Code:   " + ase.getErrorCode());
            FonLog.e(TAG, "Error Type:       " + ase.getErrorType());
            FonLog.e(TAG, "Request ID:       " + ase.getRequestId());
            callback.onError(new NotInitializedException(ase.getMessage()));
        } catch (AmazonClientException ace) {
            FonLog.e(TAG, "AmazonClientException Error Message: " + ace.getMessage());
            callback.onError(new NotInitializedException(ace.getMessage()));
        } catch (IOException e) {
            FonLog.e(TAG, "IOException: ", e);
            callback.onError(new NotInitializedException(e.getMessage()));
        } catch (JsonSyntaxException e) {
            FonLog.e(TAG, "JsonSyntaxException: ", e);
            callback.onError(new NotInitializedException(e.getMessage()));
        } finally {
            // Also closes the stream on the exception paths. A failure here is only logged and
            // never leads to a second callback.
            if (objectData != null) {
                try {
                    objectData.close();
                } catch (IOException ioe) {
                    FonLog.e(TAG, "IOException: ", ioe);
                }
            }
        }
    }
}
