/*
 * Fixed message strings, implicitly public static final as interface constants, for use with the
 * String constructors of the exceptions in this package.
 */
package com.torsarix.sdkconnect.exception;

public interface ExceptionErrors {

    String GPS_DISABLED = "GPS disabled. Please checks GPS interface";
    String WIFI_DISABLED = "WiFi disabled. Please checks WiFi interface";
    String NEEDS_INSTANTIATION = "FonSdkConnect needs instantiation";
    String SDK_NOT_STARTED = "FonSdkConnect is not started";
    String REAUTHENTICATION = "FonSdkConnect needs to be re authenticate";
    
}
