package com.torsarix.wifiapp.presenter.settings;

/**
 * Callbacks delivering the four stored settings flags, one boolean each: auto-connect,
 * notifications, notification sound and notification vibration.
 */
public interface OnSettingsLoaded {

    void onAutoConnectLoaded(boolean isAutoConnect);

    void onNotificationsLoaded(boolean hasNotifications);

    void onNotificationSoundLoaded(boolean hasSound);

    void onNotificationVibrationLoaded(boolean hasVibration);
}
