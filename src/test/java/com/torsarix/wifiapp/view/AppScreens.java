package com.torsarix.wifiapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Runs the app's screens in the job tests the way a user does: starts them with the intents the
 * app sends, waits for the answers that use cases and Retrofit post to the main looper from their
 * own threads, and looks up what a screen shows.
 */
public final class AppScreens {

    private AppScreens() {
    }

    /** Idles the main looper until the condition holds, up to 60 s (the JVM's first test loads slowly). */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The device joins the Wi-Fi network (networkId as WifiManager saved it) as the system tells it:
     * off the network it was on, then the connection, the active network and the supplicant and
     * network state broadcasts.
     */
    public static void joinWifi(String ssid, String bssid, int networkId) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setBSSID(bssid);
        shadowOf(wifiInfo).setNetworkId(networkId);
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(networkInfo).setExtraInfo("\"" + ssid + "\"");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(networkInfo);
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo).putExtra(WifiManager.EXTRA_WIFI_INFO, wifiInfo));
    }

    /**
     * {@link #idleUntil}, the system handing the Wi-Fi network to the requests that ask for it (the
     * SDK's WISPr login and checks are bound to Wi-Fi).
     */
    public static void onWifiUntil(String what, Callable<Boolean> condition) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(1);
        idleUntil(what, () -> {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(wifi);
            }
            return condition.call();
        });
    }

    /** The next screen the app starts, waited for. */
    public static Intent nextStarted() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        idleUntil("a next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app starts, which must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> screen) throws Exception {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Starts the app from its launcher intent with no user stored: the splash downloads the
     * configuration and opens the onboarding.
     */
    public static Intent launchWithoutUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup();
        return nextStarted(OnBoardingActivity.class);
    }

    /**
     * From the start, logs in on the login screen (as the coverage map's Login button opens it)
     * and returns the home screen's intent.
     */
    public static Intent logIn(String email, String password) throws Exception {
        launchWithoutUser();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.edit_text_email, email);
        type(login, R.id.edit_text_password, password);
        View button = login.findViewById(R.id.button_login);
        assertTrue(button.isEnabled());
        tap(button);
        return nextStarted(DrawerActivity.class);
    }

    /** From the start, logs in and shows the home screen. */
    public static DrawerActivity home(String email, String password) throws Exception {
        DrawerActivity drawer = start(DrawerActivity.class, logIn(email, password));
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    /** From the start: logs in, opens Settings from the drawer, then its help menu item. */
    public static HelpActivity helpFromSettings() throws Exception {
        DrawerActivity drawer = home("ana@example.com", "secret123");
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(drawer).clickMenuItem(R.id.item_help);
        Intent intent = nextStarted(HelpActivity.class);
        assertEquals("Settings", intent.getStringExtra(HelpActivity.KEY_OPEN_FAQ_TAG));
        HelpActivity help = start(HelpActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return help;
    }

    /**
     * Resets the connection SDK that logging in started: its instance is static and would outlive
     * the test's application (call after each test that logs in).
     */
    public static void resetSdk() {
        FonSdkManager sdk = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "fonSdkManager");
        sdk.reset();
    }

    /** The shown dialog that has a view with this id. */
    public static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The shown dialog that shows this text. */
    public static Dialog shownDialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run (a bound click listener takes the next tap only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Whether a visible text view under the root shows the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last request the replacement server received with this request line (e.g. "POST
     * api.example/roaming-proxy/me/legal"), with its body after a new line; null if none.
     */
    public static String received(String requestLine) {
        String found = null;
        for (String request : FreshProcess.received()) {
            if (request.equals(requestLine) || request.startsWith(requestLine + "\n") || request.startsWith(requestLine + "?")) {
                found = request;
            }
        }
        return found;
    }

    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }
}
