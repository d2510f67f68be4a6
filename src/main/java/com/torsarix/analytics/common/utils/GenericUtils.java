/*
 * Static helpers for the current wall-clock time in milliseconds and for the host application's
 * package name.
 */
package com.torsarix.analytics.common.utils;

import android.content.Context;

public class GenericUtils {

    private GenericUtils() {
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String getApplicationPackageName(Context context) {
        // Goes through the application context, so any context from the app gives the same name.
        return context.getApplicationContext().getPackageName();
    }
}
