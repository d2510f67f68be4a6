// Stand-in for DualCache 2.x (not served): the context the caches keep their disk files under.
package com.vincentbrison.openlibraries.android.dualcache.lib;

import android.content.Context;

public class DualCacheContextUtils {

    private static Context context;

    public static void setContext(Context context) {
        DualCacheContextUtils.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
