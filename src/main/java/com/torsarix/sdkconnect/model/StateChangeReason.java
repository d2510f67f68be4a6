/*
 * Reasons for a state change, each with a numeric code from toInt and a message from toString.
 * Codes run 1 to 8, with -1 for UNKNOWN. The three authentication errors carry longer messages
 * than their names, e.g. EAP_AUTH_ERROR prints "EAP_AUTHENTICATION_ERROR", so name() and
 * toString() differ for them.
 */
package com.torsarix.sdkconnect.model;

public enum StateChangeReason {

    UNKNOWN(-1, "UNKNOWN"),

    NORMAL_TRANSACTION(1, "NORMAL_TRANSACTION"),

    PROVISIONING_ERROR(2, "PROVISIONING_ERROR"),

    FORCED_BY_USER(3, "FORCED_BY_USER"),

    WISPR_LOGIN_ERROR(4, "WISPR_LOGIN_ERROR"),

    WISPR_INTERNAL_ERROR(5, "WISPR_INTERNAL_ERROR"),

    EAP_AUTH_ERROR(6, "EAP_AUTHENTICATION_ERROR"),

    OPEN_AUTH_ERROR(7, "OPEN_AUTHENTICATION_ERROR"),

    WPA_AUTH_ERROR(8, "WPA_AUTHENTICATION_ERROR");

    private int mCode;
    private String mMessage;

    StateChangeReason(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int toInt() {
        return mCode;
    }

    @Override
    public String toString() {
        return mMessage;
    }

}
