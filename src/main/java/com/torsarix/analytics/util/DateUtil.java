/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss text in the default time zone, using a new
 * formatter on each call.
 */
package com.torsarix.analytics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    public static String createDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timestamp));
    }
}
