/*
 * Immutable holder of the three codes and the message of an accepted login, passed to
 * WisprLoginResultCallback.onResult. The message has no getter and can be read only through
 * toString.
 */
package com.torsarix.wisprsdk.wispr;

/**
 * Result of an accepted WISPr login: the portal's WISPr response code, its own response code and
 * the SDK's internal code.
 */
public class WisprResult {

    private final int responseCode;
    private final int fonResponseCode;
    private final int internalCode;
    private final String message;

    public WisprResult(int responseCode, int fonResponseCode, int internalCode, String message) {
        this.responseCode = responseCode;
        this.fonResponseCode = fonResponseCode;
        this.internalCode = internalCode;
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getFonResponseCode() {
        return fonResponseCode;
    }

    public int getInternalCode() {
        return internalCode;
    }

    @Override
    public String toString() {
        // The message is quoted in the output. For example, codes 50, 0 and 0 with the message ok
        // print as WisprResult{responseCode=50, fonResponseCode=0, internalCode=0, message='ok'}.
        return "WisprResult{" +
                "responseCode=" + responseCode +
                ", fonResponseCode=" + fonResponseCode +
                ", internalCode=" + internalCode +
                ", message='" + message + '\'' +
                '}';
    }
}
