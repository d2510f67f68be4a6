/*
 * Sends library error messages through FonLog at error level under a fixed tag, so a
 * FonLogListener receives them as well.
 */
package com.torsarix.analytics.common.utils;

import com.torsarix.analytics.FonLog;

/**
 * Error log of the library.
 */
public class LoggerUtil {

    private static final String TAG = "ANALYTICS_LOG";

    private LoggerUtil() {
    }

    public static void addLog(String log) {
        FonLog.e(TAG, log);
    }
}
