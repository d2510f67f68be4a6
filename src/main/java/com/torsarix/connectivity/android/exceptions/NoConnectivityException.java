package com.torsarix.connectivity.android.exceptions;

import java.io.IOException;

/**
 * A request could not be made because there is no connectivity. An IOException, so it can be
 * thrown from an HTTP client's interceptor.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException(String message) {
        super(message);
    }

    public NoConnectivityException(String message, Throwable cause) {
        super(message, cause);
    }
}
