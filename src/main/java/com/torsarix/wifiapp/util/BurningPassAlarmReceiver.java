/*
 * Broadcast receiver that, on each broadcast, posts a notification and then records an analytics
 * event carrying the pass name from the intent. The notification's title is the app name and its
 * text is the NT_pass_20m_left_warn string. Injection through the application's component has to
 * run first, because analyticsManager stays null until then. Tapping the notification opens
 * SplashActivity with a true EXTRA_BURNING_PASS_NOTIFICATION flag in its bundle.
 */
package com.torsarix.wifiapp.util;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import javax.inject.Inject;

public class BurningPassAlarmReceiver extends BroadcastReceiver {

    /**
     * Intent extra holding the pass name; when the sender leaves it out, passName is null and the
     * event is tracked with a null attribute.
     */
    public final static String PASS_NAME = "pass_name";
    public final static String EXTRA_BURNING_PASS_NOTIFICATION = "key_burning_pass_notification";

    /**
     * Package-private so the generated members injector can assign it.
     */
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        ((MyApp) context.getApplicationContext()).getAppComponent().inject(this);

        long when = System.currentTimeMillis();
        String passName = intent.getStringExtra(PASS_NAME);

        Uri mNotificationSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_BURNING_PASS_NOTIFICATION, true);

        // The vibrate pattern alternates wait and vibrate times in milliseconds: wait 1 s, buzz 1
        // s, pause 1 s, buzz 1 s, pause 1 s. Priority 1 is the high notification priority.
        PugNotification.with(context)
                .load()
                .bigTextStyle(context.getString(R.string.NT_pass_20m_left_warn))
                .title(context.getResources().getString(R.string.app_name))
                .message(context.getString(R.string.NT_pass_20m_left_warn))
                .smallIcon(R.drawable.ic_notification)
                .largeIcon(R.mipmap.ic_launcher)
                .click(SplashActivity.class, bundle)
                .when(when)
                .flags(Notification.DEFAULT_ALL)//sound, vibrate, lights
                .vibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .sound(mNotificationSound)
                .priority(1)
                .simple()
                .build();

        analyticsManager.track(Event.NOTIFICATION_PASS_ALMOST_BURNT, Attribute.PASS_NAME, passName);

    }

}
