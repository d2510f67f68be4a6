/*
 * Robolectric tests that log in, open Settings from the drawer and check two things. The first
 * checks that tapping each settings row changes both the stored preference and its switch, and
 * that the auto-connect row stops or starts the SDK. The second checks that the terms opened from
 * Settings show the data-protection page without the accept controls and close from the toolbar.
 * Each test starts by calling settings(), and resetSdk runs after each one.
 */
package com.torsarix.wifiapp.view.fragment.settings;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.resetSdk;
import static com.torsarix.wifiapp.view.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The settings switches, and the terms, read-only from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void resetTheSdk() {
        // JUnit runs @After methods even when the test failed, so both tests leave the SDK reset
        // for the next one.
        resetSdk();
    }

    @Test
    public void switches_storeTheirValuesAndStartOrStopTheSdk() throws Exception {
        DrawerActivity drawer = settings();
        // A second datasource on the same application reads what the taps persisted, so the checks
        // below test storage and not only the switch views.
        SettingsDatasource stored = new SettingsDatasource(RuntimeEnvironment.getApplication());
        // The manager is read from MyApp's private field by reflection; its getCurrentStatus is
        // what the auto-connect checks poll.
        FonSdkManager sdk = ReflectionHelpers.getField(MyApp.get(drawer), "fonSdkManager");
        // All four switches start on after a fresh login; each tap below toggles, so the expected
        // values depend on this starting state.
        assertTrue(checked(drawer, R.id.switchcompact_autoconnect) && checked(drawer, R.id.switchcompact_notification)
                && checked(drawer, R.id.switchcompact_notification_sound) && checked(drawer, R.id.switchcompact_notification_vibration));

        // notifications off takes sound and vibration with them; sound on brings notifications back
        tap(drawer.findViewById(R.id.relative_layout_notification));
        assertFalse(stored.loadIsNotificationEnabled() || stored.loadIsNotificationSoundEnabled()
                || stored.loadIsNotificationVibrationEnabled());
        // With notifications off, turning sound on turns notifications back on as well, while
        // vibration stays off both in storage and in its switch.
        tap(drawer.findViewById(R.id.relative_layout_notification_sound));
        assertTrue(stored.loadIsNotificationEnabled() && stored.loadIsNotificationSoundEnabled());
        assertFalse(stored.loadIsNotificationVibrationEnabled() || checked(drawer, R.id.switchcompact_notification_vibration));

        tap(drawer.findViewById(R.id.relative_layout_auto_connect));
        // The stored flag and the SDK status are polled together until both hold, instead of being
        // checked right after the tap.
        idleUntil("auto-connect off and the SDK stopped",
                () -> !stored.loadIsAutoConnectEnabled() && sdk.getCurrentStatus() == WifiStatus.STOPPED);
        tap(drawer.findViewById(R.id.relative_layout_auto_connect));
        // Any status other than STOPPED is accepted here, so an SDK that is still starting counts
        // as started.
        idleUntil("auto-connect on and the SDK started",
                () -> stored.loadIsAutoConnectEnabled() && sdk.getCurrentStatus() != WifiStatus.STOPPED);
    }

    @Test
    public void termsFromSettings_readOnlyAndClosable() throws Exception {
        DrawerActivity drawer = settings();
        tap(drawer.findViewById(R.id.textview_terms_and_conditions));
        // The dialog is looked up by the tag "dialog" in the framework FragmentManager, not the
        // support one that holds the Settings fragment.
        idleUntil("the terms dialog", () -> drawer.getFragmentManager().findFragmentByTag("dialog") != null);
        TermsAndConditionsDialog dialog = (TermsAndConditionsDialog) drawer.getFragmentManager().findFragmentByTag("dialog");
        WebView page = dialog.getDialog().findViewById(R.id.webViewTermsAndConditions);
        // The WebView's URL is compared only once a load has been recorded, since it may not be
        // set when the dialog first appears.
        idleUntil("the terms pages", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://app-config.example/legal/data_protection_en.html", shadowOf(page).getLastLoadedUrl());
        // The accept area is GONE when the terms are reached from Settings, which is what makes
        // them read-only there.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.linear_layout_accept_clausules).getVisibility());

        Toolbar toolbar = dialog.getDialog().findViewById(R.id.toolbar);
        // The navigation button has no id to look it up by, so it is taken by its position among
        // the toolbar's children.
        tap(toolbar.getChildAt(indexOfNavigationButton(toolbar)));
        // Idling the main looper lets the dismissal run before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isVisible());
    }

    /** From the start, logs in and opens Settings from the drawer. */
    private static DrawerActivity settings() throws Exception {
        DrawerActivity drawer = home("ana@example.com", "secret123");
        ListView rows = drawer.findViewById(R.id.listViewDrawerMenu);
        // Drawer position 2 (also passed as the row id) is expected to be Settings; the assertion
        // below fails if the menu order puts something else there.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        // The fragment transaction started by the click only commits once the main looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        return drawer;
    }

    private static boolean checked(DrawerActivity drawer, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a SwitchCompat.
        return ((SwitchCompat) drawer.findViewById(id)).isChecked();
    }

    private static int indexOfNavigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Children are checked from index 0, so the first one with a content description or of
            // type ImageButton is returned.
            if (toolbar.getChildAt(i).getContentDescription() != null
                    || toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return i;
            }
        }
        // Reached only when no child matches either test, which fails the calling test.
        throw new AssertionError("no navigation button");
    }
}
