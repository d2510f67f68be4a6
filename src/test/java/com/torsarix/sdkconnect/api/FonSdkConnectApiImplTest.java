/*
 * Drives FonSdkConnectApiImpl end to end under Robolectric. Each test builds the SDK with fixed
 * credentials, waits for the configuration callback, starts it and waits for provisioning. It then
 * plays the system by seeding scan results, connection info and Wi-Fi broadcasts. The listener
 * registered in build records every state change into states as "STATE REASON SSID" strings and
 * into exceptions, and the assertions read them. waitUntil is the main wait: it idles the main
 * looper, answers each registered network callback with one shadow Wi-Fi network, and polls a
 * condition for up to 60 s. setUp clears the QoE singleton and the replacement server, and
 * tearDown resets any remaining SDK instance.
 */
package com.torsarix.sdkconnect.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsarix.FreshProcess;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.sdk.listener.qoe.QoeBasicApiImpl;
import com.torsarix.sdkconnect.callback.InstantiationResultCallback;
import com.torsarix.sdkconnect.exception.AuthErrorEapException;
import com.torsarix.sdkconnect.exception.FonSdkConnectException;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.listener.provisioning.ProvisioningResultListener;
import com.torsarix.sdkconnect.manager.session.AnalyticConnectionPreferencesManager;
import com.torsarix.sdkconnect.model.AuthorizationCredential;
import com.torsarix.sdkconnect.model.ConnectionSession;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.UserCredential;
import com.torsarix.sdkconnect.model.WifiStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/**
 * The connection service through FonSdkConnectApiImpl, built and started as the app's FonSdkManagerImpl does,
 * against the local replacement's provisioning, configuration and check endpoints. The test plays
 * the system: it puts networks in Robolectric's WifiManager, connects the device and hands the
 * Wi-Fi network to the requests bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FonSdkConnectApiImplTest {

    /**
     * Identity of the managed captive network; the blacklist test only accepts an entry matching
     * both this SSID and this BSSID.
     */
    private static final String SSID = "City Free WiFi";
    private static final String BSSID = "00:11:22:33:44:55";

    private Application app;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Each entry is state, reason and SSID joined by spaces, with "null" when the report has no
     * network info. The list is synchronized because waitUntil's conditions read it while the
     * SDK's listener may add to it from a thread other than the test's.
     */
    private final List<String> states = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Holds the exception of each reported state change, null entries included, so its order
     * follows states.
     */
    private final List<Exception> exceptions = Collections.synchronizedList(new ArrayList<Exception>());

    @Before
    public void setUp() throws Exception {
        // QoE basic is a process-wide singleton that keeps the job dispatcher, and so the
        // Application, of its first caller; every Robolectric test has an Application of its own
        Field qoeBasic = QoeBasicApiImpl.class.getDeclaredField("instance");
        // The static field is written by reflection; setting it to null lets the next caller
        // create a fresh instance bound to this test's Application.
        qoeBasic.setAccessible(true);
        qoeBasic.set(null, null);
        // no one logged in at the captive networks' portal
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the SDK is built, so its location and scan
        // work in these tests is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void tearDown() {
        // Undoes the outage the blacklist test sets, so a later test's internet check is not
        // failed by it.
        ReplacementServer.setDown("connectivity-check.example", false);
        // getInstance is null once reset has run, as the first test asserts, or when no instance
        // is left.
        if (FonSdkConnectApiImpl.getInstance() != null) {
            FonSdkConnectApiImpl.getInstance().reset();
        }
        // Lets the work posted by the reset run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsReportsTheConnectionAndStopsAndResets() throws Exception {
        final FonSdkConnectApiImpl api = buildAndStart();
        // Right after provisioning, before any network is joined, the status is DISCONNECTED.
        assertEquals(WifiStatus.DISCONNECTED, api.status());

        connectWhenAdvised(SSID, BSSID, "[ESS]");
        waitUntil("CONNECTED reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the polled status and the listener's report, which carries the joined SSID,
                // must agree.
                return api.status() == WifiStatus.CONNECTED && states.contains("CONNECTED NORMAL_TRANSACTION " + SSID);
            }
        });
        // the captive network's portal took the user's pass: the HSP's prefix plus the app user
        assertTrue(FreshProcess.received().stream().anyMatch(r -> r.startsWith("POST wispr.example/login\n")
                && r.contains("UserName=CITY%2Froamer%40example.com")));

        // the Wi-Fi session: the session job (every 17 s) counts the traffic until the device disconnects
        ShadowTrafficStats.setMobileRxBytes(0);
        // Mobile counters at zero and totals at 1000 received and 100 sent form the baseline the
        // first session reading takes.
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(100);
        final AnalyticConnectionPreferencesManager sessions = new AnalyticConnectionPreferencesManager(app);
        // Advances the main looper's clock by 17 s so the session job runs once and stores the
        // session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        waitUntil("session started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sessions.loadConnectionSession(SSID) != null;
            }
        });
        // Second reading: received 5000 − 1000 = 4000 and sent 600 − 100 = 500, the values checked
        // below.
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        waitUntil("traffic counted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ConnectionSession session = sessions.loadConnectionSession(SSID);
                return session != null && session.getTotalBytesRx() == 4000;
            }
        });
        // Index of the first request sent from here on, so firehoseRecords decodes only what the
        // disconnect sends.
        final int before = FreshProcess.received().size();
        // An empty WifiInfo stands for no connection; the DISCONNECTED broadcast that follows ends
        // the session.
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance());
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED)));
        waitUntil("session ended and sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ended session must keep the 4000 bytes counted, and a wispr.session event
                // must reach the analytics endpoint.
                return api.getLastWifiSession().getBytesReceived() == 4000 && firehoseRecords(before).contains("\"eventType\":\"wispr.session\"");
            }
        });
        assertEquals(500, api.getLastWifiSession().getBytesTransmitted());
        assertEquals(WifiStatus.DISCONNECTED, api.status());

        // Stopping reports STOPPED with the FORCED_BY_USER reason and no network, and removes the
        // configured networks the SDK saved.
        api.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiStatus.STOPPED, api.status());
        assertTrue(states.contains("STOPPED FORCED_BY_USER null"));
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());

        // After reset the singleton is gone, but the instance still reports STOPPED.
        api.reset();
        assertNull(FonSdkConnectApiImpl.getInstance());
        assertEquals(WifiStatus.STOPPED, api.status());
    }

    @Test
    public void aFailedInternetCheckBlacklistsTheManagedNetwork() throws Exception {
        final FonSdkConnectApiImpl api = buildAndStart();
        connectWhenAdvised(SSID, BSSID, "[ESS]");
        waitUntil("CONNECTED reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.status() == WifiStatus.CONNECTED;
            }
        });

        // the internet check runs 10 s after the connection completed
        ReplacementServer.setDown("connectivity-check.example", true);
        // A blacklist entry with the same SSID but another BSSID would not satisfy this wait.
        waitUntil("network blacklisted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (BlacklistedNetwork network : api.getBlacklist()) {
                    if (SSID.equals(network.getSsid()) && BSSID.equals(network.getBssid())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aKnownWpaHotspotIsJoinedAndItsConnectionReported() throws Exception {
        // the location job finds the WPA hotspots around the device (stored encrypted with the device id)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c0a7e9b3f2468");
        // A cached network-provider fix, stamped with the current time.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(40.417);
        location.setLongitude(-3.7035);
        location.setTime(System.currentTimeMillis());
        // Stored as the last known location, so the location job can use it without requesting
        // updates, unlike the next test.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        final FonSdkConnectApiImpl api = buildAndStart();
        waitUntil("hotspots around", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The result is empty until the hotspots around the fix have been stored.
                return !api.getWpaManager().getKnowNetworkBySsid("Cafe Central").isEmpty();
            }
        });

        // The WPA capability makes connectWhenAdvised wait for the SDK's CONNECTING before the
        // device completes the join.
        connectWhenAdvised("Cafe Central", "AA:BB:CC:00:00:01", "[WPA2-PSK-CCMP][ESS]");
        waitUntil("CONNECTED reported and the hotspot told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For the WPA hotspot the CONNECTED report carries no SSID, unlike the captive
                // network's report in the first test.
                if (!states.contains("CONNECTED NORMAL_TRANSACTION null")) {
                    return false;
                }
                for (String request : FreshProcess.received()) {
                    // The hotspot's connect endpoint, with the hotspot id hs-0001, must have
                    // received a PUT.
                    if (request.startsWith("PUT wpa.example/hotspots/hs-0001/connect")) {
                        return true;
                    }
                }
                return false;
            }
        });
        // states.toString() is the failure message, so a failure shows every reported state.
        assertTrue(states.toString(), states.contains("CONNECTING NORMAL_TRANSACTION Cafe Central"));
        assertEquals(WifiStatus.CONNECTED, api.status());
    }

    @Test
    public void withoutACachedFixTheLocationJobWaitsForTheNextFixAndThenReleasesIt() throws Exception {
        // no cached fix: the location job asks for the next one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c0a7e9b3f2468");
        final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        final FonSdkConnectApiImpl api = buildAndStart();
        // Met once some listener is registered for network-provider updates.
        waitUntil("a fix asked for", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty();
            }
        });
        // more runs of the location job (every 20 s) while no fix comes: still the one request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // 60 s spans three runs of the 20 s job, yet exactly one listener is registered.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(40.417);
        location.setLongitude(-3.7035);
        location.setTime(System.currentTimeMillis());
        // Delivers the fix to the registered listener, which the location job is waiting on.
        shadowOf(locationManager).simulateLocation(location);
        waitUntil("hotspots around", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !api.getWpaManager().getKnowNetworkBySsid("Cafe Central").isEmpty();
            }
        });
        // Once the fix has been used, the listener is removed.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void anAuthenticationErrorOnAManagedNetworkIsReported() throws Exception {
        buildAndStart();
        // Connection info for another managed network, at network id 1 and only ASSOCIATED.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Metro Secure");
        shadowOf(wifiInfo).setBSSID("00:11:22:33:44:66");
        shadowOf(wifiInfo).setNetworkId(1);
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.ASSOCIATED);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // The ASSOCIATED change is sent and idled first, so the SDK sees the association before
        // the failure.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.ASSOCIATED));
        shadowOf(Looper.getMainLooper()).idle();
        // The disconnect carries ERROR_AUTHENTICATING, which is what makes it an authentication
        // error and not a plain disconnect.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.DISCONNECTED)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));

        waitUntil("authentication error reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return states.contains("DISCONNECTED EAP_AUTHENTICATION_ERROR Metro Secure");
            }
        });
        // The exception sent with the last reported state must be the EAP authentication error.
        assertTrue(exceptions.get(exceptions.size() - 1) instanceof AuthErrorEapException);
    }

    @Test
    public void aFailedConfigurationDownloadIsReportedAsAFailure() throws Exception {
        // A one-element array lets the anonymous callback store the result while the local stays
        // final.
        final String[] instantiation = new String[1];
        // The wrong configuration secret should make the configuration download fail.
        build("wrong-secret", instantiation);
        waitUntil("instantiation result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return instantiation[0] != null;
            }
        });
        // The result string is also the failure message, so an unexpected result is shown.
        assertTrue(instantiation[0], instantiation[0].startsWith("failure"));
    }

    @Test
    public void aStartBeforeTheConfigurationDoesNotBlockTheStartAfterIt() throws Exception {
        final String[] instantiation = new String[1];
        final FonSdkConnectApiImpl api = build("configuration-secret", instantiation);
        final String[] provisioning = new String[1];
        ProvisioningResultListener listener = provisioningInto(provisioning);
        // This start comes before the configuration result, and no provisioning result follows
        // from it.
        api.start(listener);
        waitUntil("configuration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return instantiation[0] != null;
            }
        });
        // The configuration finished, but the early start produced no provisioning result.
        assertNull(provisioning[0]);

        // The same listener is reused, so a success here comes from this second start.
        api.start(listener);
        waitUntil("provisioning", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return provisioning[0] != null;
            }
        });
        assertEquals("success", provisioning[0]);
    }

    @Test
    public void aStopWhileProvisioningIsUnderWayKeepsTheSdkStopped() throws Exception {
        final String[] instantiation = new String[1];
        final FonSdkConnectApiImpl api = build("configuration-secret", instantiation);
        waitUntil("configuration", () -> instantiation[0] != null);
        final String[] provisioning = new String[1];
        // stop follows start at once, while provisioning is still under way.
        api.start(provisioningInto(provisioning));
        api.stop();
        waitUntil("provisioning", () -> provisioning[0] != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiStatus.STOPPED, api.status());
        // The DISCONNECTED report that buildAndStart sees after a normal provisioning must not
        // appear here.
        assertTrue(states.toString(), !states.contains("DISCONNECTED NORMAL_TRANSACTION null"));
        // the SDK's own network-state receiver stays unregistered
        assertTrue(!String.valueOf(shadowOf(app).getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)))
                .contains("NetworkStateChangedReceiver"));
    }

    /**
     * Builds the SDK with the app's credentials, waits for its configuration, starts it and waits
     * for the provisioning.
     */
    private FonSdkConnectApiImpl buildAndStart() throws Exception {
        final String[] instantiation = new String[1];
        final FonSdkConnectApiImpl api = build("configuration-secret", instantiation);
        waitUntil("configuration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return instantiation[0] != null;
            }
        });
        assertEquals("success", instantiation[0]);

        final String[] provisioning = new String[1];
        api.start(provisioningInto(provisioning));
        waitUntil("provisioning", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waits for the first state report, which can arrive after the provisioning
                // callback.
                return provisioning[0] != null && !states.isEmpty();
            }
        });
        assertEquals("success", provisioning[0]);
        // The first state reported after start is DISCONNECTED, with no network.
        assertEquals("DISCONNECTED NORMAL_TRANSACTION null", states.get(0));
        return api;
    }

    /** A provisioning listener whose result ("success" or "failure ...") lands in provisioning[0]. */
    private static ProvisioningResultListener provisioningInto(final String[] provisioning) {
        return new ProvisioningResultListener() {
            @Override
            public void onSuccess() {
                provisioning[0] = "success";
            }

            @Override
            public void onFailure(ProvisioningException exception) {
                // The exception's string form follows "failure ", so a failed assertion shows the
                // cause.
                provisioning[0] = "failure " + exception;
            }
        };
    }

    /**
     * Builds the SDK as the app does; the instantiation result lands in instantiation[0].
     */
    private FonSdkConnectApiImpl build(String configurationSecret, final String[] instantiation) {
        return new FonSdkConnectApiImpl.Builder(app,
                new AuthorizationCredential("sdk-provisioning", "provisioning-secret", "https://provisioning.example/",
                        "sdk-configuration", configurationSecret, "https://configuration.example/"),
                new UserCredential("roamer@example.com", "secret123", "HSP-CITY"),
                new InstantiationResultCallback() {
                    @Override
                    public void onFinishSuccess() {
                        instantiation[0] = "success";
                    }

                    @Override
                    public void onFinishFailure(FonSdkConnectException e) {
                        instantiation[0] = "failure " + e;
                    }
                })
                .addStateChangeListener(new FonSdkConnectStateChangeListener() {
                    @Override
                    public void onStateChange(StateChange stateChange) {
                        // A null network info is written as "null", which is why assertions such
                        // as the one in buildAndStart end in "null".
                        states.add(stateChange.getState() + " " + stateChange.getReason() + " "
                                + (stateChange.getNetworkInfo() == null ? null : stateChange.getNetworkInfo().getSSID()));
                        // Added even when null, so exceptions keeps the same order as states.
                        exceptions.add(stateChange.getException());
                    }
                })
                .build();
    }

    /**
     * The managed network appears in the scan results; on the QoE advice the SDK saves it, and the
     * device (the test) then connects to it.
     */
    private void connectWhenAdvised(final String ssid, String bssid, String capabilities) throws Exception {
        // One scan result, at −55 dBm on 2437 MHz, replaces all other scan results.
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = ssid;
        scanResult.BSSID = bssid;
        scanResult.capabilities = capabilities;
        scanResult.level = -55;
        scanResult.frequency = 2437;
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scanResult));
        // the next run of the QoE scan job (every 30 minutes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));

        // −1 marks that no saved configuration has been found yet.
        final int[] networkId = {-1};
        waitUntil("network saved on the QoE advice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                    // WifiConfiguration holds the SSID in double quotes, so the bare SSID is
                    // quoted before comparing; if several match, the last one wins.
                    if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                        networkId[0] = configuration.networkId;
                    }
                }
                return networkId[0] != -1;
            }
        });
        // Open networks skip this wait, and the device joins as soon as the network is saved.
        if (capabilities.contains("WPA")) {
            // the SDK joins a WPA hotspot itself: the device completes the join after the SDK's CONNECTING
            waitUntil("CONNECTING reported", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return states.contains("CONNECTING NORMAL_TRANSACTION " + ssid);
                }
            });
        }

        // The connection info carries the saved network id and COMPLETED, so the SDK can match it
        // to the configuration it saved.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setBSSID(bssid);
        shadowOf(wifiInfo).setRssi(-55);
        shadowOf(wifiInfo).setNetworkId(networkId[0]);
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The extra info holds the quoted SSID, in the same form WifiConfiguration uses.
        shadowOf(networkInfo).setExtraInfo("\"" + ssid + "\"");
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);

        // The supplicant COMPLETED change is idled before the network-state broadcast, which
        // carries both the network and the Wi-Fi info.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, wifiInfo));
    }

    /**
     * The analytics records the replacement's Firehose received since the given request, decoded.
     */
    private static String firehoseRecords(int from) {
        // Requests before index from are skipped; subList throws if from exceeds the current
        // count.
        StringBuilder records = new StringBuilder();
        List<String> received = FreshProcess.received();
        for (String request : received.subList(from, received.size())) {
            // A request's first line names the method and host, and the JSON body follows the
            // first newline; requests without a body are skipped.
            if (request.startsWith("POST firehose.") && request.contains("\n")) {
                JsonObject batch = new JsonParser().parse(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
                for (JsonElement record : batch.getAsJsonArray("Records")) {
                    // Each record's Data is Base64 and is decoded and appended, so the result is
                    // one string to search, such as for "\"eventType\":\"wispr.session\"".
                    records.append(new String(Base64.decode(record.getAsJsonObject().get("Data").getAsString(), Base64.DEFAULT)));
                }
            }
        }
        return records.toString();
    }

    /**
     * Runs the main looper (broadcasts, jobs) and, playing the system, hands the Wi-Fi network to
     * the requests that ask for it, until the condition holds.
     */
    private void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The single shadow network, id 1, handed out as the Wi-Fi network to every request.
        Network wifi = ShadowNetwork.newInstance(1);
        // A wall-clock limit of 60 s, measured separately from the looper clock that idleFor
        // advances.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Every pass answers every registered callback again, so a request registered after an
            // earlier pass still gets the network.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
                callback.onAvailable(wifi);
            }
            if (condition.call()) {
                return;
            }
            // A timeout fails with the reported states in the message.
            assertTrue("timed out waiting for " + what + "; states " + states, System.currentTimeMillis() < deadline);
            // The sleep gives the SDK's background threads time to move on between polls.
            Thread.sleep(50);
        }
    }
}
