/*
 * Static helpers that gather app and device details: a formatted local time, the package name and
 * version name, the secure Android ID, and the platform name and release.
 */
package com.torsarix.performance.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GeneralTools {

    private static final String TAG = GeneralTools.class.getSimpleName();
    private static final String PLATFORM_NAME = "Android";

    private GeneralTools() {
    }

    public static String createDateTime(long timestamp) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the default time zone, so 0 in a UTC zone gives "1970-01-01 00:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timestamp));
    }

    public static String getApplicationPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    /**
     * Null when the package can't be read.
     */
    public static String getApplicationVersionName(Context context) {
        try {
            // Flags 0 ask for no extra package details, only the basic info that includes
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FonLog.e(TAG, "getApplicationVersionName", e);
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDevicePlatformName() {
        return PLATFORM_NAME;
    }

    public static String getDevicePlatformVersion() {
        return Build.VERSION.RELEASE;
    }
}
