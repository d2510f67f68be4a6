/*
 * Starts the analytics library through the sdk core's AnalyticsManager with a fixed initialization
 * and waits until it reports running. The test then keeps supplying two fake scan results until a
 * record reaches the "qoe-scanning" stream of the replacement server. record decodes that record
 * from the logged Firehose POSTs, and the test checks its configuration version, the order of the
 * access points and their scores. await drives the main looper in one-second steps and gives up
 * after a minute.
 */
package com.torsarix.analytics;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.torsarix.FreshProcess;
import com.torsarix.apkb.analytics_api.models.Initialization;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics library as the sdk core starts it (sdk.manager.apkb.AnalyticsManager with no class
 * of its own, so the built-in one), with the S3 configuration and Firehose of the local replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void wifiScanReportedToTheConfiguredStream() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // before counts the requests this test had made before the library started, so
        // record(before) skips them. It uses the same list that record reads later.
        final int before = FreshProcess.received().size();
        // the apkb section of the served configuration, as FonSdkApiImpl.startQoeServices passes it
        new com.torsarix.sdk.manager.apkb.AnalyticsManager(null).start(new Initialization(app,
                "eu-west-1:00000000-0000-4000-8000-000000000002", "qoe-config", "scanning/",
                "http://connectivity-check.example/get204", 3600000L, Long.MAX_VALUE), true);
        // Running may begin only after queued work has run, so the check is polled while await
        // advances the looper.
        await(new Condition() {
            @Override
            public boolean holds() {
                return AnalyticsManager.getInstance().isRunning();
            }
        });
        // the scan job reports the device's latest scan (at most one pass every 5 s)
        final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Each await pass moves the looper clock ahead a second. The scan results are therefore
        // rebuilt on every poll, with timestamps taken from the current clock, so they always look
        // freshly scanned.
        await(new Condition() {
            @Override
            public boolean holds() {
                // Both access points are 2.4 GHz, at 2412 and 2417 MHz, so the station's channel
                // overlaps the cafe's, while the cafe's signal is 25 dB stronger at -45 against
                // -70.
                ScanResult cafe = ShadowScanResult.newInstance("Cafe Plaza", "0a:00:00:00:00:01", "[ESS]", -45, 2412);
                ScanResult station = ShadowScanResult.newInstance("Station Free", "0a:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 2417);
                // ScanResult.timestamp is in microseconds since boot, hence the elapsedRealtime
                // milliseconds multiplied by 1000.
                cafe.timestamp = SystemClock.elapsedRealtime() * 1000;
                station.timestamp = SystemClock.elapsedRealtime() * 1000;
                shadowOf(wifiManager).setScanResults(Arrays.asList(cafe, station));
                return record(before) != null;
            }
        });

        // S3 scanning/<package>: version 3, stream "qoe-scanning"
        JsonObject record = record(before);
        // The version and stream come from the served configuration for the scanning/ prefix, as
        // the comment above notes.
        assertEquals(3, record.get("configVersion").getAsInt());
        assertEquals(2, record.getAsJsonArray("accessPoints").size());
        // The stronger cafe must come first in the list, and the test identifies it by its BSSID.
        JsonObject best = record.getAsJsonArray("accessPoints").get(0).getAsJsonObject();
        assertEquals("0a:00:00:00:00:01", best.get("bssid").getAsString());
        // the station's channel overlaps the cafe's, whose signal is far stronger
        JsonObject interfered = record.getAsJsonArray("accessPoints").get(1).getAsJsonObject();
        assertTrue(interfered.toString(), best.get("score").getAsInt() > interfered.get("score").getAsInt());
        // The passive scan manager must also hold the scan the record was built from.
        assertNotNull(com.torsarix.analytics.qoe.managers.PassiveScanManager.getInstance().getPassiveScan());
    }

    /** The last record since the given request sent to the "qoe-scanning" stream, or null. */
    private static JsonObject record(int from) {
        // Every matching request is read in order, and last keeps overwriting, so the result is
        // the final record of the latest request.
        JsonObject last = null;
        List<String> received = FreshProcess.received();
        for (String request : received.subList(from, received.size())) {
            if (request.startsWith("POST firehose.") && request.contains("qoe-scanning")) {
                // Each logged request has its method and target on the first line and its JSON
                // body after the first newline. The body's Records array carries each record as
                // Base64 of UTF-8 JSON in its Data field.
                JsonObject body = new JsonParser().parse(request.substring(request.indexOf('\n') + 1)).getAsJsonObject();
                for (JsonElement element : body.getAsJsonArray("Records")) {
                    String data = element.getAsJsonObject().get("Data").getAsString();
                    last = new JsonParser().parse(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        }
        return last;
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        // The one-minute deadline is wall-clock time, unlike the looper time that idleFor
        // advances.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor advances the main looper's clock a second and runs the tasks that come due.
            // The 50 ms sleep gives background threads real time to make progress between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }
}
