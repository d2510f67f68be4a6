/*
 * Error message templates. toString returns the raw text, so the placeholder in
 * SERVER_RESPONSE_CODE_WITHOUT_CAPTURE still needs String.format; with 500 it gives "Server
 * response code without capture 500".
 */
package com.torsarix.wpasdk.exception;

public enum ExceptionErrors {
    NETWORK_ERROR("Network error"),

    OAUTH_EXPIRED("Oauth expired"),

    SERVER_RESPONSE_CODE_WITHOUT_CAPTURE("Server response code without capture %s");

    private String message;

    ExceptionErrors(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
