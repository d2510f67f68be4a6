package com.torsarix.wifiapp.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.torsarix.analytics.geolocation.receivers.WifiScanReceiver;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdk.exception.FonSdkException;
import com.torsarix.sdk.model.TypeQoe;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The SDK as the app starts it, with the QoE that the configuration's QoE level gives the device
 * and the served SDK configuration allows.
 */
@RunWith(RobolectricTestRunner.class)
public class FonSdkManagerImplTest {

    private FonSdkManager sdk;

    @After
    public void resetTheSdk() {
        if (sdk != null) {
            sdk.reset();
        }
    }

    @Test
    public void s9_withFeedbackTheAppAdvisesThroughTheAdvancedQoeAndTheKnowledgeBase() throws Exception {
        // the scan receiver skips scans within 5 s of its last one, a static time that earlier
        // tests' clocks may have left ahead of this one's
        ReflectionHelpers.setStaticField(WifiScanReceiver.class, "lastProccessedJobTime", 0L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // two of the managed networks, the weaker one rated higher by the knowledge base (82
        // against 25), and another one around
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                scanResult("City Free WiFi", "0a:00:00:00:00:02", -45, 2462),
                scanResult("City Free WiFi Plus", "0a:00:00:00:00:01", -55, 2412),
                scanResult("Somewhere Else", "00:11:22:33:44:77", -40, 5180)));
        new UserDatasource(app).saveUserData(new CMUser("user@example.com", "secret"));
        new ConfigurationDataSource(app).saveQoeLevel(QoeLevel.WITH_FEEDBACK);
        sdk = ReflectionHelpers.getField(app, "fonSdkManager");
        sdk.initialize();
        waitUntil("advanced QoE started and the device provisioned", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                FonSdkApiImpl api = FonSdkApiImpl.getInstance();
                return api != null && api.getQoeSettings().getTypeQoe() == TypeQoe.ADVANCED
                        && api.isManagedNetwork("City Free WiFi", null);
            }
        });

        final String[] advice = new String[1];
        waitUntil("the advice from the scan", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // (an earlier test's scan may be the last one until the scan job has read this one)
                advice[0] = advice();
                return advice[0].contains("City Free WiFi");
            }
        });
        assertEquals("CONNECT_TO_WIFI [City Free WiFi Plus, City Free WiFi]", advice[0]);
    }

    private static ScanResult scanResult(String ssid, String bssid, int level, int frequency) {
        ScanResult scanResult = ShadowScanResult.newInstance(ssid, bssid, "[ESS]", level, frequency);
        scanResult.timestamp = SystemClock.elapsedRealtime() * 1000;
        return scanResult;
    }

    /**
     * The SDK's current QoE advice: its action and the proposed networks, or the failure.
     */
    private static String advice() throws Exception {
        final String[] advice = new String[1];
        FonSdkApiImpl.getInstance().getQoeAdvice(new QoeAdviceResultCallback() {
            @Override
            public void onGetQoeSuccess(QoeAdvice qoeAdvice) {
                List<String> ssids = new ArrayList<>();
                try {
                    for (QoeScanResult scanResult : qoeAdvice.getProposedQoeScanResults()) {
                        ssids.add(scanResult.getOriginalScanResult().SSID);
                    }
                } catch (Exception e) {
                    ssids.add(e.toString());
                }
                advice[0] = qoeAdvice.getProposedQoeAction() + " " + ssids;
            }

            @Override
            public void onGetQoeFailure(FonSdkException exception) {
                advice[0] = "failure " + exception;
            }
        });
        waitUntil("an answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return advice[0] != null;
            }
        });
        return advice[0];
    }

    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }
}
