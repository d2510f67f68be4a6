/*
 * Tests the home drawer screen through the shared AppScreens helpers: switching sections from the
 * menu list, opening sections from push messages and from the splash screen, logging out, and the
 * prompt asking for the write-settings permission. A section counts as shown when its fragment
 * sits in the container and its string is the toolbar title, both read after the main looper is
 * drained. promptsOn overrides Build's SDK, release and model fields through reflection for one
 * start and restores them in a finally block, so later code sees the real values even if the start
 * throws. resetSdk runs after each test.
 */
package com.torsarix.wifiapp.view.activity.drawer;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.logIn;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.shownDialogShowing;
import static com.torsarix.wifiapp.view.AppScreens.shownDialogWith;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.adapter.drawer.DrawerItem;
import com.torsarix.wifiapp.view.activity.splash.SplashActivity;
import com.torsarix.wifiapp.view.fragment.account.AccountFragment;
import com.torsarix.wifiapp.view.fragment.howitworks.HowItWorksFragment;
import com.torsarix.wifiapp.view.fragment.map.MapFragment;
import com.torsarix.wifiapp.view.fragment.settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The home drawer, and the write-settings prompt on the Android 6.0 devices it names. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @After
    public void resetTheSdk() {
        resetSdk();
    }

    @Test
    public void sectionsSwitch_stateAndUserShown_logOutReturnsToLogin() throws Exception {
        DrawerActivity drawer = home("ana@example.com", "secret123");
        assertSection(drawer, MapFragment.class, R.string.MENU_list1_home);
        assertEquals("ana@example.com", text(drawer, R.id.textViewEmailMenu));
        assertEquals(drawer.getString(R.string.MENU_noconnected), text(drawer, R.id.textViewStatus));

        // Rows are tapped by adapter index, so these indices depend on the menu order this test's
        // configuration produces.
        tapRow(drawer, 1);
        assertSection(drawer, AccountFragment.class, R.string.MENU_list2_account);
        tapRow(drawer, 2);
        assertSection(drawer, SettingsFragment.class, R.string.MENU_list3_settings);
        tapRow(drawer, 3);
        assertSection(drawer, HowItWorksFragment.class, R.string.MENU_list5_hiw);

        // Logging out must start the login screen, finish the drawer and leave no stored user or
        // access token.
        tap(drawer.findViewById(R.id.textViewLogout));
        nextStarted(LoginActivity.class);
        assertTrue(drawer.isFinishing());
        // A new UserDatasource on the application reads back what logout left, so the nulls are
        // checked against what it loads rather than the drawer's state.
        UserDatasource users = new UserDatasource(RuntimeEnvironment.getApplication());
        assertNull(users.loadUserData());
        assertNull(users.loadAccessToken());
    }

    /** With the remote-config variant that adds the "Buy a pass" row, each page highlights its own row. */
    @Test
    public void notificationPages_openTheirSections() throws Exception {
        Intent home = logIn("ana@example.com", "secret123");
        // Replaces the remote-config instance's private active values through reflection so the
        // flag reads true without any fetch; the replacement lasts for the rest of the test.
        ReflectionHelpers.setField(FirebaseRemoteConfig.getInstance(), "active",
                Collections.singletonMap("test_buy_a_pass_burger", "true"));
        // Each page is opened from a copy of the same home intent; the highlighted row must be the
        // one for the page's section.
        DrawerActivity drawer = pushPage(home, "SETTINGS");
        assertSection(drawer, SettingsFragment.class, R.string.MENU_list3_settings);
        assertEquals(drawer.getString(R.string.MENU_list3_settings), selectedRow(drawer));
        drawer = pushPage(home, "ACCOUNT");
        assertSection(drawer, AccountFragment.class, R.string.MENU_list2_account);
        assertEquals(drawer.getString(R.string.MENU_list2_account), selectedRow(drawer));

        // the burning-pass notification opens the splash, which hands its extra to the home screen
        start(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("key_burning_pass_notification", true));
        // The drawer intent the splash started is itself started, and it must land on the account
        // section.
        DrawerActivity account = start(DrawerActivity.class, nextStarted(DrawerActivity.class));
        assertSection(account, AccountFragment.class, R.string.MENU_list2_account);
    }

    /** The home screen opened from a push message for the page, its dialog's button tapped. */
    private static DrawerActivity pushPage(Intent home, String page) {
        // The payload's aps.alert is the text the dialog is found by below, and its page field
        // selects the section the action button opens.
        DrawerActivity drawer = start(DrawerActivity.class, new Intent(home).putExtra("push_notification_info",
                "{\"aps\":{\"alert\":\"Stay connected\"},\"body\":\"Switch auto-connect on\",\"button\":\"Open\",\"page\":\"" + page + "\"}"));
        // Drains the main looper so the push dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(shownDialogShowing("Stay connected").findViewById(R.id.buttonAction));
        return drawer;
    }

    /**
     * Returns the text of the first DrawerItem marked selected, or null when none is, which then
     * fails the comparisons in the test.
     */
    private static String selectedRow(DrawerActivity drawer) {
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            DrawerItem item = (DrawerItem) rows.getAdapter().getItem(row);
            if (item.isSelected()) {
                return item.getText();
            }
        }
        return null;
    }

    @Test
    public void writeSettingsPrompt_onTheDevicesTheDrawerNames() throws Exception {
        Intent home = logIn("ana@example.com", "secret123");
        // With the permission denied, the SDK 23, release 6.0, Nexus 5 device prompts, and the
        // prompt's positive button opens the system write-settings screen for this package.
        canWriteSettings(false);
        assertTrue(promptsOn(home, 23, "6.0", "Nexus 5"));
        ((AlertDialog) shownDialogWith(R.id.textViewPermissionMessage)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());

        // Release 6.0.1 prompts on the HUAWEI P9 but not on the Nexus 5; once the permission is
        // granted, the 6.0 Nexus 5 no longer prompts.
        assertTrue(promptsOn(home, 23, "6.0.1", "HUAWEI P9"));
        assertFalse(promptsOn(home, 23, "6.0.1", "Nexus 5"));
        canWriteSettings(true);
        assertFalse(promptsOn(home, 23, "6.0", "Nexus 5"));
    }

    /** Grants or denies this app the write-settings permission (an app op). */
    private static void canWriteSettings(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED denies the op and MODE_ALLOWED grants it, set on the shadow AppOpsManager
        // for this process's uid and the app's package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Starts the home screen on a device with these Build values; whether the prompt shows. */
    private static boolean promptsOn(Intent home, int sdk, String release, String model) {
        // Saves the real Build values so the finally block can restore them.
        int realSdk = Build.VERSION.SDK_INT;
        String realRelease = Build.VERSION.RELEASE;
        String realModel = Build.MODEL;
        // Clears the recorded dialogs so shownDialogWith finds only a dialog from this start, not
        // one left by an earlier call.
        ShadowDialog.reset();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        // Build is restored in finally, so a failing start cannot leave the fake device values in
        // place for other tests.
        try {
            start(DrawerActivity.class, home);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", realSdk);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", realRelease);
            ReflectionHelpers.setStaticField(Build.class, "MODEL", realModel);
        }
        // The check runs after Build is restored, so it depends only on a dialog having been shown
        // during start.
        return shownDialogWith(R.id.textViewPermissionMessage) != null;
    }

    private static void tapRow(DrawerActivity drawer, int row) {
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        // Builds the row's view from the adapter and passes the row index as both position and id,
        // as a tap on that row would.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    private static void assertSection(DrawerActivity drawer, Class<? extends Fragment> section, int title) {
        // Drains the main looper so a pending fragment transaction is committed before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = drawer.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(section, shown.getClass());
        assertEquals(drawer.getString(title), String.valueOf(((Toolbar) drawer.findViewById(R.id.toolbar)).getTitle()));
    }

    private static String text(DrawerActivity drawer, int id) {
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }
}
