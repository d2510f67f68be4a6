/*
 * Unchecked exception whose constructors mirror RuntimeException's, so callers need not declare or
 * catch it.
 */
package com.torsarix.wpasdk.exception;

public class SecuredRestException extends RuntimeException {
    public SecuredRestException() {
        super();
    }

    public SecuredRestException(final String message) {
        super(message);
    }

    public SecuredRestException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    /**
     * As defined by Throwable, false for enableSuppression drops suppressed exceptions, and false
     * for writableStackTrace leaves the stack trace unfilled.
     */
    public SecuredRestException(final String message, final Throwable throwable, final boolean enableSuppression, final boolean writableStackTrace) {
        super(message, throwable, enableSuppression, writableStackTrace);
    }

    public SecuredRestException(final Throwable throwable) {
        super(throwable);
    }
}
