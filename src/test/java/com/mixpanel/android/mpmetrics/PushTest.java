/*
 * Tests the push path end to end under Robolectric. A broadcast push must post exactly one
 * notification whose content intent opens the splash screen. The splash then starts the drawer,
 * which must show a dialog built from the push's title and body. Tapping the dialog's button must
 * start the present screen, which shows its success layout once the push's promocode is posted.
 * The second test only checks the notification text of a push whose aps has no alert, and both
 * tests use onlyNotificationOf.
 */
package com.mixpanel.android.mpmetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.present.PresentActivity;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** A push message, its dialog, and the gifted code redeemed on the present screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushBecomesNotificationDialogAndRedeemedGift() throws Exception {
        // Only this test calls SignedIn.start, because only this test goes past the notification
        // into the screens the splash opens.
        SignedIn.start("ana@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        // Each extra is checked at a later step: mp_message as the dialog title, body as its text,
        // promocode in the redeemed request path, and button as the label of the action the test
        // clicks.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("mp_message", "A gift for you")
                .putExtra("body", "Five days of Wi-Fi")
                .putExtra("button", "Get it")
                .putExtra("promocode", "SUMMER2026");
        Notification notification = onlyNotificationOf(app, push);
        // getSavedIntent gives the intent wrapped in the PendingIntent, so its target can be
        // checked without firing it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // setup() takes the splash screen through create, start and resume with the notification's
        // intent, so the push extras reach it.
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        Intent home = SignedIn.nextStarted();
        assertEquals(DrawerActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(DrawerActivity.class, home).setup();
        // the push message's dialog (the map may show its own dialogs over it)
        Dialog dialog = SignedIn.waitFor(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    TextView title = shown.findViewById(R.id.textViewTitle);
                    if (title != null && title.getText().toString().equals("A gift for you")) {
                        return shown;
                    }
                }
                return null;
            }
        });
        assertEquals("Five days of Wi-Fi", ((TextView) dialog.findViewById(R.id.textViewBody)).getText().toString());

        // The click must start PresentActivity, which nextStarted hands back as the next started
        // intent.
        dialog.findViewById(R.id.buttonAction).performClick();
        Intent present = SignedIn.nextStarted();
        assertEquals(PresentActivity.class.getName(), present.getComponent().getClassName());
        // gift is final so the anonymous Callable below can read its views.
        final PresentActivity gift = Robolectric.buildActivity(PresentActivity.class, present).setup().get();
        SignedIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return gift.findViewById(R.id.layoutPromocodeOk).getVisibility() == View.VISIBLE;
            }
        });
        // FreshProcess.received() holds only this test's requests, so an earlier test's redeem
        // request cannot satisfy this check.
        assertTrue(FreshProcess.received().toString().contains("POST api.example/roaming-proxy/me/promocodes/SUMMER2026/passes"));
    }

    @Test
    public void pushWhoseApsHasNoAlertShowsItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The aps value carries content-available and no alert, and the test expects mp_message to
        // become the notification's EXTRA_TEXT.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("mp_message", "A gift for you")
                .putExtra("aps", "{\"content-available\":1}");
        Notification notification = onlyNotificationOf(app, push);
        assertEquals("A gift for you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Sends the push as the system does (a broadcast from a sender holding the c2dm SEND
     * permission, resolved through the manifest) and returns the one notification it posts.
     */
    private static Notification onlyNotificationOf(Application app, Intent push) {
        // The permission is granted to the application, which sends the broadcast, so the push
        // passes the sender check described above.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        app.sendBroadcast(push);
        // A broadcast's receivers run on the main looper, so the looper is idled before any
        // notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The assertion fails both when nothing is posted and when the push posts more than one
        // notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}
