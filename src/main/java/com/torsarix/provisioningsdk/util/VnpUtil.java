/*
 * Helpers over Vnp lists: one picks the first Vnp that serves an ssid through a captive portal or
 * an EAP ssid, and the other collects Vnp ids into an array.
 */
package com.torsarix.provisioningsdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.util.List;

/**
 * A utility class for {@link Vnp}.
 */
public class VnpUtil {

    private VnpUtil() {
    }

    @Nullable
    public static Vnp getFirstVnpBySsid(List<Vnp> vnps, String ssidId) {

        if (vnps != null && ssidId != null) {

            // 1. if does exist returns the first vnp.
            for (Vnp vnp : vnps) {

                // Captive portals are checked before EAP ssids, but a match of either kind returns
                // this vnp, so list order alone decides which vnp comes first.
                if (CaptivePortalUtil.findSsidOnCaptivePortalList(vnp.getCaptivePortals(), ssidId).isFound()
                        || EapSsidUtil.findSsidOnEapSsidList(vnp.getEapSsids(), ssidId).isFound()) {
                    return vnp;
                }
            }
            return null;
        }
        return null;
    }

    @NonNull
    public static String[] parseListVnpToVnpIdArray(List<Vnp> list) {

        String[] vnpIds;
        if (list != null) {

            vnpIds = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                vnpIds[i] = list.get(i).getId();
            }

        } else {
            // A null list gives an empty array, never null, and otherwise the ids keep the list's
            // order.
            vnpIds = new String[0];
        }

        return vnpIds;
    }
}
