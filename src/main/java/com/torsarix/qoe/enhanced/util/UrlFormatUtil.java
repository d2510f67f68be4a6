package com.torsarix.qoe.enhanced.util;

public class UrlFormatUtil {

    private UrlFormatUtil() {
    }

    /**
     * Retrofit base URLs must end with "/", e.g. "https://host/api" becomes "https://host/api/".
     */
    public static String formatUrlEnd(String url) {
        if (url != null && !url.endsWith("/")) {
            return url + "/";
        }
        return url;
    }
}
