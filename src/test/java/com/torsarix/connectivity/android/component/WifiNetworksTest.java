/*
 * Tests AndroidConnectivityAPI's Wi-Fi management against Robolectric's shadow WifiManager and
 * AlarmManager. It covers saving WPA, open and EAP networks and reading their configurations back,
 * connecting to and removing a saved network, and the location permission that scan results need.
 * It also checks that broadcast subscribers survive a second initialize, that an alarm reaches the
 * scan subscriber until it is stopped, and two operations that report failure here. find looks up
 * a saved configuration by its quoted SSID, and Recorder collects what subscribers receive.
 */
package com.torsarix.connectivity.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcelable;

import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.EapNetworkPEAP;
import com.torsarix.connectivity.android.model.EapNetworkSIM;
import com.torsarix.connectivity.android.model.EapNetworkTLS;
import com.torsarix.connectivity.android.model.WifiNetworkBuilder;
import com.torsarix.connectivity.android.receivers.model.Alarm;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivity.android.wifi.NetworkManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiNetworksTest {

    private static final String CHECK_URL = "http://connectivity-check.example/generate_204";

    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Every test starts from a new application, so the library is initialized against it
        // before each test.
        AndroidConnectivityAPI.initialize(app, CHECK_URL);
    }

    @Test
    public void savesConnectsAndRemovesWpaNetwork() {
        // The saved configuration must carry the SSID and key in double quotes and allow WPA_PSK
        // key management.
        assertTrue(AndroidConnectivityAPI.saveWifiWpaNetwork(
                new WifiNetworkBuilder("HomeNet").setSecurity("secret12").setEnable(true).build()));
        // get(0) is safe here because this is the only network saved in this test.
        WifiConfiguration saved = wifiManager.getConfiguredNetworks().get(0);
        assertEquals("\"HomeNet\"", saved.SSID);
        assertEquals("\"secret12\"", saved.preSharedKey);
        assertTrue(saved.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // connectToRouter enables the saved entry (it once enabled network id -1)
        assertTrue(AndroidConnectivityAPI.connectToRouter(new WifiNetworkBuilder("HomeNet").build()));
        // getLastEnabledNetwork returns a pair whose first element is the enabled network id. It
        // must be the id the saved entry received.
        assertEquals(Integer.valueOf(saved.networkId), shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertEquals("\"HomeNet\"", AndroidConnectivityAPI.getConfiguredNetworks().get(0).getSSID());

        // The return value is the number of networks removed, 1 for the single HomeNet entry,
        // which leaves the configured list empty.
        assertEquals(1, AndroidConnectivityAPI.removeWifiNetwork(
                Collections.singletonList(new WifiNetworkBuilder("HomeNet").build())));
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void savesOpenAndEapNetworks() {
        assertTrue(AndroidConnectivityAPI.saveWifiOpenNetwork(
                new WifiNetworkBuilder("Cafe").setBssid("00:11:22:33:44:55").build()));
        // The PEAP network is saved with an identity, a password, an anonymous identity and
        // MSCHAPV2 as phase 2. Each of these except the password is read back from the enterprise
        // config below.
        assertTrue(AndroidConnectivityAPI.saveWifiEapNetwork(new EapNetworkPEAP("Campus", null, "ab/user", "pw",
                "anonymous@realm.example", WifiEnterpriseConfig.Phase2.MSCHAPV2, null), false));
        assertTrue(AndroidConnectivityAPI.saveWifiEapNetwork(new EapNetworkSIM("Operator", null), false));
        // TLS networks aren't supported: nothing is saved
        assertFalse(AndroidConnectivityAPI.saveWifiEapNetwork(new EapNetworkTLS("Lab", null, "lab-user", null, null, null), false));

        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        // Three entries, for the open, PEAP and SIM networks: the rejected TLS network adds none.
        assertEquals(3, configured.size());
        // find compares the quoted SSID, the form in which WifiManager reports it.
        WifiConfiguration open = find(configured, "\"Cafe\"");
        assertEquals("00:11:22:33:44:55", open.BSSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        WifiEnterpriseConfig peap = find(configured, "\"Campus\"").enterpriseConfig;
        assertEquals(WifiEnterpriseConfig.Eap.PEAP, peap.getEapMethod());
        assertEquals(WifiEnterpriseConfig.Phase2.MSCHAPV2, peap.getPhase2Method());
        assertEquals("ab/user", peap.getIdentity());
        assertEquals("anonymous@realm.example", peap.getAnonymousIdentity());
        assertEquals(WifiEnterpriseConfig.Eap.SIM, find(configured, "\"Operator\"").enterpriseConfig.getEapMethod());
    }

    @Test
    public void scanResultsNeedLocationPermission() {
        // The ScanResult's fields are set directly, and only the BSSID and level are checked
        // later.
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = "Cafe";
        scanResult.BSSID = "00:11:22:33:44:55";
        scanResult.level = -60;
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scanResult));
        NetworkManagerImpl networkManager = new NetworkManagerImpl(app);

        // Without ACCESS_FINE_LOCATION the result is null rather than an empty list.
        assertNull(networkManager.getScanNetworks());

        // The same manager instance returns results after the grant, so the permission is checked
        // on each call, not once at construction.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("00:11:22:33:44:55", networkManager.getScanNetworks().get(0).BSSID);
        assertEquals(-60, networkManager.getScanNetworks().get(0).RSSI);
    }

    @Test
    public void wifiEventsReachSubscribersAcrossReinitialization() {
        Recorder wifiStates = new Recorder();
        Recorder networkStates = new Recorder();
        Recorder supplicantStates = new Recorder();
        // The subscribers are added before the second initialize, which must keep them.
        AndroidConnectivityAPI.addWifiStateSubscriber(wifiStates);
        AndroidConnectivityAPI.addNetworkStateSubscriber(networkStates);
        AndroidConnectivityAPI.addWifiSupplicantStateChangeSubscriber(supplicantStates);
        // Another SDK initializes the library again: its subscribers stay
        AndroidConnectivityAPI.initialize(app, CHECK_URL);

        // Each broadcast carries the extra the platform sets for its action. The receivers run
        // only once the main looper is idled below.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING));
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();

        // The Wi-Fi state integer arrives as the name WIFI_STATE_DISABLING, and the supplicant
        // state arrives wrapped in an AppSupplicantChange.
        assertEquals("[WIFI_STATE_DISABLING]", wifiStates.values.toString());
        assertEquals("[AppSupplicantChange{state=COMPLETED}]", supplicantStates.values.toString());
        assertTrue(((AppNetworkInfo) networkStates.values.get(0)).isConnected());

        // After removal the ENABLED broadcast must not reach wifiStates, so its size stays at 1.
        AndroidConnectivityAPI.removeWifiStateSubscriber(wifiStates);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, wifiStates.values.size());
    }

    @Test
    public void alarmReachesScanSubscriberUntilStopped() throws Exception {
        Recorder alarms = new Recorder();
        AndroidConnectivityAPI.addAlarmScanSubscriber(alarms);
        // The alarm is scheduled to repeat every 60000 ms, and the Alarm.SCAN kind routes it to
        // the scan subscribers.
        PendingIntent alarmIntent = AndroidConnectivityAPI.startAlarmPendingIntent(60000, Alarm.SCAN);

        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        // Sending the PendingIntent does what the alarm firing would do. Idling the looper then
        // delivers it as SCAN.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[SCAN]", alarms.values.toString());

        AndroidConnectivityAPI.stopAlarm(alarmIntent);
        // stopAlarm must cancel the alarm so that none stays scheduled.
        assertNull(alarmManager.getNextScheduledAlarm());
    }

    @Test
    public void disconnectAndPasspointFailWhereTheHostLacksThem() {
        // Both calls are expected to return false in this environment.
        assertFalse(AndroidConnectivityAPI.disconnectFromRouter());
        assertFalse(AndroidConnectivityAPI.removeWifiPasspoint("hotspot.example"));
    }

    /**
     * find throws an AssertionError naming the SSID rather than returning null, so a missing
     * network fails at the lookup.
     */
    private static WifiConfiguration find(List<WifiConfiguration> configurations, String ssid) {
        for (WifiConfiguration configuration : configurations) {
            if (ssid.equals(configuration.SSID)) {
                return configuration;
            }
        }
        throw new AssertionError("No network " + ssid);
    }

    /**
     * Recorder keeps every notified value in arrival order, so the tests can compare the whole
     * sequence through toString.
     */
    static class Recorder implements SubscriberManager.Subscriber<Object> {
        final List<Object> values = new ArrayList<>();

        @Override
        public void onNotify(Object value) {
            values.add(value);
        }
    }
}
