/*
 * Checked exception with optional message, adding nothing beyond Exception's constructors.
 */
package com.torsarix.apkb.qoe_api.exception;

public class WrongActionException extends Exception {
    public WrongActionException() {
        super();
    }

    public WrongActionException(String message) {
        super(message);
    }
}
