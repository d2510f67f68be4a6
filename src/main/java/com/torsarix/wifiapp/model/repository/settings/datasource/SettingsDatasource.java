/*
 * Stores four on/off settings in a private SharedPreferences file, one key per setting. Each save
 * writes one boolean with apply, which updates memory at once and writes to disk in the
 * background. Each load returns false for a key that was never saved.
 */
package com.torsarix.wifiapp.model.repository.settings.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class SettingsDatasource {

    private static final String FILE_NAME = "SettingsDatasource";

    private static final String KEY_AUTO_CONNECT = "auto_connect";
    private static final String KEY_ENABLE_NOTIFICATION = "enable_notification";
    private static final String KEY_NOTIFICATION_SOUND = "notification_sound";
    private static final String KEY_NOTIFICATION_VIBRATION = "notification_vibration";

    private Context context;

    @Inject
    public SettingsDatasource(Application application) {
        // Only the application context is kept, so this long-lived object holds no reference to an
        // Activity.
        this.context = application.getApplicationContext();
    }

    /**
     * Looks the preferences up by name on every call. Android caches one instance per file name,
     * so every lookup returns the same object.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveAutoConnect(boolean status) {
        getSharedPreferences().edit().putBoolean(KEY_AUTO_CONNECT, status).apply();
    }

    public void saveEnableNotification(boolean status) {
        getSharedPreferences().edit().putBoolean(KEY_ENABLE_NOTIFICATION, status).apply();
    }

    public void saveNotificationSound(boolean status) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_SOUND, status).apply();
    }

    public void saveNotificationVibration(boolean status) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_VIBRATION, status).apply();
    }

    public boolean loadIsAutoConnectEnabled() {
        return getSharedPreferences().getBoolean(KEY_AUTO_CONNECT, false);
    }

    public boolean loadIsNotificationEnabled() {
        return getSharedPreferences().getBoolean(KEY_ENABLE_NOTIFICATION, false);
    }

    public boolean loadIsNotificationSoundEnabled() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_SOUND, false);
    }

    public boolean loadIsNotificationVibrationEnabled() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_VIBRATION, false);
    }

    /**
     * clear drops every key in this file. After it, every load returns false again.
     */
    public void removeSettings() {
        getSharedPreferences().edit().clear().apply();
    }
}
