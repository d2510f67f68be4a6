/*
 * True when either fine or coarse location is granted; checkCallingOrSelfPermission also accepts a
 * grant held by an IPC caller.
 */
package com.torsarix.performance.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean someLocationGranted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
