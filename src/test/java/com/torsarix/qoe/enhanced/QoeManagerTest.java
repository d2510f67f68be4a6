/*
 * Starts the advanced QoE the way the SDK core does, through its apkb QoeManager with a Firebase
 * job dispatcher. Setup spins Robolectric's main looper until the start callback reports a class,
 * and keeps the QoeApi only once that class is the enhanced QoeManager. Each test then sets
 * managed, whitelisted and blacklisted networks and feeds a passive scan built from four fixed
 * scan results. It checks the proposed action, the order of the proposed BSSIDs, and the
 * knowledge-base requests that FreshProcess recorded. Teardown stops the API because the manager
 * outlives each test's Application.
 */
package com.torsarix.qoe.enhanced;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.torsarix.FreshProcess;
import com.torsarix.analytics.qoe.managers.CellManager;
import com.torsarix.analytics.qoe.managers.PassiveScanManager;
import com.torsarix.analytics.qoe.models.PassiveScanImpl;
import com.torsarix.analytics.qoe.models.cell.CellNetworkImpl;
import com.torsarix.analytics.qoe.models.wifi.WifiModelImpl;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.apkb.qoe_api.model.Action;
import com.torsarix.apkb.qoe_api.model.Initialization;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.qoe.enhanced.apkb.ApkbRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The advanced QoE as the sdk core starts it (sdk.manager.apkb.QoeManager with the class its
 * QoeSettings name), with the knowledge base and S3 configuration of the local replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class QoeManagerTest {

    // Knowledge base (stubs/replacement/data/apkb.json): cafe 82, station 25, library 64, home unknown
    private static final String CAFE = "0a:00:00:00:00:01";
    private static final String STATION = "0a:00:00:00:00:02";
    private static final String LIBRARY = "0a:00:00:00:00:03";
    private static final String HOME = "0a:00:00:00:00:04";

    /**
     * This test's Application, used for system services and as the context of every advice call.
     */
    private Application app;
    /**
     * Set only after setup asserted that the enhanced class started, and stopped after each test.
     */
    private QoeApi qoeApi;

    @Before
    public void startAdvancedQoe() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Granted before the start, because Android reads Wi-Fi scan results only with location
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array lets the anonymous callback, which can capture only effectively
        // final locals, hand the started class back; it stays null until a callback runs.
        final Class[] started = new Class[1];
        // Names the enhanced QoeManager as the class to start; the dispatcher is driven by
        // GooglePlayDriver over this test's Application.
        com.torsarix.sdk.manager.apkb.QoeManager sdkQoeManager = new com.torsarix.sdk.manager.apkb.QoeManager(
                QoeManager.class, new FirebaseJobDispatcher(new GooglePlayDriver(app)));
        // the apkb section of the served configuration, as FonSdkApiImpl.startQoeServices passes it
        // with the QoE permission
        sdkQoeManager.start(new Initialization(app, "eu-west-1:00000000-0000-4000-8000-000000000002", "qoe-config",
                        "scanning/", "performance/", "http://connectivity-check.example/get204", "https://apkb.example/",
                        "apkb-client", "apkb-secret", "apkb-sdk", "apkb-password"), true,
                new com.torsarix.sdk.manager.apkb.QoeManager.QoeStartResultManager() {
                    // Both callbacks store the class they get, so the assertion below decides
                    // whether the advanced start was the one taken.
                    @Override
                    public void onAdvancedQoeStarted(Class qoeClass) {
                        started[0] = qoeClass;
                    }

                    @Override
                    public void onBasicQoeStarted(Class qoeClass) {
                        started[0] = qoeClass;
                    }
                });
        // Polls for up to 60 s of wall time. Each round idles the paused main looper so posted
        // work runs, then sleeps 50 ms so background threads can move on. On a timeout started[0]
        // stays null and the assertion fails with null.
        long end = System.currentTimeMillis() + 60000;
        while (started[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(QoeManager.class, started[0]);
        // The API is taken from the SDK manager only after the start has been confirmed.
        qoeApi = sdkQoeManager.getQoeApi();
    }

    /**
     * The manager is a process-wide singleton: a receiver it keeps registered on this test's
     * Application could not be unregistered through the next test's.
     */
    @After
    public void stopAdvancedQoe() throws Exception {
        qoeApi.stop();
    }

    @Test
    public void theWhitelistLeadsTheBlacklistIsLeftOutAndTheKnowledgeBaseIsAskedOnce() throws Exception {
        // HOME is not among the managed networks; it can reach the advice only through the
        // whitelist.
        qoeApi.setManagedNetworks(Arrays.asList(new ManagedNetwork("Cafe Plaza", CAFE),
                new ManagedNetwork("Station Free", STATION), new ManagedNetwork("Library", LIBRARY)));
        qoeApi.setWhitelistedNetwork("Home", HOME, 1L);
        // Library is managed and then blacklisted, so it is expected missing from the proposals.
        // The query check below looks only at the other three networks.
        qoeApi.setBlacklistedNetwork("Library", LIBRARY);
        // The Wi-Fi model is built from the four results of scan(), with the real cell network
        // from CellManager. The one-argument getQoeAdvise below has to read this passive scan from
        // the singleton.
        PassiveScanManager.getInstance().setPassiveScan(new WifiModelImpl(app, scan()), CellManager.getInstance().obtainCurrentCellNetwork(app));
        // Earlier knowledge-base requests are counted first, so only those made by this advice
        // count. For example, 3 before must become exactly 4, one request for the whole scan.
        int queriesBefore = apkbQueries().size();

        QoeAdvice advice = qoeApi.getQoeAdvise(app);

        // off Wi-Fi, no cellular signal: the whitelisted network first, then the cafe (APKB 82); the
        // station (APKB 25) stays below the mode's usable threshold
        assertEquals(Action.CONNECT_TO_WIFI, advice.getProposedQoeAction());
        assertEquals(Arrays.asList(HOME, CAFE), bssids(advice.getProposedQoeScanResults()));
        List<String> queries = apkbQueries();
        assertEquals(queriesBefore + 1, queries.size());
        String query = queries.get(queries.size() - 1);
        // The request names BSSIDs in upper case with dashes, so "0a:00:00:00:00:01" is looked for
        // as "0A-00-00-00-00-01". The query is the failure message.
        for (String bssid : Arrays.asList(HOME, CAFE, STATION)) {
            assertTrue(query, query.contains(bssid.replace(":", "-").toUpperCase()));
        }
        // The cache is keyed by the same dashed upper-case form. HOME, which has no knowledge-base
        // rating, is stored with -1.
        Map<String, QoeAccessPoint> cache = ApkbRepository.getInstance(app).loadAccessPointsCache();
        assertEquals(82, cache.get("0A-00-00-00-00-01").getApkbPerformanceScore());
        assertEquals(-1, cache.get("0A-00-00-00-00-04").getApkbPerformanceScore());

        // The same scan is set again, and the second advice must come from the cache: the request
        // count stays at queriesBefore + 1.
        PassiveScanManager.getInstance().setPassiveScan(new WifiModelImpl(app, scan()), CellManager.getInstance().obtainCurrentCellNetwork(app));
        qoeApi.getQoeAdvise(app);
        assertEquals(queriesBefore + 1, apkbQueries().size());
    }

    @Test
    public void cellularIsAdvisedWhenItBeatsTheWifiCandidatesOfAWeakConnection() throws Exception {
        qoeApi.setManagedNetworks(Arrays.asList(new ManagedNetwork("Cafe Plaza", CAFE), new ManagedNetwork("Station Free", STATION)));
        connectToTheStation();

        // connected to the station (APKB 25): its score is below the mode's threshold, the cafe
        // (APKB 82) beats it by the Wi-Fi hysteresis, and a full cellular signal beats the cafe
        QoeAdvice advice = qoeApi.getQoeAdvise(app, new PassiveScanImpl(new WifiModelImpl(app, scan()), new CellNetworkImpl(100)), null);

        // The passive scan is passed straight to getQoeAdvise with CellNetworkImpl(100) as the
        // full cellular signal, instead of through PassiveScanManager.
        assertEquals(Action.CONNECT_TO_CELLULAR, advice.getProposedQoeAction());
    }

    @Test
    public void cellularIsAdvisedWhenAWeakConnectionHasNoBetterWifiCandidate() throws Exception {
        // The station alone is managed, so the cafe's higher rating can't be offered.
        qoeApi.setManagedNetworks(Arrays.asList(new ManagedNetwork("Station Free", STATION)));
        connectToTheStation();

        // connected to the station (APKB 25), the only managed network: no Wi-Fi beats it, and its
        // score is below the usable threshold that a full cellular signal reaches
        QoeAdvice advice = qoeApi.getQoeAdvise(app, new PassiveScanImpl(new WifiModelImpl(app, scan()), new CellNetworkImpl(100)), null);

        assertEquals(Action.CONNECT_TO_CELLULAR, advice.getProposedQoeAction());
    }

    /** The device on Wi-Fi, connected to the station's access point. */
    private void connectToTheStation() {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A shadow WifiInfo carries the station's SSID, BSSID, network id 1 and a 72 Mbps link
        // speed.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Station Free");
        shadowOf(wifiInfo).setBSSID(STATION);
        shadowOf(wifiInfo).setNetworkId(1);
        shadowOf(wifiInfo).setLinkSpeed(72);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi, so the advice sees the device on
        // Wi-Fi rather than off it.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Levels run cafe -45, library -50, station -55, home -65 on 5180 MHz. HOME still leads the
     * proposals despite the weakest signal.
     */
    private static List<ScanResult> scan() {
        List<ScanResult> scanResults = new ArrayList<>();
        scanResults.add(scanResult("Cafe Plaza", CAFE, -45, 2412));
        scanResults.add(scanResult("Station Free", STATION, -55, 2437));
        scanResults.add(scanResult("Library", LIBRARY, -50, 2462));
        scanResults.add(scanResult("Home", HOME, -65, 5180));
        return scanResults;
    }

    private static ScanResult scanResult(String ssid, String bssid, int level, int frequency) {
        ScanResult scanResult = ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, frequency);
        // ScanResult.timestamp is in microseconds since boot, so elapsedRealtime in milliseconds
        // times 1000 dates each result at the present moment.
        scanResult.timestamp = SystemClock.elapsedRealtime() * 1000;
        return scanResult;
    }

    /**
     * Keeps the advice's order, so the assertions check ranking as well as membership.
     */
    private static List<String> bssids(List<QoeScanResult> qoeScanResults) {
        List<String> bssids = new ArrayList<>();
        for (QoeScanResult qoeScanResult : qoeScanResults) {
            bssids.add(qoeScanResult.getOriginalScanResult().BSSID);
        }
        return bssids;
    }

    private static List<String> apkbQueries() {
        List<String> queries = new ArrayList<>();
        for (String request : FreshProcess.received()) {
            // Recorded requests read "METHOD host/path…", so this prefix keeps only the
            // knowledge-base access point lookups.
            if (request.startsWith("GET apkb.example/accesspoints")) {
                queries.add(request);
            }
        }
        return queries;
    }
}
