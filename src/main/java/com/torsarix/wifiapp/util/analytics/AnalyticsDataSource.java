/*
 * Keeps the details of the last connection in a private SharedPreferences file so analytics code
 * can read them back later: an SdkState stored as Gson JSON, a time and a traffic value. Each save
 * writes at once with commit, and each load returns null or 0 when nothing usable is stored.
 */
package com.torsarix.wifiapp.util.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.connectivity.SdkState;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;

import javax.inject.Inject;

public class AnalyticsDataSource {
    private static final String FILE_NAME = "AnalyticsDataSource";
    private static final String KEY_LAST_CONNECTED_SDK_STATE_INFO = "last_connected_sdk_state_info";
    private static final String KEY_LAST_CONNECTED_TIME = "last_connected_time";
    private static final String KEY_LAST_CONNECTED_TRAFFIC = "last_connected_traffic";

    private Context ctx;

    @Inject
    public AnalyticsDataSource(Application application) {
        // Keeps the application-wide context so the preferences file can be opened on every call.
        ctx = application.getApplicationContext();
    }

    private SharedPreferences getSharedPreferences() {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveLastConnectedSdkStateInfo(SdkState sdkState) {
        // A null state stays a null string, and putString with null removes the key, so a later
        // load returns null.
        String json = null;
        if (sdkState != null) {
            json = new Gson().toJson(sdkState);
        }

        // Commit writes synchronously, so the value is stored before the method returns.
        getSharedPreferences().edit()
                .putString(KEY_LAST_CONNECTED_SDK_STATE_INFO, json)
                .commit();
    }

    public SdkState loadLastConnectedSdkStateInfo() {
        SdkState info = null;

        String json = getSharedPreferences().getString(KEY_LAST_CONNECTED_SDK_STATE_INFO, null);
        if (json != null) {
            // JSON that Gson cannot parse into SdkState is logged and dropped, so callers get
            // null, the same as when nothing was saved.
            try {
                info = new Gson().fromJson(json, SdkState.class);
            }
            catch (Exception e) {
                FonLogger.e("ANALYTICS_DATA_SOURCE", "Exception fromJson SdkState" , e);
            }
        }

        return info;
    }

    public void saveLastConnectedTime(long time) {
        getSharedPreferences().edit().
                putLong(KEY_LAST_CONNECTED_TIME, time)
                .commit();
    }

    public long loadLastConnectedTime() {
        // Returns 0 when no time has been saved yet.
        return getSharedPreferences().getLong(KEY_LAST_CONNECTED_TIME, 0);
    }

    public void saveLastConnectedTraffic(long traffic) {
        getSharedPreferences().edit().
                putLong(KEY_LAST_CONNECTED_TRAFFIC, traffic)
                .commit();
    }

    public long loadLastConnectedTraffic() {
        // Returns 0 when no traffic value has been saved yet.
        return getSharedPreferences().getLong(KEY_LAST_CONNECTED_TRAFFIC, 0);
    }

}
