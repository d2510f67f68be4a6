/*
 * Checked connectivity error passed to callbacks, such as the active-test onError.
 */
package com.torsarix.connectivitysdk.exception;

public class ConnectivityException extends Exception {
    public ConnectivityException() {
        super();
    }

    public ConnectivityException(String message) {
        super(message);
    }

    /**
     * Copies the given exception's message and cause but not the exception itself, so it does not
     * appear in the cause chain.
     */
    public ConnectivityException(Exception exception) {
        super(exception.getMessage(), exception.getCause());
    }
}
