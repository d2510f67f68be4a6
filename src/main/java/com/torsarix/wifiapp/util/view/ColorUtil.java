/*
 * Resolves a color resource id to a color int, choosing the call by API level.
 */
package com.torsarix.wifiapp.util.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Utility for color operations
 */
public class ColorUtil {

    /**
     * From API 23 it goes through ContextCompat; older levels use Resources.getColor(int), whose
     * deprecation warning the annotation suppresses.
     */
    @SuppressWarnings("deprecation")
    public static final int getColor(Context context, int colorId) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            return ContextCompat.getColor(context, colorId);
        } else {
            return context.getResources().getColor(colorId);
        }
    }
}
