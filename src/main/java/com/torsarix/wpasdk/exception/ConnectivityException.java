/*
 * Checked exception for connectivity failures. Each of its four constructors passes the message
 * and cause straight to Exception, so throwing methods must declare it.
 */
package com.torsarix.wpasdk.exception;

public class ConnectivityException extends Exception {
    public ConnectivityException() {
        super();
    }

    public ConnectivityException(final String message) {
        super(message);
    }

    public ConnectivityException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public ConnectivityException(final Throwable throwable) {
        super(throwable);
    }
}
