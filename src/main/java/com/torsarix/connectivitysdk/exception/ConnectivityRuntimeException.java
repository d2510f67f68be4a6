/*
 * Unchecked error, thrown when a second ConnectivityApiImpl would be constructed.
 */
package com.torsarix.connectivitysdk.exception;

public class ConnectivityRuntimeException extends RuntimeException {
    public ConnectivityRuntimeException(String message) {
        super(message);
    }
}
