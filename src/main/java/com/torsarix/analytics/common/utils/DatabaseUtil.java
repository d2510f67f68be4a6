/*
 * Keeps one AwsConfigModel as Gson JSON under a single key of a private SharedPreferences file,
 * reached through a static context. init must run before either accessor, because both dereference
 * that context. The synchronized accessors keep reads and writes in order.
 */
package com.torsarix.analytics.common.utils;

import android.content.Context;

import com.torsarix.analytics.geolocation.databasemodels.AwsConfigModel;
import com.google.gson.Gson;

/**
 * Stores the downloaded configuration (as JSON in the library's private preferences file).
 */
public class DatabaseUtil {

    private static final String FILE_NAME = "AnalyticsDatabase";
    private static final String KEY_AWS_CONFIG = "key_aws_config";

    private static Context context;

    private DatabaseUtil() {
    }

    public static void init(Context applicationContext) {
        // Stores the application context so that no Activity is retained.
        context = applicationContext.getApplicationContext();
    }

    public static synchronized void updateAwsConfigModel(AwsConfigModel awsConfigModel) {
        // commit writes synchronously, so a following read sees the new model; each update
        // replaces the whole previous one.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_AWS_CONFIG, new Gson().toJson(awsConfigModel)).commit();
    }

    /**
     * Null before the first download.
     */
    public static synchronized AwsConfigModel getAwsConfigModel() {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_AWS_CONFIG, null);
        return json != null ? new Gson().fromJson(json, AwsConfigModel.class) : null;
    }
}
