/*
 * Runs an active connectivity test and reports it through ActiveTestCallback. initTest first
 * requires the Wi-Fi check and a connected-network check to pass. It then either asks the system
 * for a Wi-Fi network and binds the test to it, or runs the test on the default route. The test
 * runs on a new thread: it resolves the host of a check URL loaded from preferences, times the DNS
 * lookup and an HTTP request made without following redirects, then reads the public IP from a
 * fixed endpoint. Callback methods are invoked on that worker thread. The synchronized static
 * methods only serialize setup, since the network work happens on the spawned thread.
 */
package com.torsarix.performance.utils.connectionchecker;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;

import com.amazonaws.util.IOUtils;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.preferences.PerformancePreferences;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Manager to hold active tests
 */
public class ConnectionChecker {

    /**
     * Callback during active testing
     */
    public interface ActiveTestCallback {

        /**
         * Active test finished successfully
         *
         * @param activeTestResultImpl
         */
        void onTestFinished(ActiveTestResultImpl activeTestResultImpl);

        /**
         * Active test stopped with error
         *
         * @param e
         */
        void onTestError(Exception e);
    }

    private static final String LOG_TAG = "CONNECTION_CHECKER";

    /**
     * Fixed endpoint whose body, on a 200 response, becomes the public IP; it is fetched only
     * after the check URL request succeeds.
     */
    private static final String PUBLIC_IP_TEST_URL = "http://checkip.amazonaws.com/";

    /**
     * The class holds no state and every method is static, so instances carry nothing.
     */
    public ConnectionChecker() {
    }

    public synchronized static void initTest(Context context, ConnectionChecker.ActiveTestCallback callback) {

        // isWifiNetworkInfoConnected accepts any connected network of any transport, so the
        // WifiTools check is what ties this to Wi-Fi; on failure the error is reported
        // synchronously on the caller's thread.
        if (!WifiTools.isConnectedToWifi(context) || !isWifiNetworkInfoConnected(context)) {
            callback.onTestError(new WifiNotConnectedException());
            return;
        }

        PerformancePreferences performancePreferences = new PerformancePreferences(context);
        // A malformed URL here surfaces inside the worker as MalformedURLException, an
        // IOException, so it ends the test with onTestError rather than onTestFinished.
        String urlString = performancePreferences.loadCheckInternetUrl();

        if (WifiTools.canThisDeviceCallToRequestNetwork(context)) {
            initTestOnWifiWithRequestNetwork(context, urlString, callback);
        } else {
            // A null network makes the worker resolve and connect through the process default
            // route instead of a bound network.
            doInBackground(callback, null, urlString);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private synchronized static void initTestOnWifiWithRequestNetwork(Context context, final String urlString, final ActiveTestCallback callback) {

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Default network requests carry these capabilities; removing them lets a Wi-Fi network
        // that lacks them still match the request.
        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
        final NetworkRequest networkRequest = builder.build();

        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            // onAvailable can fire more than once for one registration; this flag, read and set
            // under the callback's own lock, starts at most one test per request.
            private boolean done = false;

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public synchronized void onAvailable(Network network) {
                FonLog.d(LOG_TAG, "wifi network AVAILABLE");

                if (done == true) {
                    FonLog.d(LOG_TAG, "Already done, do nothing");
                } else {

                    done = true;

                    // doInBackground only starts a thread, so the callback is unregistered right
                    // away without waiting for the test to finish.
                    doInBackground(callback, network, urlString);

                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                }
            }
        };

        if (connectivityManager != null) {
            try {
                // requestNetwork can throw, for example when a required permission is missing;
                // that case is reported through onTestError and no test starts.
                connectivityManager.requestNetwork(networkRequest, networkCallback);
            } catch (Exception e) {
                FonLog.e(LOG_TAG, "Exception in connectivityManager.requestNetwork()", e);
                callback.onTestError(e);
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private synchronized static void doInBackground(final ActiveTestCallback callback, final Network network, final String internetCheckUrl) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                HttpURLConnection httpURLConnectionTest = null;
                HttpURLConnection httpURLConnectionPublicIp = null;
                // A value of -1 marks a timing that was never measured and is passed through
                // unchanged to the result.
                long dnsTime = -1, httpTime = -1;

                int responseCode = -1;
                String finalUrl = "";
                String publicIpAddress = "";
                int maxRetries = 3;

                // Allows up to 3 attempts. Connect and unknown-host failures are retried, while
                // timeouts and other I/O errors end the loop. Other I/O errors are reported with
                // onTestError alone; otherwise onTestFinished is called once the loop ends, with
                // 520 as the code and -1 for any timing that was not reached.
                for (int retries = 0; retries < maxRetries; retries++) {
                    FonLog.d(LOG_TAG, "doInBackground test retry: " + retries);
                    try {

                        try {
                            // The one-second pause runs before every attempt, including the first;
                            // an interrupt is only logged and does not cancel the test.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            FonLog.d(LOG_TAG, "InterruptedException", e);
                        }

                        URL urlHttpTest = new URL(internetCheckUrl);

                        final long startDNSTimestamp = System.currentTimeMillis();
                        // With a bound network the lookup goes through that network's DNS. The
                        // resolved address is only logged, and the connection below resolves the
                        // host again, so dnsTime measures this lookup alone.
                        InetAddress inetAddress = network != null ? network.getByName(Uri.parse(internetCheckUrl).getHost()) : InetAddress.getByName(Uri.parse(internetCheckUrl).getHost());
                        FonLog.d(LOG_TAG, "InetAddress: " + inetAddress);
                        dnsTime = System.currentTimeMillis() - startDNSTimestamp;
                        FonLog.d(LOG_TAG, "DnsTime: " + dnsTime);

                        // httpTime covers connecting, reading the status and headers, and opening
                        // the body stream, but not reading the body.
                        long startHttpTimestamp = System.currentTimeMillis();

                        if (network != null) {
                            httpURLConnectionTest = (HttpURLConnection) network.openConnection(urlHttpTest);
                        } else {
                            httpURLConnectionTest = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlHttpTest.openConnection());
                        }

                        // Redirects are not followed so that a 3xx response keeps its Location
                        // header; for example, a 302 to a login page leaves that target in
                        // finalUrl.
                        httpURLConnectionTest.setInstanceFollowRedirects(false);
                        // Only a connect timeout is set on the check request; the public-IP
                        // request below also sets a 5000 ms read timeout.
                        httpURLConnectionTest.setConnectTimeout(5000);
                        httpURLConnectionTest.connect();

                        responseCode = httpURLConnectionTest.getResponseCode();

                        // A 204 keeps the requested URL. Any other code takes the Location header,
                        // which is null when absent, so a plain 200 gives a null finalUrl.
                        if (responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
                            finalUrl = httpURLConnectionTest.getHeaderField("Location");
                        } else {
                            finalUrl = httpURLConnectionTest.getURL().toString();
                        }

                        // For status codes of 400 and above, getInputStream throws an IOException
                        // such as FileNotFoundException; the generic catch then reports
                        // onTestError and no result is built.
                        InputStream inputStream = httpURLConnectionTest.getInputStream();
                        httpTime = System.currentTimeMillis() - startHttpTimestamp;

                        inputStream.close();
                        httpURLConnectionTest.disconnect();

                        /*
                            Get public IP start
                         */

                        URL urlPublicIpTest = new URL(PUBLIC_IP_TEST_URL);

                        if (network != null) {
                            httpURLConnectionPublicIp = (HttpURLConnection) network.openConnection(urlPublicIpTest);
                        } else {
                            httpURLConnectionPublicIp = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlPublicIpTest.openConnection());
                        }

                        httpURLConnectionPublicIp.setInstanceFollowRedirects(false);
                        httpURLConnectionPublicIp.setConnectTimeout(5000);
                        httpURLConnectionPublicIp.setReadTimeout(5000);
                        httpURLConnectionPublicIp.connect();

                        int publicIpTestResponseCode = httpURLConnectionPublicIp.getResponseCode();

                        // Any non-200 answer leaves publicIpAddress as the empty string without
                        // failing the test.
                        if (publicIpTestResponseCode == HttpURLConnection.HTTP_OK) {
                            InputStream inputStreamAws = httpURLConnectionPublicIp.getInputStream();
                            if (inputStreamAws != null) {
                                publicIpAddress = IOUtils.toString(inputStreamAws);
                            }
                            inputStreamAws.close();
                        }

                        httpURLConnectionPublicIp.disconnect();

                        // Success ends the loop; the finally block still runs before control
                        // reaches the result.
                        break; // done, stop retry loop

                    } catch (ConnectException e) {
                        FonLog.e(LOG_TAG, "ConnectException", e);
                        // These failures let the loop continue. Example: DNS takes 40 ms but every
                        // connect is refused, so after three attempts the result has dnsTime 40,
                        // httpTime -1 and code 520.
                        responseCode = 520;
                    } catch (UnknownHostException e) {
                        FonLog.e(LOG_TAG, "UnknownHostException", e);
                        responseCode = 520;
                    } catch (SocketTimeoutException e) {
                        FonLog.e(LOG_TAG, "SocketTimeoutException", e);
                        // A timeout on the public-IP request replaces an already read response
                        // code with 520 while keeping the measured httpTime.
                        responseCode = 520;
                        break; // timeouts are not retried
                    } catch (IOException e) {
                        FonLog.e(LOG_TAG, "IOException", e);
                        responseCode = 520;
                        // Reported on the worker thread; returning here skips onTestFinished
                        // entirely.
                        callback.onTestError(e);
                        return; // other I/O errors are not retried
                    } finally {
                        // Runs after every attempt, including the success and early-return paths,
                        // so connections are released even when an exception skipped the explicit
                        // disconnect calls.
                        if (httpURLConnectionTest != null) {
                            httpURLConnectionTest.disconnect();
                        }
                        if (httpURLConnectionPublicIp != null) {
                            httpURLConnectionPublicIp.disconnect();
                        }
                    }
                }


                // Reached after a success, a timeout, or three connect or unknown-host failures;
                // fields not reached keep their defaults: -1, an empty URL and an empty IP.
                ActiveTestResultImpl result = new ActiveTestResultImpl(dnsTime, httpTime, responseCode, finalUrl, publicIpAddress);

                callback.onTestFinished(result);
            }
        }).start();
    }

    /**
     * Returns true as soon as any network reports CONNECTED, whatever its transport; a null
     * ConnectivityManager or no connected network gives false.
     */
    private static boolean isWifiNetworkInfoConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWifiConnected = false;
        Network[] networks = null;
        NetworkInfo[] networkInfos = null;

        if (Build.VERSION.SDK_INT >= 21) {
            if (connectivityManager != null) {
                // API 21 and above enumerate Network objects, where a null NetworkInfo is skipped;
                // older releases fall back to getAllNetworkInfo.
                networks = connectivityManager.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network mNetwork : networks) {
                    networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    if (networkInfo != null) {
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            isWifiConnected = true;
                            break;
                        }
                    }
                }
            }
        } else {
            if (connectivityManager != null) {
                networkInfos =
                        connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo info : networkInfos) {
                        if (info.getState() == NetworkInfo.State.CONNECTED) {

                            // Logs the type name of the first connected network found, which may
                            // be mobile rather than Wi-Fi.
                            FonLog.d("Network", "NETWORKNAME: " + info.getTypeName());
                            isWifiConnected = true;
                            break;
                        }
                    }
                }
            }
        }


        return isWifiConnected;
    }

}
