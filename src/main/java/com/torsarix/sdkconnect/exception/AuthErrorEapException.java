/*
 * Copies the SSID and BSSID of the given NetworkInfo into the inherited fields; a null networkInfo
 * throws NullPointerException.
 */
package com.torsarix.sdkconnect.exception;

import com.torsarix.connectivity.android.model.NetworkInfo;

public class AuthErrorEapException extends AuthErrorException {

    public AuthErrorEapException(NetworkInfo networkInfo) {
        super.setSsid(networkInfo.getSSID());
        super.setBssid(networkInfo.getBSSID());
    }
}
