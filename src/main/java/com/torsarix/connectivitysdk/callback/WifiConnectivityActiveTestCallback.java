package com.torsarix.connectivitysdk.callback;

import com.torsarix.connectivitysdk.exception.ConnectivityException;

/**
 * Callback for the result of the active WiFi connectivity test.
 */
public interface WifiConnectivityActiveTestCallback {

    /**
     * WiFi network is connected, there is internet access.
     */
    void onSuccess();

    /**
     * WiFi network is not connected, there is NO internet access.
     *
     * @param exception connectivity error information object to be passed to the app
     */
    void onError(ConnectivityException exception);
}
