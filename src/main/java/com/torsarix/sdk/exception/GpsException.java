/*
 * A FonSdkException subtype for GPS problems; its four constructors pass message and cause
 * straight to the parent's matching ones.
 */
package com.torsarix.sdk.exception;

/**
 * Gps exception class
 */

public class GpsException extends FonSdkException {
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
