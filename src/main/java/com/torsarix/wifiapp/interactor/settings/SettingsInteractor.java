/*
 * Settings operations: save and load the auto-connect and notification toggles, and clear all
 * stored settings.
 */
package com.torsarix.wifiapp.interactor.settings;

/**
 * Executes all business logic related to Settings.
 */

public interface SettingsInteractor {

    void saveAutoConnect(boolean isChecked);

    void saveNotification(boolean isChecked);

    void saveNotificationSound(boolean isChecked);

    void saveNotificationVibration(boolean isChecked);

    boolean loadAutoConnect();

    boolean loadNotification();

    boolean loadNotificationSound();

    boolean loadNotificationVibration();

    void removeSettings();
}
