/*
 * Checked base exception whose constructors forward to those of Exception.
 */
package com.torsarix.sdkconnect.exception;

public class FonSdkConnectException extends Exception {

    /**
     * Copies only the message and cause of e, not e itself, so e's stack trace is lost; a null e
     * throws NullPointerException.
     */
    public FonSdkConnectException(Exception e) {
        super(e.getMessage(), e.getCause());
    }

    public FonSdkConnectException() {
        super();
    }

    public FonSdkConnectException(String message) {
        super(message);
    }

    public FonSdkConnectException(Throwable cause) {
        super(cause);
    }

    public FonSdkConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
