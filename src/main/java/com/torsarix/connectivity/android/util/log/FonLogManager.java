package com.torsarix.connectivity.android.util.log;

import android.util.Log;

/**
 * Writes the SDKs' log lines to the Android log. Nothing is written until initialize(true).
 */
public class FonLogManager {

    private static boolean enabled = false;

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private FonLogManager() { }

    public static void initialize(boolean enableLogs) {
        enabled = enableLogs;
    }

    public static void i(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.i(tag, msg, t);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }
}
