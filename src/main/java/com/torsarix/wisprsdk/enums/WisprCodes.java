/*
 * Pairs each code with its message: toInt gives the number to compare or report, and toString
 * gives the text. Codes 100 and 201 also appear in WisprConstants, so the two enums must change
 * together.
 */
package com.torsarix.wisprsdk.enums;

/**
 * The response codes of the WISPr protocol (below 1000) and the SDK's own error codes (from 1000);
 * toString gives the description.
 */
public enum WisprCodes {
    WISPR_NO_ERROR(0, "No error"),
    WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED(50, "Login succeeded"),
    WISPR_RESPONSE_CODE_LOGIN_FAILED(100, "Login failed"),
    WISPR_RESPONSE_CODE_RADIUS_ERROR(102, "RADIUS server error or timeout"),
    WISPR_RESPONSE_CODE_AUTH_PENDING(201, "Authentication pending"),
    WISPR_RESPONSE_CODE_INTERNAL_ERROR(255, "Access gateway internal error"),

    WISPR_GENERAL_ERROR(1000, "WISPr general error"),
    WISPR_INTERNAL_ERROR_PARSE_XML(1001, "Error parsing the WISPr XML"),
    WISPR_INTERNAL_ERROR_GENERIC_WISPR_LOGIN(1002, "Error in the WISPr login request"),
    WISPR_INTERNAL_ERROR_CONNECTED_BUT_NOT_IN_WIFI_NETWORK(1003, "Internet reached, but not through the Wi-Fi network"),
    WISPR_INTERNAL_ERROR_NO_WISPR_CODE(1004, "No WISPr in the captive portal's answer"),
    WISPR_INTERNAL_ERROR_NO_URL_LOGIN(1005, "No WISPr in the login URL's answer"),
    WISPR_INTERNAL_ERROR_NETWORK_INSECURE(1006, "WISPr login URL not allowed for this network"),
    WISPR_INTERNAL_ERROR_CHECKS_FILE_EMPTY(1007, "Empty answer from the check URL"),
    WISPR_INTERNAL_ERROR_NOT_CONNECTED_TO_WIFI_NETWORK(1008, "Not connected to the Wi-Fi network");

    private final int code;
    private final String message;

    WisprCodes(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the number itself, not ordinal(). For example, WISPR_RESPONSE_CODE_LOGIN_FAILED has
     * ordinal 2 but toInt returns 100, so a lookup by value must scan values() and compare toInt.
     */
    public int toInt() {
        return code;
    }

    /**
     * Because this method is final, no constant body can override it, so toString always returns
     * the message passed to the constructor.
     */
    @Override
    public final String toString() {
        return message;
    }
}
