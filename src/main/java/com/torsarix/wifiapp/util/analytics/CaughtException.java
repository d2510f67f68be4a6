/*
 * Checked exception with just the four standard Exception constructors: message, cause, both or
 * neither.
 */
package com.torsarix.wifiapp.util.analytics;

public class CaughtException extends Exception{

    public CaughtException() {
    }

    public CaughtException(String message) {
        super(message);
    }

    public CaughtException(String message, Throwable cause) {
        super(message, cause);
    }

    public CaughtException(Throwable cause) {
        super(cause);
    }
}
