/*
 * Checked exception whose constructors forward the message and cause unchanged to Exception, so
 * throwing methods must declare it.
 */
package com.torsarix.wpasdk.exception;

public class WpaException extends Exception {
    public WpaException() {
        super();
    }

    public WpaException(final String message) {
        super(message);
    }

    public WpaException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    public WpaException(final Throwable throwable) {
        super(throwable);
    }
}
