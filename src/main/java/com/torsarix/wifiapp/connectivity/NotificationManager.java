/*
 * Handles states that FonSdkManagerImpl forwards: only a CONNECTED state with network info, a
 * stored user and notifications enabled gets past the checks. It records time and SSID before
 * building, so the same SSID is skipped next time, then builds a PugNotification whose click opens
 * SplashActivity. Its datasources and resources come by field injection after the constructor, so
 * onSdkStateChanged needs an instance from the Dagger graph.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.app.Notification;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.Bundle;

import br.com.goncalves.pugnotification.notification.Load;
import br.com.goncalves.pugnotification.notification.PugNotification;

import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import javax.inject.Inject;

/**
 * Tells the user, with a notification, when the SDK has connected the device to a managed network.
 * Follows the notification, sound and vibration settings, and tells of one network only once until
 * another is joined (ActivatePassUseCase clears the record).
 */
public class NotificationManager {

    private static final String TAG = NotificationManager.class.getSimpleName();

    /**
     * Set by the members injector after construction; until then these fields are null.
     */
    @Inject
    NotificationDatasource notificationDatasource;
    @Inject
    Resources resources;
    @Inject
    SettingsDatasource settingsDatasource;
    @Inject
    UserDatasource userDatasource;

    private final Application application;

    @Inject
    public NotificationManager(Application application) {
        this.application = application;
    }

    public void onSdkStateChanged(SdkState sdkState) {
        if (sdkState == null || sdkState.getState() != WifiStatus.CONNECTED || sdkState.getNetworkInfo() == null) {
            return;
        }
        String ssid = sdkState.getNetworkInfo().getSSID();
        if (userDatasource.loadUserData() == null || !settingsDatasource.loadIsNotificationEnabled()
                || (ssid != null && ssid.equals(notificationDatasource.loadSsidLastNotification()))) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Saved before the notification is built, so the SSID counts as notified even if building
        // it fails.
        notificationDatasource.saveDateLastNotification(currentTime);
        notificationDatasource.saveSsidLastNotification(ssid);
        FonLogger.i(TAG, "Connected notification: " + ssid);

        Load load = PugNotification.with(application).load()
                .title(resources.getString(R.string.app_name))
                .message(resources.getString(R.string.NT_connected_text, ssid))
                .smallIcon(R.drawable.ic_notification)
                .largeIcon(R.mipmap.ic_launcher)
                .click(SplashActivity.class, new Bundle())
                .when(currentTime);
        if (settingsDatasource.loadIsNotificationVibrationEnabled()) {
            // The long array is a vibration pattern in milliseconds; in Android's convention that
            // is a 1 s delay, then alternating 1 s on and 1 s off.
            load.flags(Notification.DEFAULT_LIGHTS)
                    .vibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }
        if (settingsDatasource.loadIsNotificationSoundEnabled()) {
            load.sound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // simple() picks the basic notification style; build() creates and shows it.
        load.simple().build();
    }

}
