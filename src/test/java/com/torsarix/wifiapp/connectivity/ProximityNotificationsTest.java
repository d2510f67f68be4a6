/*
 * Runs the proximity notification flow three times in one process, each time joining the same
 * managed hotspot whose portal refuses the login. The first round is a German SIM and expects a
 * purchase offer. The second is a Spanish SIM and expects an activated free trial. The third is a
 * second user and expects a pass to activate. Each round waits for the Wi-Fi SDK to run, joins the
 * hotspot, and waits for a notification with an expected text while handing the Wi-Fi network to
 * callbacks. It then decodes the JSON info that the notification's tap intent carries to the
 * splash. Before the later rounds, the throttle's stored date is reset to 0.
 */
package com.torsarix.wifiapp.connectivity;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.joinWifi;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.onWifiUntil;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.ProximityNotificationInfo;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import replacement.ReplacementServer;

/**
 * The device joins a managed hotspot whose portal refuses the user's login (no activated pass for
 * its network); the SDK's report leads to a proximity notification that opens the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityNotificationsTest {

    @Test
    public void loginRefusedOnManagedHotspot_offersAPassToBuy_aFreeTrial_orThePassToActivate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReplacementServer.reset();
        DrawerActivity drawer = home("traveller@example.com", "secret123");
        Location here = new Location("gps");
        here.setLatitude(40.4168);
        here.setLongitude(-3.7038);
        new UserDatasource(app).saveUserLocation(here);

        // a SIM of a country with no free trial: the products sold where the user is
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        loginRefused();
        // Any one of the three buy texts is accepted, because latestNotification matches a
        // notification against all of the texts given.
        Notification buy = latestNotification(app, app.getString(R.string.NT_proximity_buy_text1),
                app.getString(R.string.NT_proximity_buy_text2), app.getString(R.string.NT_proximity_buy_text3));
        ProximityNotificationInfo info = opensSplash(buy);
        assertEquals(ProximityNotificationInfo.ProximityNotificationType.PURCHASE_NOTIFICATION, info.getType());
        assertEquals(Collections.singletonList("FonCNT:ES"), info.getVnps());
        assertEquals("ES", info.getCountryCode());
        assertEquals("City Free WiFi", info.getSsid());
        // The portal login carried the user name with a realm prefix, URL-encoded: "/" becomes %2F
        // and "@" becomes %40.
        assertTrue(received("POST wispr.example/login").contains("UserName=CITY%2Ftraveller%40example.com"));

        // once the throttle's interval has passed (its date set back), with a Spanish SIM: the free
        // trial, activated at once
        new NotificationDatasource(app).saveDateLastCheckPassesNotification(0);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("es");
        loginRefused();
        Notification trial = latestNotification(app, app.getString(R.string.NT_proximity_freetrial_text1));
        info = opensSplash(trial);
        assertEquals(ProximityNotificationInfo.ProximityNotificationType.FREE_TRIAL_NOTIFICATION, info.getType());
        // Unlike the purchase offer, the free trial is reported as already activated.
        assertTrue(info.getActivatedPass());

        // another user, whose only pass waits to be activated: the pass to activate
        drawer.findViewById(R.id.textViewLogout).performClick();
        // Logging out starts the login screen. Taking that intent here keeps the next home() from
        // finding this stale start instead of its own screens.
        nextStarted(LoginActivity.class);
        drawer = home("commuter@example.com", "secret123");
        // Reset again for the new user, or the throttle could hold back the third notification.
        new NotificationDatasource(app).saveDateLastCheckPassesNotification(0);
        loginRefused();
        Notification activate = latestNotification(app, app.getString(R.string.NT_proximity_activate_text1));
        info = opensSplash(activate);
        assertEquals(ProximityNotificationInfo.ProximityNotificationType.PASS_NOTIFICATION, info.getType());
        assertNotNull(info.getSelectedPassId());

        // logging out stops the Wi-Fi SDK this test started
        drawer.findViewById(R.id.textViewLogout).performClick();
        // Lets the logout's posted work run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once the app has started the Wi-Fi SDK, the device joins the managed hotspot, whose portal refuses the user. */
    private static void loginRefused() throws Exception {
        // Both checks are needed: getInstance() can be null before the SDK exists, and the hotspot
        // is joined only once the SDK is past STOPPED.
        idleUntil("the Wi-Fi SDK started", () -> FonSdkConnectApiImpl.getInstance() != null
                && FonSdkConnectApiImpl.getInstance().status() != WifiStatus.STOPPED);
        // Network id 1 is the id the joined network is reported with in the WifiInfo.
        joinWifi("City Free WiFi", "00:11:22:33:44:55", 1);
    }

    private static Notification latestNotification(Application app, final String... texts) throws Exception {
        final android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda hand the match back to the enclosing method.
        final Notification[] found = new Notification[1];
        // onWifiUntil calls onAvailable on every registered network callback each round, so the
        // SDK's Wi-Fi-bound requests can proceed while the condition is polled.
        onWifiUntil("a notification " + texts[0], () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                // A missing EXTRA_TEXT becomes the string "null", which matches none of the
                // expected texts. When several notifications match, the last one in the list is
                // kept.
                if (Arrays.asList(texts).contains(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The info the notification's tap hands the splash. */
    private static ProximityNotificationInfo opensSplash(Notification notification) {
        // getSavedIntent returns the intent the PendingIntent was built with, without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The info travels as a JSON string extra, so Gson rebuilds it into the object the
        // assertions read.
        return new Gson().fromJson(intent.getStringExtra(ProximityNotificationManager.EXTRA_PROXIMITY_NOTIFICATION_INFO),
                ProximityNotificationInfo.class);
    }
}
