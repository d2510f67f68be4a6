/*
 * Checked base exception for the SDK, which WifiException extends. Its constructors mirror
 * Exception's, plus one that unwraps another exception.
 */
package com.torsarix.sdk.exception;

/**
 * Fon Sdk Exception class
 */
public class FonSdkException extends Exception {
    public FonSdkException() {
        super();
    }

    /**
     * Takes the given exception's message and cause, so the given exception itself does not appear
     * in the cause chain.
     */
    public FonSdkException(Exception cause){
        super(cause.getMessage(),cause.getCause());
    }

    public FonSdkException(String message) {
        super(message);
    }

    public FonSdkException(Throwable cause) {
        super(cause);
    }

    public FonSdkException(String message, Throwable cause) {
        super(message, cause);
    }

}
