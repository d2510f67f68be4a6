/*
 * FonSdkException subtype for Wi-Fi failures, offering the same five constructors as its parent.
 */
package com.torsarix.sdk.exception;

/**
 * Wifi exception class
 */

public class WifiException extends FonSdkException {
    public WifiException() {
        super();
    }

    /**
     * Like the parent, copies the message and inner cause rather than keeping the given exception
     * as the cause.
     */
    public WifiException(Exception cause){
        super(cause.getMessage(),cause.getCause());
    }

    public WifiException(String message) {
        super(message);
    }

    public WifiException(Throwable cause) {
        super(cause);
    }

    public WifiException(String message, Throwable cause) {
        super(message, cause);
    }

}
