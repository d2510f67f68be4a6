/*
 * Stores three strings (a Cognito id, a config bucket and an analytics path) in one private
 * SharedPreferences file and reads them back. Each save commits with apply, so loads in this
 * process see the new value at once while the disk write finishes later. Each load returns null
 * when its key was never saved.
 */
package com.torsarix.analytics.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsPreferences {

    private static final String FILE_NAME = "AnalyticsPreferences";
    private static final String KEY_COGNITO_ID = "key_cognito_id";
    private static final String KEY_ANALYTICS_PATH = "key_analytics_path";
    private static final String KEY_CONFIG_BUCKET = "key_config_bucket";

    /**
     * Kept for the object's lifetime; every access reopens the same named file through it.
     */
    private Context context;

    public AnalyticsPreferences(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE limits the file to this app.
        return this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveCognitoId(String cognitoId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_COGNITO_ID, cognitoId);
        editor.apply();
    }

    public String loadCognitoId() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(KEY_COGNITO_ID, null);
    }

    public void saveConfigBucket(String configBucket) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_CONFIG_BUCKET, configBucket);
        editor.apply();
    }

    public String loadConfigBucket() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(KEY_CONFIG_BUCKET, null);
    }

    public void saveAnalyticsPath(String configPath) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_ANALYTICS_PATH, configPath);
        editor.apply();
    }

    public String loadAnalyticsPath() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(KEY_ANALYTICS_PATH, null);
    }
}
