package com.torsarix.connectivity.android.util;

public class UrlFormatUtil {

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private UrlFormatUtil() { }

    /**
     * Makes a base URL end with "/", as Retrofit requires: "https://api.example/v1" gives
     * "https://api.example/v1/". Null is returned as null.
     */
    public static String formatUrlEnd(String url) {
        if (url != null && !url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
