/*
 * Persists the settings toggles through SettingsDatasource and, for auto-connect only, also starts
 * or stops the SDK manager. Every other method forwards directly to the datasource with a single
 * call.
 */
package com.torsarix.wifiapp.interactor.settings;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;

import javax.inject.Inject;

/**
 * Executes all business logic related to Settings.
 */

public class SettingsInteractorImp implements SettingsInteractor {

    private final SettingsDatasource settingsDatasource;
    private final FonSdkManager fonSdkManager;
    /**
     * Static, so auto-connect writes and the SDK start or stop that follows never interleave, even
     * across separate instances.
     */
    private static final Object AUTO_CONNECT_LOCK = new Object();

    @Inject
    public SettingsInteractorImp(SettingsDatasource settingsDatasource, FonSdkManager fonSdkManager) {
        this.settingsDatasource = settingsDatasource;
        this.fonSdkManager = fonSdkManager;
    }

    @Override
    public void saveAutoConnect(final boolean isChecked) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AUTO_CONNECT_LOCK) {
                    settingsDatasource.saveAutoConnect(isChecked);
                    if (isChecked) {
                        fonSdkManager.initialize();
                    } else {
                        fonSdkManager.stop();
                    }
                }
            }
        }).start();
    }

    @Override
    public void saveNotification(boolean isChecked) {
        settingsDatasource.saveEnableNotification(isChecked);
    }

    @Override
    public void saveNotificationSound(boolean isChecked) {
        settingsDatasource.saveNotificationSound(isChecked);
    }

    @Override
    public void saveNotificationVibration(boolean isChecked) {
        settingsDatasource.saveNotificationVibration(isChecked);
    }

    @Override
    public boolean loadAutoConnect() {
        return settingsDatasource.loadIsAutoConnectEnabled();
    }

    @Override
    public boolean loadNotification() {
        return settingsDatasource.loadIsNotificationEnabled();
    }

    @Override
    public boolean loadNotificationSound() {
        return settingsDatasource.loadIsNotificationSoundEnabled();
    }

    @Override
    public boolean loadNotificationVibration() {
        return settingsDatasource.loadIsNotificationVibrationEnabled();
    }

    @Override
    public void removeSettings() {
        settingsDatasource.removeSettings();
    }

}
