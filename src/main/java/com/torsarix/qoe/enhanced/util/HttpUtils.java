/*
 * Tells whether an HTTP status code is exactly 200; other 2xx codes give false.
 */
package com.torsarix.qoe.enhanced.util;

public class HttpUtils {

    private HttpUtils() {
    }

    public static boolean is200(int responseCode) {
        return responseCode == 200;
    }
}
