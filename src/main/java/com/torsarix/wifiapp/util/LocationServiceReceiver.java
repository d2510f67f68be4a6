/*
 * Broadcast receiver that reacts to location-provider changes. After field injection, it checks
 * whether the app holds either location permission and whether the GPS provider is on. When either
 * is missing, it records an analytics event and posts a notification that opens SplashActivity.
 * The sound, vibration and Load fields are written and read only inside sendNotification, which
 * rebuilds them on each call.
 */
package com.torsarix.wifiapp.util;

import android.Manifest;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import br.com.goncalves.pugnotification.notification.Load;
import br.com.goncalves.pugnotification.notification.PugNotification;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import javax.inject.Inject;

public class LocationServiceReceiver extends BroadcastReceiver {

    @Inject
    AnalyticsManager analyticsManager;

    private Uri mNotificationSound;
    private long[] mVibration;
    private Load mLoad;

    @Override
    public void onReceive(Context context, Intent intent) {

        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);

        // Other actions fall through with no effect.
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Holding either the coarse or the fine location permission counts as granted.
            boolean permissionsGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Only the GPS provider counts, so a device with just network location on still
            // triggers the notification.
            boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Each matching broadcast while the condition holds tracks and notifies again; nothing
            // here suppresses repeats.
            if (!permissionsGranted || !locationEnabled) {

                //Log Track
                analyticsManager.track(Event.NOTIFICATION_LOCATION_PERMISSION);

                final Resources resources = context.getResources();
                // A null bundle means SplashActivity receives no extras.
                sendNotification(context, resources.getString(R.string.app_name), resources.getString(R.string.Alert_location_text_android), SplashActivity.class, null);

            }

        }
    }

    private void sendNotification(Context context,  String title, String message, Class activity, Bundle bundle) {

        long when = System.currentTimeMillis();

        mNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mVibration = new long[] { 1000, 1000, 1000, 1000, 1000 };

        // autoCancel dismisses the notification once it is tapped. The chain is split across mLoad
        // and continues below with flags, vibration and sound before build().
        mLoad = PugNotification.with(context)
                .load()
                .title(title)
                .message(message)
                .smallIcon(R.drawable.ic_notification)
                .largeIcon(R.mipmap.ic_launcher)
                .click(activity, bundle)
                .autoCancel(true)
                .when(when);

        mLoad.flags(Notification.DEFAULT_ALL)//sound, vibrate, lights
                .vibrate(mVibration)
                .sound(mNotificationSound)
                .simple()
                .build();
    }

}
