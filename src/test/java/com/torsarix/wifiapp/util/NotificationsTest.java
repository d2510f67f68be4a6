/*
 * Logs in with fine location granted and clicks drawer row 1, which makes the app load the passes.
 * It waits for an RTC_WAKEUP alarm aimed at BurningPassAlarmReceiver, checks its trigger time,
 * fires it, and expects a notification that opens the splash with the burning-pass flag. Then it
 * turns the GPS provider off and expects a location notification that also opens the splash. Both
 * checks share latestNotification and opensSplash, and logging out at the end stops the SDK.
 */
package com.torsarix.wifiapp.util;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import replacement.ReplacementServer;

/** The notifications that open the app (burning pass, location turned off). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void burningPassAlarm_andLocationOff_postNotificationsThatOpenTheSplash() throws Exception {
        // the app computes the alarm when the passes arrive, somewhere between before and after
        long before = System.currentTimeMillis();
        ReplacementServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the login, so the permission is already in place when the app's screens
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DrawerActivity drawer = home("roamer@example.com", "secret123");
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        // The row's view is built from the adapter because performItemClick needs one. Position
        // and id are both 1.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);

        // the passes loaded: an alarm 20 minutes before the active pass's 50 minutes run out
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        final ShadowAlarmManager.ScheduledAlarm[] found = new ShadowAlarmManager.ScheduledAlarm[1];
        // Each round rescans every scheduled alarm and matches on the component of the intent its
        // PendingIntent was built with.
        idleUntil("the burning-pass alarm", () -> {
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
                if (BurningPassAlarmReceiver.class.getName().equals(
                        shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName())) {
                    found[0] = scheduled;
                }
            }
            return found[0] != null;
        });
        long after = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = found[0];
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The active pass has 50 minutes left and the alarm is set 20 minutes before the end, so
        // trigger = load time + 30 min. Subtracting 30 minutes must land between before and after.
        // The message prints those three values when it does not.
        assertTrue(before + " <= alarm - 30 min = " + (alarm.getTriggerAtMs() - 30 * 60 * 1000) + " <= " + after, alarm.getTriggerAtMs() >= before + 30 * 60 * 1000 && alarm.getTriggerAtMs() <= after + 30 * 60 * 1000);
        // Sending the PendingIntent delivers it to the receiver as the alarm firing would.
        alarm.operation.send();
        Notification burning = latestNotification(app, app.getString(R.string.NT_pass_20m_left_warn));
        // The default of false makes a missing extra fail the check.
        assertTrue(opensSplash(burning).getBooleanExtra("key_burning_pass_notification", false));

        // location turned off
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Notification locationOff = latestNotification(app, app.getString(R.string.Alert_location_text_android));
        opensSplash(locationOff);

        // logging out stops the Wi-Fi SDK this test started
        drawer.findViewById(R.id.textViewLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification latestNotification(Application app, final String text) throws Exception {
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification[] found = new Notification[1];
        idleUntil("the notification " + text, () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                // Only an exact text match counts. A missing EXTRA_TEXT becomes "null", and a
                // later match replaces an earlier one.
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent opensSplash(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Idles after reading the intent, so the main-looper work pending at this point runs
        // before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }
}
