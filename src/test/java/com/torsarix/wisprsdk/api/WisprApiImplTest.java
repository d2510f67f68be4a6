/*
 * Robolectric tests of WisprApiImpl's login and logoff against the replacement server. setUp
 * resets the server, notes how many requests it has seen so far and reports a Wi-Fi connection to
 * WisprNet. Each test builds the API with a Listener that gives the check URL and decides which
 * login URLs are allowed. Each login or logoff is driven through a recorder whose latch await
 * waits on. While waiting, await idles the main looper and answers each pending network request
 * with a fake Wi-Fi network.
 */
package com.torsarix.wisprsdk.api;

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
import android.os.Looper;

import com.torsarix.FreshProcess;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.enums.WisprCodes;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.exception.WisprLogoffException;
import com.torsarix.wisprsdk.manager.WisprDatasource;
import com.torsarix.wisprsdk.model.UserCredential;
import com.torsarix.wisprsdk.wispr.WisprResult;
import com.torsarix.wisprsdk.wispr.WisprSDKListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WisprApiImplTest {

    /**
     * Used both as the reported connection's SSID and as the only SSID on which Listener accepts a
     * login URL.
     */
    private static final String SSID = "WisprNet";
    /**
     * The check URL of the wispr.example tests; the portal's login and logoff URLs are expected on
     * that same host.
     */
    private static final String PORTAL_CHECK = "http://wispr.example/check";

    private Application app;
    /**
     * Set by each test through getInstance and destroyed in tearDown.
     */
    private WisprApiImpl wisprApi;

    /**
     * Requests the replacement server had received when the test started.
     */
    private int receivedBefore;

    /** The network requests already given the Wi-Fi network. */
    private final Set<ConnectivityManager.NetworkCallback> served =
            Collections.newSetFromMap(new IdentityHashMap<ConnectivityManager.NetworkCallback, Boolean>());

    @Before
    public void setUp() {
        // no one logged in at the portal
        ReplacementServer.reset();
        // Taken after the server reset; received() lists only requests from this index on, since
        // the shared list is not cleared here.
        receivedBefore = FreshProcess.received().size();
        app = RuntimeEnvironment.getApplication();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setNetworkId(1);
        // Quoted, as WifiInfo reports the SSID of a UTF-8 network.
        shadowOf(wifiInfo).setSSID("\"" + SSID + "\"");
        // Installed on the WifiManager shadow, so code asking WifiManager for the connection sees
        // WisprNet.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
    }

    @After
    public void tearDown() {
        // Null when a test failed before getInstance returned.
        if (wisprApi != null) {
            wisprApi.destroy();
        }
    }

    @Test
    public void logsInAndOff() throws Exception {
        wisprApi = WisprApiImpl.getInstance(app, new Listener(PORTAL_CHECK, "https://wispr.example/"));

        LoginRecorder login = login("user@wispr.example", "secret");
        // A result code of 50 is recorded before onAlreadyConnected releases the latch.
        assertEquals("[result 50, already connected]", login.events.toString());
        // The logoff URL from a successful login is kept per SSID and is what logoff uses below.
        assertEquals("https://wispr.example/logoff", new WisprDatasource(app).getLogoffUrl().get(SSID));

        LogoffRecorder logoff = new LogoffRecorder();
        wisprApi.logoff(app, new NetworkInfo(SSID, "00:11:22:33:44:55"), logoff);
        await(logoff.done);
        assertEquals("[success]", logoff.events.toString());
        // Received entries read as method, host and path, so this shows the logoff request reached
        // the portal.
        assertTrue(received().contains("GET wispr.example/logoff"));
    }

    @Test
    public void rejectedLoginIsReportedThroughTheCallback() throws Exception {
        wisprApi = WisprApiImpl.getInstance(app, new Listener(PORTAL_CHECK, "https://wispr.example/"));

        LoginRecorder login = login("user@wispr.example", "wrong");
        // One event only, the exception, so no result was reported before it.
        assertEquals(1, login.events.size());
        assertEquals(WisprCodes.WISPR_RESPONSE_CODE_LOGIN_FAILED.toInt(), login.exception.getResponseCode());
        assertEquals(SSID, login.exception.getSsid());
        // A rejected login leaves no logoff URL stored for the SSID.
        assertNull(new WisprDatasource(app).getLogoffUrl().get(SSID));
    }

    @Test
    public void pendingLoginIsPolledUntilThePortalConfirmsIt() throws Exception {
        wisprApi = WisprApiImpl.getInstance(app, new Listener(PORTAL_CHECK, "https://wispr.example/"));

        LoginRecorder login = login("slow@wispr.example", "secret");
        assertEquals("[result 50, already connected]", login.events.toString());
        // Counts requests to the results path. Two polls are expected before the portal confirms
        // the login for this account.
        int polls = 0;
        for (String request : received()) {
            polls += request.startsWith("GET wispr.example/results") ? 1 : 0;
        }
        assertEquals(2, polls);

        LogoffRecorder logoff = new LogoffRecorder();
        // Only completion is awaited here: success and failure both count the latch down.
        wisprApi.logoff(app, new NetworkInfo(SSID, null), logoff);
        await(logoff.done);
    }

    @Test
    public void loginFailsOnALoginHostNotAllowedOrWithoutWispr() throws Exception {
        // The allowed prefix names another host, so the portal's login URL on wispr.example is
        // refused as insecure.
        wisprApi = WisprApiImpl.getInstance(app, new Listener(PORTAL_CHECK, "https://portal.example/"));
        LoginRecorder insecure = login("user@wispr.example", "secret");
        assertEquals(WisprCodes.WISPR_INTERNAL_ERROR_NETWORK_INSECURE.toInt(), insecure.exception.getInternalCode());
        assertEquals("wispr.example", insecure.exception.getPortal());
        for (String request : received()) {
            // other tests' background posts (e.g. analytics flushes) reach the same server
            assertFalse(request.startsWith("POST wispr.example/"));
        }
        // Destroyed before getInstance is called again with a different Listener.
        wisprApi.destroy();

        // This check URL is expected to give no WISPr data, which the test expects to end in
        // NO_WISPR_CODE.
        wisprApi = WisprApiImpl.getInstance(app, new Listener("http://captive.example/generate_204", "https://captive.example/"));
        LoginRecorder noWispr = login("user@wispr.example", "secret");
        assertEquals(WisprCodes.WISPR_INTERNAL_ERROR_NO_WISPR_CODE.toInt(), noWispr.exception.getInternalCode());

        LogoffRecorder logoff = new LogoffRecorder();
        wisprApi.logoff(app, new NetworkInfo("OtherNet", null), logoff);
        // No await is done: the failure for an SSID without a stored logoff URL must already be
        // reported when logoff returns.
        assertEquals(1, logoff.events.size());
        assertTrue(logoff.events.get(0).startsWith("failure"));
    }

    private List<String> received() {
        List<String> received = FreshProcess.received();
        // A view from the index noted in setUp to the current end of FreshProcess's list.
        return received.subList(receivedBefore, received.size());
    }

    private LoginRecorder login(String username, String password) throws InterruptedException {
        LoginRecorder recorder = new LoginRecorder();
        wisprApi.login(app, new UserCredential(username, password), new NetworkInfo(SSID, "00:11:22:33:44:55", -55),
                recorder);
        await(recorder.done);
        return recorder;
    }

    /**
     * Waits for the callback with the main looper idled and, playing the system, hands the Wi-Fi
     * network once to each request for it meanwhile (as the system does: a request's callback
     * fired again could take the answer meant for a later request).
     */
    private void await(CountDownLatch done) throws InterruptedException {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Net id 1 is the Network object passed to every callback's onAvailable.
        Network wifi = ShadowNetwork.newInstance(1);
        // Waits of 50 ms against a 60-second deadline give roughly 1200 passes before "no answer"
        // fails the test.
        long deadline = System.currentTimeMillis() + 60000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            // Runs work posted to the main thread, including callbacks the API posted there.
            shadowOf(Looper.getMainLooper()).idle();
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager).getNetworkCallbacks()) {
                // add returns false for a callback seen before. Each registered request is
                // therefore answered once per test, even across several await calls, since served
                // lives as long as the test instance.
                if (served.add(callback)) {
                    // Called directly on the test thread, standing in for the system's answer to
                    // the request.
                    callback.onAvailable(wifi);
                }
            }
        }
    }

    /**
     * The SDK's host listener for these tests, fixed at construction to one check URL and one
     * allowed login prefix.
     */
    static class Listener implements WisprSDKListener {
        private final String checkUrl;
        private final String allowedLoginUrl;

        Listener(String checkUrl, String allowedLoginUrl) {
            this.checkUrl = checkUrl;
            this.allowedLoginUrl = allowedLoginUrl;
        }

        @Override
        public String evaluateCheckInternetUrl() {
            return checkUrl;
        }

        @Override
        public boolean isUrlLoginSecure(String ssid, String url) {
            return SSID.equals(ssid) && url.startsWith(allowedLoginUrl);
        }
    }

    /**
     * Done at the first exception, or once the network is reported connected.
     */
    static class LoginRecorder implements WisprLoginResultCallback {
        final List<String> events = new ArrayList<>();
        /**
         * Count 1: the first of onAlreadyConnected or onException releases await, and later events
         * are still appended to events.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Null unless onException ran; the tests reading its codes expect a failed login.
         */
        WisprLoginException exception;

        @Override
        public void onResult(WisprResult wisprResult) {
            // Results do not release the latch, so one login can record several results before it
            // finishes.
            events.add("result " + wisprResult.getResponseCode());
        }

        @Override
        public void onAlreadyConnected() {
            events.add("already connected");
            done.countDown();
        }

        @Override
        public void onException(WisprLoginException e) {
            events.add("exception " + e);
            exception = e;
            done.countDown();
        }
    }

    static class LogoffRecorder implements WisprLogoffResultCallback {
        final List<String> events = new ArrayList<>();
        /**
         * Released by whichever of onSuccess or onFailure runs first.
         */
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onSuccess() {
            events.add("success");
            done.countDown();
        }

        @Override
        public void onFailure(WisprLogoffException e) {
            events.add("failure " + e.getMessage());
            done.countDown();
        }
    }
}
