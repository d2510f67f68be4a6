package com.torsarix.qoe.enhanced.util;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * Removes the quotes Android puts around an SSID, e.g. "\"Home\"" becomes "Home".
     */
    public static String getSSID(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
