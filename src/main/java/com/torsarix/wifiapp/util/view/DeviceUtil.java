package com.torsarix.wifiapp.util.view;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenDimensionX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
