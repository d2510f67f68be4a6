/*
 * Static logging facade. Each call goes to the single process-wide listener when one is set, or
 * otherwise to android.util.Log with the same tag, message and throwable.
 */
package com.torsarix.analytics;

import android.util.Log;

/**
 * Analytics library logger. Logs go to the listener when one is set, otherwise to logcat.
 */
public class FonLog {

    /**
     * Passing null to setListener sends logs back to logcat.
     */
    private static FonLogListener listener;

    private FonLog() {
    }

    public static void setListener(FonLogListener fonLogListener) {
        listener = fonLogListener;
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    /**
     * The two-argument overloads pass a null throwable here.
     */
    public static void d(String tag, String msg, Throwable throwable) {
        if (listener != null) {
            listener.d(tag, msg, throwable);
        } else {
            Log.d(tag, msg, throwable);
        }
    }

    /**
     * There is no throwable overload, so the listener always receives null.
     */
    public static void i(String tag, String msg) {
        if (listener != null) {
            listener.i(tag, msg, null);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (listener != null) {
            listener.e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }
}
