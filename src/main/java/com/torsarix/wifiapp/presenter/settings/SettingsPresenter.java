package com.torsarix.wifiapp.presenter.settings;

/**
 * Settings screen contract: setters persist each of four flags, getters load a flag and report it
 * back instead of returning it, and one call fetches the terms and conditions URLs.
 */
public interface SettingsPresenter {
    void setAutoConnect(boolean autoConnect);

    void setNotification(boolean notification);

    void setNotificationSound(boolean notificationSound);

    void setNotificationVibration(boolean notificationVibration);

    void getAutoConnect();

    void getNotification();

    void getNotificationSound();

    void getNotificationVibration();

    void loadTermsAndConditionsUrls();
}
