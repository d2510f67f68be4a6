package com.torsarix.sdkconnect.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.sdkconnect.callback.InstantiationResultCallback;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import replacement.ReplacementServer;

/**
 * Jobs S6 and S5 through FonSdkConnectApiImpl, built and started as the app's FonSdkManagerImpl does,
 * against the local replacement's provisioning, configuration and check endpoints. The test plays
 * the system: it puts networks in Robolectric's WifiManager, connects the device and hands the
 * Wi-Fi network to the requests bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FonSdkConnectApiImplTest {

    private static final String SSID = "City Free WiFi";
    private static final String BSSID = "00:11:22:33:44:55";

    private Application app;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private final List<String> states = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void tearDown() {
        ReplacementServer.setDown("connectivity-check.example", false);
        if (FonSdkConnectApiImpl.getInstance() != null) {
            FonSdkConnectApiImpl.getInstance().reset();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void s6_startsReportsTheConnectionAndStopsAndResets() throws Exception {
        final FonSdkConnectApiImpl api = buildAndStart();
        assertEquals(WifiStatus.DISCONNECTED, api.status());

        connectWhenAdvised();
        waitUntil("CONNECTED reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.status() == WifiStatus.CONNECTED && states.contains("CONNECTED NORMAL_TRANSACTION " + SSID);
            }
        });

        // the Wi-Fi session: the session job (every 17 s) counts the traffic until the device disconnects
        ShadowTrafficStats.setMobileRxBytes(0);
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(100);
        final AnalyticConnectionPreferencesManager sessions = new AnalyticConnectionPreferencesManager(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        waitUntil("session started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sessions.loadConnectionSession(SSID) != null;
            }
        });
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
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance());
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED)));
        waitUntil("session ended and sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.getLastWifiSession().getBytesReceived() == 4000 && firehoseRecords().contains("\"eventType\":\"wispr.session\"");
            }
        });
        assertEquals(500, api.getLastWifiSession().getBytesTransmitted());
        assertEquals(WifiStatus.DISCONNECTED, api.status());

        api.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiStatus.STOPPED, api.status());
        assertTrue(states.contains("STOPPED FORCED_BY_USER null"));
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());

        api.reset();
        assertNull(FonSdkConnectApiImpl.getInstance());
        assertEquals(WifiStatus.STOPPED, api.status());
    }

    @Test
    public void s5_aFailedInternetCheckBlacklistsTheManagedNetwork() throws Exception {
        final FonSdkConnectApiImpl api = buildAndStart();
        connectWhenAdvised();
        waitUntil("CONNECTED reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api.status() == WifiStatus.CONNECTED;
            }
        });

        // the internet check runs 10 s after the connection completed
        ReplacementServer.setDown("connectivity-check.example", true);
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

    /**
     * Builds the SDK with the app's credentials, waits for its configuration, starts it and waits
     * for the provisioning.
     */
    private FonSdkConnectApiImpl buildAndStart() throws Exception {
        final String[] instantiation = new String[1];
        final FonSdkConnectApiImpl api = new FonSdkConnectApiImpl.Builder(app,
                new AuthorizationCredential("sdk-provisioning", "provisioning-secret", "https://provisioning.example/",
                        "sdk-configuration", "configuration-secret", "https://configuration.example/"),
                new UserCredential("user@example.com", "secret", "HSP-CITY"),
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
                        states.add(stateChange.getState() + " " + stateChange.getReason() + " "
                                + (stateChange.getNetworkInfo() == null ? null : stateChange.getNetworkInfo().getSSID()));
                    }
                })
                .build();
        waitUntil("configuration", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return instantiation[0] != null && api.getFonSdkApi().getQoeSettings() != null
                        && com.torsarix.sdk.api.FonSdkApiImpl.getInstance().getFirehoseManager() != null;
            }
        });
        assertEquals("success", instantiation[0]);

        final String[] provisioning = new String[1];
        api.start(new ProvisioningResultListener() {
            @Override
            public void onSuccess() {
                provisioning[0] = "success";
            }

            @Override
            public void onFailure(ProvisioningException exception) {
                provisioning[0] = "failure " + exception;
            }
        });
        waitUntil("provisioning", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return provisioning[0] != null && !states.isEmpty();
            }
        });
        assertEquals("success", provisioning[0]);
        assertEquals("DISCONNECTED NORMAL_TRANSACTION null", states.get(0));
        return api;
    }

    /**
     * The managed network appears in the scan results; on the QoE advice the SDK saves it, and the
     * device (the test) then connects to it.
     */
    private void connectWhenAdvised() throws Exception {
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = SSID;
        scanResult.BSSID = BSSID;
        scanResult.capabilities = "[ESS]";
        scanResult.level = -55;
        scanResult.frequency = 2437;
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scanResult));
        // the next run of the QoE scan job (every 30 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        final int[] networkId = {-1};
        waitUntil("network saved on the QoE advice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks()) {
                    if (("\"" + SSID + "\"").equals(configuration.SSID)) {
                        networkId[0] = configuration.networkId;
                    }
                }
                return networkId[0] != -1;
            }
        });

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(SSID);
        shadowOf(wifiInfo).setBSSID(BSSID);
        shadowOf(wifiInfo).setRssi(-55);
        shadowOf(wifiInfo).setNetworkId(networkId[0]);
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(networkInfo).setExtraInfo("\"" + SSID + "\"");
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);

        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, wifiInfo));
    }

    /**
     * The analytics records the replacement's Firehose received so far, decoded.
     */
    private static String firehoseRecords() {
        StringBuilder records = new StringBuilder();
        for (String request : ReplacementServer.received()) {
            if (request.startsWith("POST firehose.")) {
                JsonObject batch = new JsonParser().parse(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
                for (JsonElement record : batch.getAsJsonArray("Records")) {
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
        Network wifi = ShadowNetwork.newInstance(1);
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
                callback.onAvailable(wifi);
            }
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what + "; states " + states, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }
}
