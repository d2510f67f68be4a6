package com.torsarix.wifiapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting for the screens: server dates (ISO 8601) and epoch-second timestamps.
 */
public class DateUtil {

    private static final String TAG = "DATE_UTIL";

    /**
     * The forms the API writes its dates in, fullest first.
     */
    private static final String[] SERVER_DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Rewrites a server date with the given pattern. A date in none of the known forms is returned
     * as it came; null stays null.
     */
    public static String getDate(String serverDate, String pattern) {
        if (serverDate == null) {
            return null;
        }
        // "Z" (UTC) and "+01:00" become "+0000" and "+0100", the zone form SimpleDateFormat reads.
        String date = serverDate.replaceAll("Z$", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String serverPattern : SERVER_DATE_PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(serverPattern, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            parser.setLenient(false);
            try {
                Date parsed = parser.parse(date);
                return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
            } catch (ParseException e) {
                // next form
            }
        }
        FonLogger.i(TAG, "Unknown date format: " + serverDate);
        return serverDate;
    }

    /**
     * Formats a timestamp in epoch seconds.
     */
    public static String getDateFormTimestamp(Long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp * 1000));
    }
}
