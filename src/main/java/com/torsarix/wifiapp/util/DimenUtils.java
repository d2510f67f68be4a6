/*
 * Converts between density-independent pixels and screen pixels using the device's display
 * metrics.
 */
package com.torsarix.wifiapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenUtils {

    public static float convertDpToPixel(Context context, float dp){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale factor is densityDpi over the 160 dpi baseline: at 480 dpi, 16 dp becomes 16 ×
        // 3 = 48 px.
        float px = dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    public static float convertPixelsToDp(Context context, float px){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    public static float convertDpToPixel_2(Context mContext, float padding_in_dp) {
        // The same conversion, done through the framework's TypedValue helper.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding_in_dp, mContext.getResources().getDisplayMetrics());
    }

}
