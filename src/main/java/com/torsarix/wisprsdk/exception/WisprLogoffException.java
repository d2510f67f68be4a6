package com.torsarix.wisprsdk.exception;

/**
 * A WISPr logoff failed.
 */
public class WisprLogoffException extends Exception {

    public WisprLogoffException(String message) {
        super(message);
    }
}
