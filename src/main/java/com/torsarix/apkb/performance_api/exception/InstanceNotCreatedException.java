/*
 * Checked exception with an optional message, adding nothing beyond Exception's constructors.
 */
package com.torsarix.apkb.performance_api.exception;

public class InstanceNotCreatedException extends Exception {
    public InstanceNotCreatedException() {
        super();
    }

    public InstanceNotCreatedException(String message) {
        super(message);
    }
}
