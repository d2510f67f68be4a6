package com.torsarix.wisprsdk.enums;

/**
 * Error messages of the WISPr SDK. toString returns the message text rather than the constant's
 * name, so string concatenation shows the message.
 */
public enum ExceptionErrors {
    PRIVATE_CONSTURCTOR_ERROR("WisprApiImpl already exists, use getInstance()"),

    NEEDS_INSTANTIATION("WisprApiImpl needs to be instantiated with getInstance()"),

    WISPR_LOGOFF_URL_NOT_FOUND("No WISPr logoff URL stored for this network");

    private String message;

    ExceptionErrors(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
