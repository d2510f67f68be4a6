/*
 * Checked exception built only from a message; no cause is kept.
 */
package com.torsarix.provisioningsdk.exception;

public class SimBasedIdentificationException extends Exception {

    public SimBasedIdentificationException(final String message) {
        super(message);
    }
}
