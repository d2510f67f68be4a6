package com.torsarix.connectivity.android.httprequest;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.torsarix.connectivity.android.util.api.DeviceUtils;
import com.torsarix.connectivity.android.util.log.FonLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP request made with HttpURLConnection. Redirects are followed here (also between http
 * and https), except that a 302 is returned as it is when the caller looks for WISPr on 302: a
 * captive portal puts its WISPr XML in the body of that redirect.
 */
public class AppUrlConnection {

    private static final Class LOG_CLASS = AppUrlConnection.class;
    private static final String LOG_TAG = "HTTP_REQUEST";
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MILLIS = 15000;
    private static final int CODE_302 = 302;

    /**
     * Requests bound to the Wi-Fi network run one at a time, so one request's unbinding cannot
     * move another one off the Wi-Fi network.
     */
    private static final Object WIFI_BINDING_LOCK = new Object();

    private final String url;
    private final Map<String, String> requestProperties;
    private final String body;
    private final int maxRetries;

    AppUrlConnection(String url, Map<String, String> requestProperties, String body, int maxRetries) {
        this.url = url;
        this.requestProperties = requestProperties;
        this.body = body;
        this.maxRetries = maxRetries;
    }

    /**
     * Makes the request on the network the system chooses, trying again up to maxRetries times
     * when it fails with an IOException; the last one is thrown.
     */
    public HttpResponse performRequest(boolean findWisprOn302) throws IOException {
        IOException lastException = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                return request(findWisprOn302);
            } catch (IOException e) {
                FonLog.printInform(LOG_CLASS, LOG_TAG, "Request to " + url + " failed (attempt " + (attempt + 1) + ")", e);
                lastException = e;
            }
        }
        throw lastException;
    }

    /**
     * Asks the system for the Wi-Fi network (one without validated internet also serves, e.g.
     * behind a captive portal) and makes the request bound to it. The callback runs once the
     * request is done, on the thread that handed over the network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void performRequestOnWifi(final boolean findWisprOn302, Application application,
            final HttpResponse.Callback callback) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        new NetworkRequestHelper(application, new NetworkRequestHelper.OnNetworkListener() {
            @Override
            public void onNetwork(Network network) {
                HttpResponse httpResponse = null;
                IOException exception = null;
                synchronized (WIFI_BINDING_LOCK) {
                    bindProcessToNetwork(connectivityManager, network);
                    try {
                        httpResponse = performRequest(findWisprOn302);
                    } catch (IOException e) {
                        exception = e;
                    } finally {
                        bindProcessToNetwork(connectivityManager, null);
                    }
                }

                if (exception != null) {
                    callback.onError(exception);
                } else {
                    callback.onSuccess(httpResponse);
                }
            }
        }).requestWiFiNetwork();
    }

    /**
     * New sockets of the process go out on the network (null: back to the default network).
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void bindProcessToNetwork(ConnectivityManager connectivityManager, Network network) {
        if (DeviceUtils.isMarshmallowOrUp()) {
            connectivityManager.bindProcessToNetwork(network);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(network);
        }
    }

    private HttpResponse request(boolean findWisprOn302) throws IOException {
        URL currentUrl = new URL(url);
        String currentBody = body;

        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) currentUrl.openConnection();
            try {
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setUseCaches(false);
                if (requestProperties != null) {
                    for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                        connection.setRequestProperty(property.getKey(), property.getValue());
                    }
                }

                if (currentBody != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream outputStream = connection.getOutputStream();
                    try {
                        outputStream.write(currentBody.getBytes("UTF-8"));
                    } finally {
                        outputStream.close();
                    }
                }

                int statusCode = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                FonLog.printDebug(LOG_CLASS, LOG_TAG, currentUrl + " -> " + statusCode);

                boolean isRedirect = statusCode >= 300 && statusCode < 400 && location != null;
                if (isRedirect && !(findWisprOn302 && statusCode == CODE_302)) {
                    if (redirects >= MAX_REDIRECTS) {
                        throw new IOException("Too many redirects from " + url);
                    }
                    // The redirected request is a GET, as browsers do
                    currentUrl = new URL(currentUrl, location);
                    currentBody = null;
                    continue;
                }

                return new HttpResponse(statusCode, readContent(connection, statusCode));
            } finally {
                connection.disconnect();
            }
        }
    }

    private static String readContent(HttpURLConnection connection, int statusCode) throws IOException {
        InputStream inputStream = (statusCode >= 400) ? connection.getErrorStream() : connection.getInputStream();
        if (inputStream == null) {
            return "";
        }

        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            return content.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}
