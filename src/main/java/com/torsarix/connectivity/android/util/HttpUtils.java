package com.torsarix.connectivity.android.util;

import com.torsarix.connectivity.android.util.log.FonLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {

    private static final Class LOG_CLASS = HttpUtils.class;
    private static final String LOG_TAG = "HTTP_UTILS";
    private static final int CODE_200 = 200;

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private HttpUtils() { }

    /**
     * Builds an application/x-www-form-urlencoded body, e.g. {a=1, b=x y} gives "a=1&b=x+y".
     * Keys and values are encoded as UTF-8.
     */
    public static String getPostDataString(HashMap<String, String> params) {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Cannot encode post data", e);
        }

        return result.toString();
    }

    public static boolean is200(int statusCode) {
        return statusCode == CODE_200;
    }
}
