/*
 * Runs the performance library end to end under Robolectric: it starts through the sdk's apkb
 * PerformanceManager, a simulated Wi-Fi connection opens a session, two traffic-counter samples
 * give its perceived speed, a disconnection stores it, and a later job run submits it. Each step
 * is followed by await, which polls a Condition and idles the main looper between checks so posted
 * work can run. FreshProcess.received() is one request log shared by the whole run, so counts
 * taken before an action are offsets that keep record() to requests made after them.
 * lastPerceivedSpeedAlarm carries over between calls to firePerceivedSpeedAlarm, so the second
 * call waits for a newly scheduled alarm instead of firing the first one again.
 */
package com.torsarix.performance.managers;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.torsarix.FreshProcess;
import com.torsarix.apkb.performance_api.models.Initialization;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.receivers.PerceivedSpeedAlarmReceiver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The performance library as the sdk core starts it (sdk.manager.apkb.PerformanceManager with no
 * class of its own, so the built-in one), measuring a Wi-Fi session against the local replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceManagerTest {

    /**
     * BSSID of the simulated access point; both the stored session and the submitted record are
     * looked up and checked by it.
     */
    private static final String CAFE = "0a:00:00:00:00:01";

    private Application app;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        // com.torsarix.FreshProcess has put the singletons of an earlier test's application back
        app = RuntimeEnvironment.getApplication();
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void sessionMeasuredStoredAndSubmitted() throws Exception {
        // Size of the shared request log before anything happens, so record(before) skips requests
        // made by earlier tests in this JVM.
        final int before = FreshProcess.received().size();
        // the apkb section of the served configuration, as FonSdkApiImpl.startQoeServices passes it
        new com.torsarix.sdk.manager.apkb.PerformanceManager(null).start(new Initialization(app,
                "eu-west-1:00000000-0000-4000-8000-000000000002", "qoe-config", "performance/",
                "http://connectivity-check.example/get204", 3600000L), true);
        // The connection steps below rely on the manager already listening, so the test goes on
        // only once the package's singleton reports running.
        await(new Condition() {
            @Override
            public boolean holds() {
                return ((PerformanceManager) PerformanceManager.getInstance()).isRunning();
            }
        });

        // connected to the cafe: a session opens and its active test runs against the replacement
        Network network = ShadowNetwork.newInstance(1);
        // connectWifi changes only shadow state; the broadcast that follows is what tells the
        // library to read it.
        connectWifi(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // onAvailable can be delivered only to callbacks that are already registered, so the test
        // waits until the library has registered at least one.
        await(new Condition() {
            @Override
            public boolean holds() {
                return !shadowOf(connectivityManager).getNetworkCallbacks().isEmpty();
            }
        });
        // Iterates over a copy, so a callback that registers or unregisters another during
        // onAvailable does not change the list being looped over.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivityManager).getNetworkCallbacks())) {
            callback.onAvailable(network);
        }
        // The active test against the get204 URL given at start has finished once the cached
        // session report holds its result.
        await(new Condition() {
            @Override
            public boolean holds() {
                SessionReportImpl sessionReport = (SessionReportImpl) CacheManager.getInstance().getSessionReport();
                return sessionReport != null && sessionReport.getActiveTestResult() != null;
            }
        });

        // perceived speed: two samples of the traffic counters a second apart
        ShadowTrafficStats.setTotalRxBytes(1000000);
        ShadowTrafficStats.setTotalTxBytes(100000);
        // First sample, taken at 1000000 received and 100000 sent bytes.
        firePerceivedSpeedAlarm();
        // Real time, so the two samples are more than a second apart; the upper bound on
        // throughput asserted below depends on this.
        Thread.sleep(1500);
        // Between the samples 2000000 bytes are received and 200000 sent.
        ShadowTrafficStats.setTotalRxBytes(3000000);
        ShadowTrafficStats.setTotalTxBytes(300000);
        firePerceivedSpeedAlarm();
        // Waits until the session report with its perceived speed has been written to the cache.
        await(new Condition() {
            @Override
            public boolean holds() {
                return CacheManager.getInstance().isSessionReportInCache();
            }
        });

        // disconnected: the session is stored
        disconnectWifi();
        // With network id -1 and no active network info, this broadcast is read as a
        // disconnection.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(new Condition() {
            @Override
            public boolean holds() {
                // The session is in the database once at least one report is stored under the
                // cafe's BSSID.
                return !DataBaseHelper.getSessionReports(CAFE).isEmpty();
            }
        });
        SessionReportImpl stored = DataBaseHelper.getSessionReports(CAFE).get(0);
        // 204 is the answer the replacement gives to the get204 check URL passed at start.
        assertEquals(204, stored.getActiveTestResult().getResponseCode());
        // Positive because the received-byte counter rose between the two samples.
        assertTrue(stored.getPerformance().getMaxThroughputDL() > 0);
        // 2000000 bytes in more than a second (the samples are 1.5 s apart): under 2000000 * 8 / 1024 = 15625 kbit/s
        assertTrue(stored.getPerformance().getMaxThroughputDL() < 15625);
        assertEquals("5", stored.getConfigVersion());
        // The state names recorded over the session include one showing connectivity was found.
        assertTrue(states(stored).contains("CONNECTIVITY_EXISTS"));

        // the check condition job submits it to the configured stream
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600));
        // Polls until a qoe-performance record shows up among the requests made since the test
        // began.
        await(new Condition() {
            @Override
            public boolean holds() {
                return record(before) != null;
            }
        });
        // The decoded record carries the session's BSSID, the active test's 204 and a performance
        // section.
        JsonObject record = record(before);
        assertEquals(CAFE, record.get("bssid").getAsString());
        assertEquals(204, record.getAsJsonObject("activeTestResult").get("responseCode").getAsInt());
        assertTrue(record.has("performance"));
        // After submission the report is deleted, so the database for this BSSID ends up empty.
        await(new Condition() {
            @Override
            public boolean holds() {
                return DataBaseHelper.getSessionReports(CAFE).isEmpty();
            }
        });

        // the job has finished its run, so the next interval submits the next session
        final int afterFirst = FreshProcess.received().size();
        // Storing the same report again stands in for a second session waiting to be submitted.
        DataBaseHelper.insertSessionReport(stored);
        await(new Condition() {
            @Override
            public boolean holds() {
                // Each poll moves the looper clock on by an hour, so the check repeats until a
                // later run of the job has sent a new record.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600));
                return record(afterFirst) != null;
            }
        });
    }

    /**
     * Network id 1 marks the Wi-Fi as joined (disconnectWifi uses -1), and the network is both
     * added and set as the active network info.
     */
    private void connectWifi(Network network) {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Cafe Plaza");
        shadowOf(wifiInfo).setBSSID(CAFE);
        shadowOf(wifiInfo).setNetworkId(1);
        shadowOf(wifiInfo).setLinkSpeed(72);
        shadowOf(wifiInfo).setFrequency(2412);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // A connected, available Wi-Fi NetworkInfo with subtype 0.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivityManager).addNetwork(network, wifi);
        shadowOf(connectivityManager).setActiveNetworkInfo(wifi);
    }

    /**
     * Trigger time of the last alarm fired here; it starts at 0, so the first call accepts any
     * matching alarm.
     */
    private long lastPerceivedSpeedAlarm;

    /** Fires the perceived speed alarm once it is (again) set, and delivers it. */
    private void firePerceivedSpeedAlarm() throws InterruptedException {
        final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A one-element array, because the anonymous Condition can write to an array slot but
        // cannot assign a local variable.
        final ShadowAlarmManager.ScheduledAlarm[] perceivedSpeedAlarm = new ShadowAlarmManager.ScheduledAlarm[1];
        // Waits for an alarm whose PendingIntent targets PerceivedSpeedAlarmReceiver and whose
        // trigger time is later than the last one fired, so a second call finds the newly
        // scheduled alarm.
        await(new Condition() {
            @Override
            public boolean holds() {
                for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
                    // Alarms without a PendingIntent are skipped before the saved intent is read.
                    if (alarm.operation != null && alarm.triggerAtTime > lastPerceivedSpeedAlarm && PerceivedSpeedAlarmReceiver.class.getName().equals(
                            shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                        perceivedSpeedAlarm[0] = alarm;
                        return true;
                    }
                }
                return false;
            }
        });
        // Recorded before firing, so the next call will not accept this alarm again.
        lastPerceivedSpeedAlarm = perceivedSpeedAlarm[0].triggerAtTime;
        shadowOf(alarmManager).fireAlarm(perceivedSpeedAlarm[0]);
        // Idling runs the receiver's work that the fired alarm posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The network stays added to the shadow; only the Wi-Fi info (network id -1) and the active
     * network info change.
     */
    private void disconnectWifi() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setNetworkId(-1);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    /**
     * Collects the state name of each Wi-Fi state in the report, in report order, so a test can
     * check for one with contains.
     */
    private static List<String> states(SessionReportImpl sessionReport) {
        List<String> states = new ArrayList<>();
        for (WifiStateImpl wifiState : sessionReport.getWifiStates()) {
            states.add(wifiState.getState());
        }
        return states;
    }

    /** The last record since the given request sent to the "qoe-performance" stream, or null. */
    private static JsonObject record(int from) {
        // Requests are logged as a first line ("POST host/path") followed by a newline and the
        // body; a null result means no matching request came in.
        JsonObject last = null;
        List<String> received = FreshProcess.received();
        // Only requests logged at index from or later are read; if from is larger than the log's
        // size, subList throws.
        for (String request : received.subList(from, received.size())) {
            // Firehose requests to the qoe-performance stream only.
            if (request.startsWith("POST firehose.") && request.contains("qoe-performance")) {
                // The body starts after the first newline and is a JSON object with a Records
                // array.
                JsonObject body = new JsonParser().parse(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
                for (JsonElement element : body.getAsJsonArray("Records")) {
                    String data = element.getAsJsonObject().get("Data").getAsString();
                    // Each record's Data is base64-encoded JSON; later records overwrite earlier
                    // ones, so the last record across all matching requests is returned.
                    last = new JsonParser().parse(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        }
        return last;
    }

    /**
     * A check that await evaluates over and over until it holds.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Gives up after 60 s of real time with an AssertionError; the condition is checked first, so
     * it returns at once if it already holds.
     */
    private static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idles before sleeping, so work the library posted to the main looper can run before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
