package com.torsarix.provisioningsdk.exception;

/**
 * Checked exception; the message of a known error is one of {@link ExceptionErrors}.
 */
public class ProvisioningException extends Exception {

    public ProvisioningException(final String message) {
        super(message);
    }

    public ProvisioningException(final Throwable throwable) {
        super(throwable);
    }
}
