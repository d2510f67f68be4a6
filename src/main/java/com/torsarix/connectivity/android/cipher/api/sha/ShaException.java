package com.torsarix.connectivity.android.cipher.api.sha;

/**
 * A SHA hash could not be computed.
 */
public class ShaException extends Exception {

    public ShaException(String message, Throwable cause) {
        super(message, cause);
    }
}
