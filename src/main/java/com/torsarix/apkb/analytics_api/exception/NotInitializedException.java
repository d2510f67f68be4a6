/*
 * Checked exception that InitializeChecker throws for null or empty required values.
 */
package com.torsarix.apkb.analytics_api.exception;

public class NotInitializedException extends Exception {

    /**
     * Protected: outside this package, only subclasses can create one without a message.
     */
    protected NotInitializedException() {
    }

    public NotInitializedException(String message) {
        super(message);
    }
}
