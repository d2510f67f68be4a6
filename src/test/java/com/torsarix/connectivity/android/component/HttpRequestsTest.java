/*
 * Exercises AndroidConnectivityAPI's HTTP requests against the replacement server's check
 * endpoints. It covers plain synchronous requests, requests bound to the Wi-Fi network,
 * re-requesting after the network is lost, the internet check that accepts only 204, and redirect
 * handling. connectWifi fakes a Wi-Fi connection in the shadow WifiManager. onWifi plays the
 * system's ConnectivityManager by repeatedly announcing a Wi-Fi network to every registered
 * callback until the request's callback has been called.
 */
package com.torsarix.connectivity.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.torsarix.FreshProcess;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.httprequest.WifiNetworkRequestException;
import com.torsarix.connectivity.android.managers.CheckInternetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    /**
     * Per these tests, CHECK_204 answers 204 with an empty body and CHECK_TEXT answers 200 with
     * "CONNECTED". CAPTIVE_CHECK redirects to a sign-in page at captive.example/portal.
     */
    private static final String CHECK_204 = "http://connectivity-check.example/get204";
    private static final String CHECK_TEXT = "http://connectivity-check.example/android.txt";
    private static final String CAPTIVE_CHECK = "http://captive.example/generate_204";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test gets a new application, so the library is initialized again before each one.
        AndroidConnectivityAPI.initialize(app, CHECK_204);
    }

    @Test
    public void requestsSyncAndOnWifi() throws Exception {
        HttpResponse response = AndroidConnectivityAPI.performRequest(CHECK_TEXT);
        assertEquals(200, response.getStatusCode());
        assertEquals("CONNECTED", response.getContent());

        connectWifi();
        Result onWifi = onWifi(new Request() {
            @Override
            public void send(HttpResponse.Callback callback) {
                AndroidConnectivityAPI.performRequestOnWifi(CHECK_204, callback);
            }
        });
        assertEquals(204, onWifi.response.getStatusCode());
        assertEquals("", onWifi.response.getContent());
        // A 204 status counts as a valid status code.
        assertTrue(AndroidConnectivityAPI.isStatusCodeValid(onWifi.response.getStatusCode()));
    }

    @Test
    public void aLostWifiNetworkIsAskedForAgainAndItsRequestReleased() throws Exception {
        connectWifi();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each round loses the network after the request has been answered. The second round then
        // passes only if a new network request is made, and the size check of exactly one callback
        // shows the lost request was released rather than left registered.
        for (int connection = 0; connection < 2; connection++) {
            Result onWifi = onWifi(new Request() {
                @Override
                public void send(HttpResponse.Callback callback) {
                    AndroidConnectivityAPI.performRequestOnWifi(CHECK_204, callback);
                }
            });
            assertEquals(204, onWifi.response.getStatusCode());
            assertEquals(1, shadowOf(connectivityManager).getNetworkCallbacks().size());
            // The callbacks are copied before onLost is called, so a callback that unregisters
            // itself does not change the list being iterated.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivityManager).getNetworkCallbacks())) {
                // Network id 1 is the same one onWifi announces, so the lost network is the one
                // the request was given.
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
    }

    @Test
    public void internetCheckCountsOnly204() {
        // Only the 204 endpoint counts as internet: the 200 text page and the redirected captive
        // page both report no internet.
        assertTrue(new CheckInternetManager(CHECK_204).isInternetAvailable());
        assertFalse(new CheckInternetManager(CHECK_TEXT).isInternetAvailable());
        // behind a captive portal the check is redirected to a sign-in page
        assertFalse(new CheckInternetManager(CAPTIVE_CHECK).isInternetAvailable());
    }

    @Test
    public void redirectIsFollowedUnlessWisprIsLookedForOn302() throws Exception {
        // The plain request follows the redirect, so it ends at 200 with the sign-in page, and the
        // portal GET appears in this test's request log.
        HttpResponse followed = AndroidConnectivityAPI.performRequest(CAPTIVE_CHECK);
        assertEquals(200, followed.getStatusCode());
        assertTrue(followed.getContent().contains("Sign in"));
        assertTrue(FreshProcess.received().contains("GET captive.example/portal"));

        connectWifi();
        Result kept = onWifi(new Request() {
            @Override
            public void send(HttpResponse.Callback callback) {
                // With the flag passed as true the test expects the 302 itself, not the page it
                // points to.
                AndroidConnectivityAPI.performWisprRequestOnWifi(CAPTIVE_CHECK,
                        Collections.<String, String>emptyMap(), true, callback);
            }
        });
        assertEquals(302, kept.response.getStatusCode());
    }

    @Test
    public void requestOnWifiFailsWithoutWifiConnection() throws Exception {
        // Without connectWifi the request must fail through onError with a
        // WifiNetworkRequestException and leave the response null.
        Result result = onWifi(new Request() {
            @Override
            public void send(HttpResponse.Callback callback) {
                AndroidConnectivityAPI.performRequestOnWifi(CHECK_204, callback);
            }
        });
        assertNull(result.response);
        assertTrue(result.error instanceof WifiNetworkRequestException);
    }

    private void connectWifi() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setNetworkId(1);
        // The SSID is given in double quotes, the form in which the platform reports SSIDs.
        shadowOf(wifiInfo).setSSID("\"Cafe\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    /**
     * Sends the request and, playing the system, hands the Wi-Fi network to whoever asks for it
     * until the callback has been called.
     */
    private Result onWifi(Request request) throws InterruptedException {
        // The Result is filled by whichever callback runs first, onSuccess or onError, and the
        // latch opens after either one.
        final Result result = new Result();
        final CountDownLatch done = new CountDownLatch(1);
        request.send(new HttpResponse.Callback() {
            @Override
            public void onSuccess(HttpResponse httpResponse) {
                result.response = httpResponse;
                done.countDown();
            }

            @Override
            public void onError(Exception exception) {
                result.error = exception;
                done.countDown();
            }
        });

        ConnectivityManager connectivityManager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifi = ShadowNetwork.newInstance(1);
        long deadline = System.currentTimeMillis() + 60000;
        // Each 50 ms wait that ends without an answer announces the network again to every
        // callback registered so far. Callbacks registered after an earlier pass are therefore
        // still served. When no callback exists at all, the loop only waits for the error.
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            // The loop fails with "no answer" if neither callback has run within 60 seconds of
            // wall-clock time.
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
                callback.onAvailable(wifi);
            }
        }
        return result;
    }

    interface Request {
        void send(HttpResponse.Callback callback);
    }

    /**
     * At most one field is set: response on success, error on failure.
     */
    static class Result {
        HttpResponse response;
        Exception error;
    }
}
