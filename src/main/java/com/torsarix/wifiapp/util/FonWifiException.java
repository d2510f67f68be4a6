/*
 * Checked application exception that can carry a message, a message with a cause, or neither.
 */
package com.torsarix.wifiapp.util;

public class FonWifiException extends Exception {

    public FonWifiException(String pMessage, Throwable pThrowable) {
        super(pMessage, pThrowable);
    }

    public FonWifiException(String pMessage) {
        super(pMessage);
    }

    public FonWifiException() {
        // Do nothing
    }
}
