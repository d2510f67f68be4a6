/*
 * Checked exception that carries only a message, with no cause.
 */
package com.torsarix.provisioningsdk.exception;

public class ConfigurationException extends Exception {

    public ConfigurationException(final String message) {
        super(message);
    }
}
