/*
 * Argument guard that throws NotInitializedException naming the value when it is null or an empty
 * String, and otherwise returns it unchanged, so blank strings and empty collections pass.
 */
package com.torsarix.performance.utils;

import com.torsarix.apkb.performance_api.exception.NotInitializedException;

public class InitializeChecker {

    private InitializeChecker() {

    }

    public static <T> T requireNotNullOrEmpty(T obj, String objName) throws NotInitializedException {
        if (obj == null) {
            throw new NotInitializedException(objName + " cannot be null");
        }
        if ((obj instanceof String) && ((String) obj).isEmpty()) {
            throw new NotInitializedException(objName + " cannot be empty");
        }
        return obj;
    }
}
