package com.torsarix.wisprsdk.enums;

/**
 * WISPr response codes the login polls on (the same values as in WisprCodes).
 */
public enum WisprConstants {
    WISPR_RESPONSE_CODE_LOGIN_FAILED(100),

    WISPR_RESPONSE_CODE_AUTH_PENDING(201);

    private final int code;

    WisprConstants(int code) {
        this.code = code;
    }

    public int toInt() {
        return code;
    }
}
