/*
 * Checks that a failing connection check is reported once, through onTestError, and never through
 * onTestFinished. The test sets up a joined Wi-Fi network in the shadows and points the check URL
 * at a path the replacement answers with 404. It then starts ConnectionChecker.initTest and hands
 * the network to every callback the checker registered. After a fixed wait it compares everything
 * either callback reported.
 */
package com.torsarix.performance.utils.connectionchecker;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.preferences.PerformancePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckerTest {

    @Test
    public void aFailingCheckIsReportedAsAnErrorOnly() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The BSSID and network id 1 make the Wi-Fi look joined to the checker.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setBSSID("0a:00:00:00:00:01");
        shadowOf(wifiInfo).setNetworkId(1);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Network network = ShadowNetwork.newInstance(1);
        shadowOf(connectivityManager).addNetwork(network, wifi);
        // the replacement answers 404 here
        new PerformancePreferences(app).saveCheckInternetUrl("http://connectivity-check.example/missing");
        // Synchronized because the callbacks may run on a thread other than the test's.
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());

        ConnectionChecker.initTest(app, new ConnectionChecker.ActiveTestCallback() {
            @Override
            public void onTestFinished(ActiveTestResultImpl activeTestResult) {
                results.add("finished " + activeTestResult.getResponseCode());
            }

            @Override
            public void onTestError(Exception e) {
                results.add("error");
            }
        });
        // Not awaited, so initTest must have registered its callback by the time it returns; if
        // none is registered the loop does nothing, results stays empty and the assertion fails.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // A fixed wait long enough for either callback, so a finished report or a second error
        // arriving after the first would show up in results.
        Thread.sleep(4000);

        // The comparison with a one-element list fails on a finished report, on a repeated error,
        // or on no report at all.
        assertEquals(Collections.singletonList("error"), results);
    }
}
