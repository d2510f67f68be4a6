package com.torsarix.connectivity.android.exceptions;

/**
 * The device is not connected to a Wi-Fi network.
 */
public class WifiNotConnectedException extends Exception {

    public WifiNotConnectedException() {
        super("Wi-Fi is not connected");
    }
}
