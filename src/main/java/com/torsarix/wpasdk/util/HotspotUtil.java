/*
 * Maps a hotspot's source string to a HotspotSource value, with NOT_AVAILABLE as the fallback.
 */
package com.torsarix.wpasdk.util;

import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.model.HotspotSource;

public class HotspotUtil {

    private final static String LOG_TAG = "HOTSPOT_UTIL";
    private final static Class LOG_CLASS = HotspotUtil.class;

    private HotspotUtil() {

    }

    /**
     * A null hotspot, or a source that fromString rejects with IllegalArgumentException, yields
     * NOT_AVAILABLE; the rejection is logged. Other exceptions from fromString are not caught.
     */
    public static HotspotSource convertHotspotSource(@Nullable Hotspot hotspot) {
        HotspotSource hotspotSource = HotspotSource.NOT_AVAILABLE;

        try {
            if (hotspot != null) {
                hotspotSource = HotspotSource.fromString(hotspot.getSource());
            }
        } catch (IllegalArgumentException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, e.toString(), e);
        }

        return hotspotSource;
    }
}
