/*
 * Unchecked exception for setup failures, such as DatabaseHelper's table creation, carrying a
 * message and an optional cause.
 */
package com.torsarix.wpasdk.exception;

public class InitializeException extends RuntimeException {
    public InitializeException(String message) {
        super(message);
    }

    public InitializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
