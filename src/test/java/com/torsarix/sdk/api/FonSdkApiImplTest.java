/*
 * Runs the SDK core through FonSdkApiImpl for the basic QoE and through FonSdkConnectApiImpl for
 * the advanced QoE, against a local ReplacementServer whose incoming requests
 * FreshProcess.received() lists in order. Helpers build the SDK and then poll with waitUntil,
 * which idles Robolectric's main looper between checks and gives up after 60 s. advice() turns the
 * current advice into text such as "CONNECT_TO_WIFI [ssid, …]", and firehoseRecords decodes the
 * records posted to the Firehose host. The basic tests move the looper clock forward with idleFor
 * to reach later runs of the scan and daily jobs. The advanced tests send a scan broadcast and
 * wait until WifiManager saves and enables the advised network.
 */
package com.torsarix.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsarix.FreshProcess;
import com.torsarix.analytics.AnalyticsManager;
import com.torsarix.analytics.geolocation.receivers.WifiScanReceiver;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.sdk.exception.FonSdkException;
import com.torsarix.sdk.listener.qoe.QoeBasicApiImpl;
import com.torsarix.sdk.manager.firehose.FirehoseManager;
import com.torsarix.sdk.model.AuthorizationCredentials;
import com.torsarix.sdk.model.TypeQoe;
import com.torsarix.sdk.model.UserCredential;
import com.torsarix.sdk.util.EventAttributeUtil;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.callback.InstantiationResultCallback;
import com.torsarix.sdkconnect.exception.FonSdkConnectException;
import com.torsarix.sdkconnect.listener.provisioning.ProvisioningResultListener;
import com.torsarix.sdkconnect.model.AuthorizationCredential;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/**
 * The SDK core through FonSdkApiImpl, called as FonSdkConnectApiImpl calls it, and advanced QoE through
 * FonSdkConnectApiImpl, against the local replacement's configuration, provisioning, knowledge base
 * and Firehose endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class FonSdkApiImplTest {

    /**
     * SSID and BSSID that provisioning must make a managed network, as the first test asserts.
     */
    private static final String SSID = "City Free WiFi";
    private static final String BSSID = "00:11:22:33:44:55";
    /**
     * Host switched off and on through the static ReplacementServer.setDown, and matched as the
     * prefix of recorded POST requests.
     */
    private static final String FIREHOSE = "firehose.eu-west-1.amazonaws.com";

    private Application app;
    private FonSdkApiImpl api;
    /**
     * Filled by the advice receiver and read by the assertions; the synchronized wrapper puts both
     * behind one lock.
     */
    private final List<String> broadcasts = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        // QoE basic is a process-wide singleton that keeps the job dispatcher, and so the
        // Application, of its first caller; every Robolectric test has an Application of its own
        Field qoeBasic = QoeBasicApiImpl.class.getDeclaredField("instance");
        qoeBasic.setAccessible(true);
        qoeBasic.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted by default; the permission test denies them
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The host is turned back on even if a test failed while it was down, since setDown is
        // static and so shared by every test.
        ReplacementServer.setDown(FIREHOSE, false);
        // Advanced tests built the connect API, so its reset is used. Otherwise the directly built
        // api stops the QoE and is destroyed. If nothing was built, api is null and nothing is
        // done.
        if (FonSdkConnectApiImpl.getInstance() != null) {
            FonSdkConnectApiImpl.getInstance().reset();
        } else if (api != null) {
            api.stopQoeAdvice();
            api.destroy();
        }
    }

    @Test
    public void configurationProvisioningBasicQoeBlacklistExpiryAndAnalytics() throws Exception {
        buildAndWaitForTheConfiguration();

        // Holds the outcome text; it stays null until one of the three callbacks runs.
        final String[] provisioning = new String[1];
        api.provisionDevice(new ProvisionDeviceResultCallback() {
            @Override
            public void onSuccess() {
                provisioning[0] = "provisioned";
            }

            @Override
            public void onFailure(Exception exception) {
                provisioning[0] = "failure " + exception;
            }

            @Override
            public void onAlreadyProvisioned() {
                provisioning[0] = "already provisioned";
            }
        });
        waitUntil("provisioning", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return provisioning[0] != null;
            }
        });
        // contains() accepts both "provisioned" and "already provisioned"; the outcome text is the
        // failure message.
        assertTrue(provisioning[0], provisioning[0].contains("provisioned"));
        assertTrue(api.isManagedNetwork(SSID, BSSID));

        // QoE basic: the scan job turns the scan results into an advice and announces it
        collectQoeAdviceBroadcasts();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                scanResult(SSID, BSSID), scanResult("Somewhere Else", "00:11:22:33:44:77")));
        api.startQoeAdvice();
        // This builder names no QoE class, so the settings must report the basic QoE.
        assertEquals(TypeQoe.BASIC, api.getQoeSettings().getTypeQoe());
        // Idling runs the scan job's first run and delivers its broadcast, so exactly one BASIC
        // broadcast is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("BASIC"), broadcasts);
        assertEquals("CONNECT_TO_WIFI [City Free WiFi, Somewhere Else]", advice());

        // a blacklisted network leaves the advice until its blacklisting expires (1 h)
        assertTrue(api.addToBlacklist(SSID, BSSID));
        assertEquals(1, api.getBlacklist().size());
        // the next run of the scan job (every 30 minutes)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("CONNECT_TO_WIFI [Somewhere Else]", advice());
        // One more hour brings the time since blacklisting to 1.5 h, past the 1 h expiry, so the
        // list empties and the network comes back into the advice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(api.getBlacklist().isEmpty());
        assertEquals("CONNECT_TO_WIFI [City Free WiFi, Somewhere Else]", advice());

        // an analytics record the Firehose refuses is kept and sent by the daily job
        ReplacementServer.setDown(FIREHOSE, true);
        final FirehoseManager firehoseManager = api.getFirehoseManager();
        firehoseManager.saveData(firehoseManager.createFirehoseAnalytic("wispr.session", "com.torsarix.sdkconnect", "4.1.4",
                new EventAttributeUtil.SessionBuilder(SSID, BSSID, -55, 1000L, 2000L, 4000L, 500L).build()));
        // Only requests after this index count. The wait ends once a refused POST carrying the
        // record appears, which shows the send was tried while the host was down.
        final int before = FreshProcess.received().size();
        waitUntil("refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firehoseRecords(before).contains("\"eventType\":\"wispr.session\"");
            }
        });
        ReplacementServer.setDown(FIREHOSE, false);
        // Index taken after the host is back, so the second wait can only match a later POST.
        final int refused = FreshProcess.received().size();
        // A simulated day is enough for the daily job to resend the kept record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        waitUntil("sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firehoseRecords(refused).contains("\"eventType\":\"wispr.session\"");
            }
        });
    }

    @Test
    public void aScanJobRunWithoutLocationPermissionLeavesTheNextRunsToCome() throws Exception {
        buildAndWaitForTheConfiguration();
        collectQoeAdviceBroadcasts();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                scanResult(SSID, BSSID)));

        // QoE basic starts while location is not granted: its scan job's first run has no advice
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        api.startQoeAdvice();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broadcasts.isEmpty());

        // the user grants location; the next run of the scan job (every 30 minutes) announces the advice
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // No new start is needed: the job's own next run, 30 minutes later, picks up the granted
        // permission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(Collections.singletonList("BASIC"), broadcasts);
    }

    @Test
    public void withTheAdvancedQoeAScanLeadsToTheManagedNetworkTheKnowledgeBaseRatesHighest() throws Exception {
        // The advanced QoE with its analytics runs, and the device is provisioned, before any scan
        // is sent.
        assertEquals("provisioned", startAdvancedQoe());

        // the system's scan: two managed networks, the weaker one rated higher by the knowledge
        // base (82 against 25, which leaves the other below the usable threshold), and another one
        // around
        final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The stronger "City Free WiFi" (-45) and the strongest, unmanaged "Somewhere Else" (-40)
        // are both passed over for "City Free WiFi Plus" (-55).
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scanResult("City Free WiFi", "0a:00:00:00:00:02", -45, 2462),
                scanResult("City Free WiFi Plus", "0a:00:00:00:00:01", -55, 2412),
                scanResult("Somewhere Else", "00:11:22:33:44:77", -40, 5180)));
        // the scan receiver skips scans within 5 s (real time) of its last one, the one read as the
        // analytics started
        ReflectionHelpers.setStaticField(WifiScanReceiver.class, "lastProccessedJobTime", 0L);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The receiver's advice must end in the network being saved and then enabled.
        waitUntilJoined(wifiManager, "City Free WiFi Plus");
        assertEquals("CONNECT_TO_WIFI [City Free WiFi Plus]", advice());
    }

    @Test
    public void onAnAccessPointOfTheAdvisedNetworkThatTheScanMissesTheAdvisedOneIsJoined() throws Exception {
        // Provisioning's result isn't checked here; the join below is the whole test.
        startAdvancedQoe();

        // the device is on another access point of the advised network, one the scan no longer
        // sees and so not among the proposals
        final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The device sits on BSSID …:09 of "City Free WiFi Plus" with a weak -88 dBm and a
        // completed supplicant state.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("City Free WiFi Plus");
        shadowOf(wifiInfo).setBSSID("0a:00:00:00:00:09");
        shadowOf(wifiInfo).setNetworkId(7);
        shadowOf(wifiInfo).setRssi(-88);
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reported as connected Wi-Fi, so the advice treats the device as on Wi-Fi.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The scan sees …:01 and …:02 but not …:09, the access point in use.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scanResult("City Free WiFi", "0a:00:00:00:00:02", -45, 2462),
                scanResult("City Free WiFi Plus", "0a:00:00:00:00:01", -55, 2412)));
        ReflectionHelpers.setStaticField(WifiScanReceiver.class, "lastProccessedJobTime", 0L);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitUntilJoined(wifiManager, "City Free WiFi Plus");
    }

    /** Keeps the type of every QoE advice broadcast in {@link #broadcasts}. */
    private void collectQoeAdviceBroadcasts() {
        // Registered on this test's Application, which Robolectric delivers to when the main
        // looper idles.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("EXTRA_QOE_BROADCAST_TYPE"));
            }
        }, new IntentFilter("fon.sdk.QOE_ADVICE_AVAILABLE"));
    }

    /** Builds the SDK as the app does for the basic QoE and waits until its configuration is downloaded. */
    private void buildAndWaitForTheConfiguration() throws Exception {
        // Two credential sets, one for provisioning and one for configuration, and no QoE class
        // name, so this is the basic QoE setup.
        api = new FonSdkApiImpl.Builder(app,
                new AuthorizationCredentials("sdk-provisioning", "provisioning-secret", "https://provisioning.example/",
                        "sdk-configuration", "configuration-secret", "https://configuration.example/"),
                new UserCredential("user@example.com", "secret", "HSP-CITY")).build();
        waitUntil("configuration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null Firehose manager is taken as the sign that the configuration has been
                // downloaded.
                return api.getFirehoseManager() != null;
            }
        });
    }

    /** Builds and starts the SDK with the advanced QoE and waits until it runs and the device is provisioned; returns how provisioning ended. */
    private String startAdvancedQoe() throws Exception {
        // as the app's FonSdkManagerImpl builds and starts the SDK for the QoE level WITH_FEEDBACK,
        // with a configuration client that allows QoE
        final String[] started = new String[2];
        // Unlike the basic build, this one names the enhanced QoeManager through qoeClassName and
        // uses the configuration client that allows QoE.
        final FonSdkConnectApiImpl connect = new FonSdkConnectApiImpl.Builder(app,
                new AuthorizationCredential("sdk-provisioning", "provisioning-secret", "https://provisioning.example/",
                        "sdk-configuration-qoe", "configuration-qoe-secret", "https://configuration.example/"),
                new com.torsarix.sdkconnect.model.UserCredential("user@example.com", "secret", "HSP-CITY"),
                new InstantiationResultCallback() {
                    @Override
                    public void onFinishSuccess() {
                        started[0] = "instantiated";
                    }

                    @Override
                    public void onFinishFailure(FonSdkConnectException e) {
                        started[0] = "failure " + e;
                    }
                }).qoeClassName(com.torsarix.qoe.enhanced.QoeManager.class).build();
        // start is called only after either instantiation callback has run.
        waitUntil("configuration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return started[0] != null;
            }
        });
        connect.start(new ProvisioningResultListener() {
            @Override
            public void onSuccess() {
                started[1] = "provisioned";
            }

            @Override
            public void onFailure(ProvisioningException exception) {
                started[1] = "failure " + exception;
            }
        });
        // The core API behind the connect API, cast so the QoE settings and advice can be read.
        api = (FonSdkApiImpl) connect.getFonSdkApi();
        waitUntil("advanced QoE and its analytics started and the device provisioned", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three must hold at once: the advanced type in effect, analytics running, and
                // provisioning ended either way.
                return api.getQoeSettings().getTypeQoe() == TypeQoe.ADVANCED && AnalyticsManager.getInstance().isRunning()
                        && started[1] != null;
            }
        });
        // "provisioned", "failure …", or null if the listener never ran before the other two
        // conditions held.
        return started[1];
    }

    /** Waits until the network is saved and joined, as a QoE advice to connect to it does. */
    private static void waitUntilJoined(final WifiManager wifiManager, final String ssid) throws Exception {
        // Stays -1 until a saved configuration has the SSID. Until then the comparison below can't
        // match an enabled network.
        final int[] networkId = {-1};
        waitUntil(ssid + " saved and joined", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                    // Saved configurations keep the SSID in double quotes, so "City Free WiFi
                    // Plus" is compared as "\"City Free WiFi Plus\"".
                    if (("\"" + ssid + "\"").equals(configuration.SSID)) {
                        networkId[0] = configuration.networkId;
                    }
                }
                // The shadow keeps the last enableNetwork call as (id, disableOthers). The wait
                // ends once the saved network was enabled with disableOthers set to true.
                return Pair.create(networkId[0], true).equals(shadowOf(wifiManager).getLastEnabledNetwork());
            }
        });
    }

    private static ScanResult scanResult(String ssid, String bssid, int level, int frequency) {
        // "[ESS]" with no security flags marks an open network; the timestamp is in microseconds,
        // so the result counts as just seen.
        ScanResult scanResult = ShadowScanResult.newInstance(ssid, bssid, "[ESS]", level, frequency);
        scanResult.timestamp = SystemClock.elapsedRealtime() * 1000;
        return scanResult;
    }

    /**
     * Built by hand with a fixed -60 dBm on 2437 MHz and no timestamp, for the basic tests that
     * don't compare signals.
     */
    private static ScanResult scanResult(String ssid, String bssid) {
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = ssid;
        scanResult.BSSID = bssid;
        scanResult.capabilities = "[ESS]";
        scanResult.level = -60;
        scanResult.frequency = 2437;
        return scanResult;
    }

    /**
     * The current QoE advice: its action and the proposed networks.
     */
    private String advice() throws Exception {
        final String[] advice = new String[1];
        api.getQoeAdvice(new QoeAdviceResultCallback() {
            @Override
            public void onGetQoeSuccess(QoeAdvice qoeAdvice) {
                List<String> ssids = new ArrayList<>();
                // An exception while reading the proposals goes into the text instead of leaving
                // advice[0] null, which would otherwise end in a timeout.
                try {
                    for (QoeScanResult scanResult : qoeAdvice.getProposedQoeScanResults()) {
                        ssids.add(scanResult.getOriginalScanResult().SSID);
                    }
                } catch (Exception e) {
                    ssids.add(e.toString());
                }
                // List.toString gives the bracketed form, for example "CONNECT_TO_WIFI [Somewhere
                // Else]".
                advice[0] = qoeAdvice.getProposedQoeAction() + " " + ssids;
            }

            @Override
            public void onGetQoeFailure(FonSdkException exception) {
                advice[0] = "failure " + exception;
            }
        });
        waitUntil("advice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return advice[0] != null;
            }
        });
        return advice[0];
    }

    /**
     * The analytics records the replacement's Firehose received since the given request, decoded.
     */
    private static String firehoseRecords(int from) {
        StringBuilder records = new StringBuilder();
        List<String> received = FreshProcess.received();
        // Scans only the requests recorded from the given index on, taken earlier as the list's
        // size.
        for (String request : received.subList(from, received.size())) {
            // A recorded POST holds the request line, a newline, then a JSON body whose Records
            // array carries each record's Data in Base64.
            if (request.startsWith("POST " + FIREHOSE) && request.contains("\n")) {
                JsonObject batch = new JsonParser().parse(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
                for (JsonElement record : batch.getAsJsonArray("Records")) {
                    // Records are joined with no separator, so callers look for a substring with
                    // contains().
                    records.append(new String(Base64.decode(record.getAsJsonObject().get("Data").getAsString(), Base64.DEFAULT)));
                }
            }
        }
        return records.toString();
    }

    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall time, while idle() runs only tasks already due on the looper clock
        // and never moves it forward.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            // Idles before checking, so work posted by the last call runs before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails with the name of what was awaited once 60 s have passed; otherwise sleeps 50
            // ms so background threads can progress.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }
}
