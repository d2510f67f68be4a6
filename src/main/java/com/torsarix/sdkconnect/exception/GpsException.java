/*
 * GPS error type in the sdkconnect package, extending FonSdkConnectException; each constructor
 * forwards its message and cause unchanged to the parent.
 */
package com.torsarix.sdkconnect.exception;

public class GpsException extends FonSdkConnectException {

    public GpsException() {
        super();
    }

    public GpsException(String message) {
        super(message);
    }

    public GpsException(Throwable cause) {
        super(cause);
    }

    public GpsException(String message, Throwable cause) {
        super(message, cause);
    }

}
