// Stand-in for DualCache 2.x (not served): builds a DualCache, a RAM and disk cache of objects
// serialised as JSON (Gson).
package com.vincentbrison.openlibraries.android.dualcache.lib;

import android.content.Context;

import java.io.File;

public class DualCacheBuilder<T> {

    private final String id;
    private final int appVersion;
    private final Class<T> clazz;
    private int maxRamSizeBytes;

    /** Entries of another appVersion are dropped. */
    public DualCacheBuilder(String id, int appVersion, Class<T> clazz) {
        this.id = id;
        this.appVersion = appVersion;
        this.clazz = clazz;
    }

    /** The RAM keeps at most maxRamSizeBytes of serialised entries. */
    public DualCacheBuilder<T> useDefaultSerializerInRam(int maxRamSizeBytes) {
        this.maxRamSizeBytes = maxRamSizeBytes;
        return this;
    }

    /**
     * The disk keeps at most maxDiskSizeBytes of serialised entries, in the app's private files
     * (usePrivateFiles) or else in its cache folder. Needs DualCacheContextUtils.setContext first.
     */
    public DualCache<T> useDefaultSerializerInDisk(int maxDiskSizeBytes, boolean usePrivateFiles) {
        Context context = DualCacheContextUtils.getContext();
        if (context == null) {
            throw new IllegalStateException("DualCacheContextUtils.setContext was not called");
        }
        File folder = usePrivateFiles
                ? context.getDir("dualcache" + id, Context.MODE_PRIVATE)
                : new File(context.getCacheDir(), "dualcache" + id);
        return new DualCache<>(clazz, appVersion, maxRamSizeBytes, folder, maxDiskSizeBytes);
    }
}
