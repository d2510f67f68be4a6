/*
 * Stores notification bookkeeping values (millisecond timestamps and one SSID) in a private
 * SharedPreferences file, with one key per value. Each save goes through apply(). Each load
 * returns 0, or null for the SSID, when nothing was stored. The instance keeps only the
 * application context and fetches the preferences on every call.
 */
package com.torsarix.wifiapp.model.repository.notification;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Datasource to manage notifications
 */
public class NotificationDatasource {


    /**
     * All values share one SharedPreferences file under this name, so renaming it leaves earlier
     * saved values behind in the old file.
     */
    private static final String FILE_NAME = "NotificationDatasource";

    private static final String KEY_LAST_NOTIFICATION_DATE = "date_last_notification";
    private static final String KEY_LAST_NOTIFICATION_SSID = "ssid_last_notification";
    private static final String KEY_LAST_GO_TO_PURCHASE_NOTIFICATION_DATE = "date_last_go_to_purchase_notification";
    private static final String KEY_LAST_CHECK_PASSES_NOTIFICATION_DATE = "date_last_check_passes_notification";
    private static final String KEY_BURNING_PASS_END_DATE = "key_burning_pass_end_date";

    /**
     * This is the application context, so the datasource keeps no reference to a shorter-lived
     * Activity.
     */
    private Context context;

    @Inject
    public NotificationDatasource(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * The file is looked up on every call, and Android hands back the same SharedPreferences
     * instance for the same name.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveDateLastNotification(long milliSeconds) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following load already sees the new value.
        getSharedPreferences().edit().putLong(KEY_LAST_NOTIFICATION_DATE, milliSeconds).apply();
    }

    public long loadDateLastNotification() {
        // The result is 0 when no notification date was ever saved.
        return getSharedPreferences().getLong(KEY_LAST_NOTIFICATION_DATE, 0);
    }

    public void saveSsidLastNotification(String ssid) {
        getSharedPreferences().edit().putString(KEY_LAST_NOTIFICATION_SSID, ssid).apply();
    }

    public String loadSsidLastNotification() {
        // The result is null when no SSID was ever saved.
        return getSharedPreferences().getString(KEY_LAST_NOTIFICATION_SSID, null);
    }

    public void saveDateLastCheckPassesNotification(long milliSeconds) {
        getSharedPreferences().edit().putLong(KEY_LAST_CHECK_PASSES_NOTIFICATION_DATE, milliSeconds).apply();
    }

    public long loadDateLastCheckPassesNotification() {
        return getSharedPreferences().getLong(KEY_LAST_CHECK_PASSES_NOTIFICATION_DATE, 0);
    }

    public void saveDateLastGoToPurchaseNotification(long dateMilis) {
        getSharedPreferences().edit().putLong(KEY_LAST_GO_TO_PURCHASE_NOTIFICATION_DATE, dateMilis).apply();
    }

    public long loadDateLastGoToPurchaseNotification() {
        return getSharedPreferences().getLong(KEY_LAST_GO_TO_PURCHASE_NOTIFICATION_DATE, 0);
    }


    /**
     * Only the last-notification date and SSID are removed. The check-passes, go-to-purchase and
     * burning-pass dates stay stored. Each removal is its own edit and apply.
     */
    public void clearAll() {
        getSharedPreferences().edit().remove(KEY_LAST_NOTIFICATION_DATE).apply();
        getSharedPreferences().edit().remove(KEY_LAST_NOTIFICATION_SSID).apply();
    }

    public void saveBurningPassEndDate(long milliSeconds) {
        getSharedPreferences().edit().putLong(KEY_BURNING_PASS_END_DATE, milliSeconds).apply();
    }

    public long loadBurningPassEndDate() {
        // The result is 0 when no end date was ever saved.
        return getSharedPreferences().getLong(KEY_BURNING_PASS_END_DATE, 0);
    }

}
