/*
 * Runs an active connectivity check by asking the supplied listener to make an HTTP request over
 * Wi-Fi, then maps the outcome onto the callback. Only a 204 reply counts as success; any other
 * status, a null response or a request error reaches onError as a ConnectivityException.
 */
package com.torsarix.connectivitysdk.util;

import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.callback.WifiConnectivityActiveTestCallback;
import com.torsarix.connectivitysdk.exception.ConnectivityException;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;

/**
 * Internet connectivity test util
 *
 */
public class CheckInternetUtil {

    private final static String LOG_TAG = "CHECK_INTERNET_UTIL";
    private final static Class LOG_CLASS = CheckInternetUtil.class;

    /**
     * Private so the class is used only through its static method.
     */
    private CheckInternetUtil() {

    }

    /**
     * Returns at once; the outcome arrives later through callback when the listener's request
     * completes.
     */
    public static void activeTest(final NetworkConnectivitySdkListener networkConnectivitySdkListener, @NonNull final WifiConnectivityActiveTestCallback callback) {
        // With no listener nothing is requested and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (networkConnectivitySdkListener == null) {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Error networkConnectivitySdkListener cannot be NULL");

        } else {
            networkConnectivitySdkListener.performRequestOnWifi("http://connectivity-check.example/get204", new HttpResponse.Callback() {
                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    if (httpResponse != null) {
                        if (httpResponse.getStatusCode() == 204) {
                            callback.onSuccess();
                        } else {
                            // Any other code, e.g. 200 or 302, fails the test, and the code goes
                            // into the message.
                            callback.onError(new ConnectivityException("Invalid status code received :" + httpResponse.getStatusCode()));
                        }
                    } else {
                        callback.onError(new ConnectivityException("Invalid httpResponse received"));
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Wraps the request error so callers only ever receive ConnectivityException.
                    callback.onError(new ConnectivityException(e));
                }

            });
        }
    }


}
