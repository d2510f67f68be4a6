package com.torsarix.connectivitysdk.manager;

import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.util.ReflectionCheck;

/**
 * A static helper that cannot be instantiated.
 */
public class QoeApiManager {

    private static final String logTag = "QOE_API_MANAGER";
    private static final Class logClass = QoeApiManager.class;

    /**
     * Private constructor
     */
    private QoeApiManager() {
    }

    /**
     * Mark the given SSID, BSSID as blacklisted through the QoE api
     *
     * @param className         the {@link Class} Canonical Name
     * @param ssid              the {@link String} of network SSID
     * @param bssid             the {@link String} of network BSSID
     */
    public static void setBlacklistedNetwork(Class className, String ssid, String bssid) {
        try {

            // The instance comes from calling "getInstance" by reflection on the class with that
            // canonical name. Any failure, including a cast that fails, is logged and swallowed,
            // so callers never see an exception.
            QoeApi qoeApi = (QoeApi) ReflectionCheck.getClassForName(className.getCanonicalName(), "getInstance");
            qoeApi.setBlacklistedNetwork(ssid, bssid);

        } catch (Exception e) {
            FonLog.printError(logClass, logTag, "Failed to blacklist network " + ssid + ", " + bssid, e);
        }
    }

}
