/*
 * Connects the settings screen to storage and to the terms and conditions use case. Each setter
 * writes one flag through SettingsInteractor. Each getter reads its flag and, in the same call,
 * pushes it to the matching loaded method of SettingsView, which is why the getters return void.
 * URL loading goes through LoadTermsAndConditionsUrlsUseCase, and its result reaches the view only
 * through the listener's callbacks.
 */
package com.torsarix.wifiapp.presenter.settings;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.view.fragment.settings.SettingsView;

import javax.inject.Inject;

public class SettingsPresenterImp extends FonsiePresenter implements SettingsPresenter {

    private SettingsView settingsView;
    private SettingsInteractor settingsInteractor;
    private LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase;

    @Inject
    public SettingsPresenterImp(SettingsView settingsView, SettingsInteractor settingsInteractor, LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase) {
        this.settingsView = settingsView;
        this.settingsInteractor = settingsInteractor;
        this.loadTermsAndConditionsUrlsUseCase = loadTermsAndConditionsUrlsUseCase;
    }

    @Override
    public void setAutoConnect(boolean autoConnect) {
        // Setters do no checks of their own; the interactor decides how the flag is stored.
        settingsInteractor.saveAutoConnect(autoConnect);
    }

    @Override
    public void setNotification(boolean notification) {
        settingsInteractor.saveNotification(notification);
    }

    @Override
    public void setNotificationSound(boolean notificationSound) {
        settingsInteractor.saveNotificationSound(notificationSound);
    }

    @Override
    public void setNotificationVibration(boolean notificationVibration) {
        settingsInteractor.saveNotificationVibration(notificationVibration);
    }

    @Override
    public void getAutoConnect() {
        // The loaded value goes to the view's callback before this method returns, so the view
        // must be able to receive it whenever a getter is called.
        boolean isConnect = settingsInteractor.loadAutoConnect();
        settingsView.onAutoConnectLoaded(isConnect);
    }

    @Override
    public void getNotification() {
        boolean isWithNotifications = settingsInteractor.loadNotification();
        settingsView.onNotificationsLoaded(isWithNotifications);
    }

    @Override
    public void getNotificationSound() {
        boolean isWithNotificationSound = settingsInteractor.loadNotificationSound();
        settingsView.onNotificationSoundLoaded(isWithNotificationSound);
    }

    @Override
    public void getNotificationVibration() {
        boolean isWithNotificationVibration = settingsInteractor.loadNotificationVibration();
        settingsView.onNotificationVibrationLoaded(isWithNotificationVibration);
    }

    @Override
    public void loadTermsAndConditionsUrls() {
        // The presenter itself is the first argument and null the second; the error type is Void,
        // so no error detail can reach the view.
        loadTermsAndConditionsUrlsUseCase.run(this, null, new FonsieUseCase.Listener<LoadTermsAndConditionsUrlsUseCase.SUCCESS, Void>() {

            @Override
            public void onSuccess(LoadTermsAndConditionsUrlsUseCase.SUCCESS success) {
                // All three URLs are passed together, in the order terms and conditions, data
                // protection, privacy policy.
                settingsView.termsAndConditionsUrl(success.getTermsAndConditionsUrl(), success.getDataProtectionUrl(), success.getPrivacyPolicyUrl());
            }

            @Override
            public void onError(Void error) {
                // An error result and a thrown exception end the same way, so the view cannot tell
                // them apart.
                settingsView.loadTermsAndConditionsError();
            }

            @Override
            public void onException(Exception e) {
                settingsView.loadTermsAndConditionsError();
            }
        });
    }
}
