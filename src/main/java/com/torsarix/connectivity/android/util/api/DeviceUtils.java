/*
 * Answers API-level questions by comparing Build.VERSION.SDK_INT with a release code, and reads
 * the device's ANDROID_ID from the secure settings.
 */
package com.torsarix.connectivity.android.util.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private DeviceUtils() { }

    /**
     * Lollipop (API 21) and later.
     */
    public static boolean isPostLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isJellyBeanMR2OrUp() {
        // True on API 18 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isLollipopOrUp() {
        // Same test as isPostLollipop: true on API 21 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrUp() {
        // True on API 23 and later; startAlarmPending adds FLAG_IMMUTABLE only then.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isOreoOrUp() {
        // True on API 26 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
