/*
 * Checks the share screen for a signed-in user. It registers one app that takes plain-text
 * ACTION_SEND, signs in, and waits until the referral code fetched from me/referral is shown. It
 * then taps share and checks that the chooser offers exactly that app, with the app's text built
 * from the code. Next it fires the app's PendingIntent for ShareAppBroadcastReceiver with a chosen
 * component, as the system chooser does. Finally it looks among the sent broadcasts for the
 * SHARE_APP_FILTER one, which must carry the chosen app's label.
 */
package com.torsarix.wifiapp.view.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.SignedIn;
import com.torsarix.wifiapp.presenter.share.ShareAppBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Share the app with the own referral code. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The same package name is used for the installed package and for the chosen component. This
     * lets the receiver's report be matched against the label installed for it.
     */
    private static final String TWITTER = "com.twitter.android";

    @Test
    public void referralCodeShownSharedAndTheChosenAppReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app must be installed before the share screen is built and tapped, so the chooser's
        // query for text senders finds it.
        installTextSharingApp(app, TWITTER, "Twitter");
        SignedIn.start("ana@example.com", "secret123");
        final ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        // Returning null while the field is still empty makes waitFor treat the code as not yet
        // loaded.
        String code = SignedIn.waitFor(new Callable<String>() {
            @Override
            public String call() {
                String text = ((TextView) activity.findViewById(R.id.texViewUserPromocode)).getText().toString();
                return text.isEmpty() ? null : text;
            }
        });
        assertEquals("ANA2018", code);
        assertTrue(FreshProcess.received().contains("GET api.example/roaming-proxy/me/referral"));

        activity.findViewById(R.id.buttonShareApp).performClick();
        Intent chooser = SignedIn.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Parcelable[] offered = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // There is exactly one initial intent because only one text-sharing app is installed.
        assertEquals(1, offered.length);
        // The expected text is the app-specific string with the referral code as its format
        // argument.
        assertEquals(activity.getString(R.string.SHR_option_twitter, "ANA2018"),
                ((Intent) offered[0]).getStringExtra(Intent.EXTRA_TEXT));

        // the system tells the app's receiver which app was chosen
        PendingIntent chosen = PendingIntent.getBroadcast(app, 0, new Intent(app, ShareAppBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE);
        // FLAG_NO_CREATE returns only a PendingIntent that the share tap already created; if the
        // tap created none, getBroadcast returns null and this send fails the test.
        chosen.send(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName(TWITTER, TWITTER + ".Composer")));
        // Idling the main looper lets the receiver run, so its own broadcast is recorded before
        // the search below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reported = null;
        // The search keeps the last matching broadcast. If none matches, reported stays null and
        // the assertion below fails.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("SHARE_APP_FILTER".equals(broadcast.getAction())) {
                reported = broadcast;
            }
        }
        assertEquals("Twitter", reported.getStringExtra("PACKAGE_NAME"));
    }

    /**
     * Installs the package with a label, then registers a ResolveInfo for ACTION_SEND of type
     * text/plain. Its activity is named "<package>.Composer", the same component the test later
     * reports as chosen. Both the package and the resolve entry use the same non-localized label.
     */
    private static void installTextSharingApp(Application app, String packageName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = packageName + ".Composer";
        resolveInfo.activityInfo.applicationInfo = applicationInfo;
        resolveInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), resolveInfo);
    }
}
