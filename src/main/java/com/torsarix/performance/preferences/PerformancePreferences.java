/*
 * Stores four string settings in one private SharedPreferences file and reads them back. Each save
 * and load pair shares one key. A load returns null when the key was never saved, and the file is
 * looked up again on every call from the held Context.
 */
package com.torsarix.performance.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PerformancePreferences {

    private static final String KEY_COGNITO_ID = "key_cognito_id";
    private static final String KEY_CONFIG_BUCKET = "key_config_bucket";
    private static final String KEY_PERFORMACE_PATH = "key_performace_path";
    private static final String KEY_INTERNET_CHECK_URL = "key_internet_check_url";
    private static final String FILE_NAME = "PerformancePreferences";

    private Context context;

    public PerformancePreferences(Context context) {
        this.context = context;
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user ID, and FILE_NAME is the same
     * for every method, so all four keys live in one file.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveCognitoId(String cognitoId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_COGNITO_ID, cognitoId);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate load sees the new value, but a write error is not reported.
        editor.apply();
    }

    public String loadCognitoId() {
        // The default of null separates a value that was never saved from any saved string.
        return getSharedPreferences().getString(KEY_COGNITO_ID, null);
    }

    public void saveConfigBucket(String configBucket) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_CONFIG_BUCKET, configBucket);
        editor.apply();
    }

    public String loadConfigBucket() {
        return getSharedPreferences().getString(KEY_CONFIG_BUCKET, null);
    }

    public void savePerformancePath(String configPath) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The configPath argument is stored under the performance path key and is read back by
        // loadPerformancePath.
        editor.putString(KEY_PERFORMACE_PATH, configPath);
        editor.apply();
    }

    public String loadPerformancePath() {
        return getSharedPreferences().getString(KEY_PERFORMACE_PATH, null);
    }

    public void saveCheckInternetUrl(String checkInternetUrl) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_INTERNET_CHECK_URL, checkInternetUrl);
        editor.apply();
    }

    public String loadCheckInternetUrl() {
        return getSharedPreferences().getString(KEY_INTERNET_CHECK_URL, null);
    }

}
