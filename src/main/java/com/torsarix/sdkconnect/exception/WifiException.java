/*
 * Subtype of FonSdkConnectException whose constructors forward to the matching superclass
 * constructors.
 */
package com.torsarix.sdkconnect.exception;

public class WifiException extends FonSdkConnectException {

    public WifiException() {
        super();
    }

    public WifiException(String message) {
        super(message);
    }

    public WifiException(Throwable cause) {
        super(cause);
    }

    public WifiException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * A call with an Exception argument picks this overload over the Throwable one, so e1 is not
     * kept as the cause; only its message and cause are.
     */
    public WifiException(Exception e1) {
        super(e1.getMessage(), e1.getCause());
    }

}
