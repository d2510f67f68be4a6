/*
 * Checked exception, built with or without a message; callers must declare or catch it.
 */
package com.torsarix.apkb.analytics_api.exception;

public class InstanceNotCreatedException extends Exception {
    public InstanceNotCreatedException() {
    }

    public InstanceNotCreatedException(String message) {
        super(message);
    }
}
