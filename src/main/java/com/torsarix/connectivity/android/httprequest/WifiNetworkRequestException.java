package com.torsarix.connectivity.android.httprequest;

/**
 * A request on the Wi-Fi network could not be made.
 */
public class WifiNetworkRequestException extends Exception {

    public WifiNetworkRequestException(String message) {
        super(message);
    }

    public WifiNetworkRequestException(String message, Exception cause) {
        super(message, cause);
    }
}
