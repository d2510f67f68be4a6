/*
 * Unchecked counterpart of FonSdkConnectException; its Exception constructor likewise keeps only
 * e's message and cause.
 */
package com.torsarix.sdkconnect.exception;

public class FonSdkConnectRuntimeException extends RuntimeException {

    public FonSdkConnectRuntimeException(Exception e) {
        super(e.getMessage(), e.getCause());
    }

    public FonSdkConnectRuntimeException(String message) {
        super(message);
    }

}
