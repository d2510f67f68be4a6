package com.torsarix.connectivity.android.util.api;

import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private DateTimeUtils() { }

    /**
     * Get a diff between two dates
     *
     * @param lastTime The last time
     * @param currentTime The current date
     * @return the diff value, in minutes
     */
    public static long minuteDifference(long lastTime, long currentTime) {
        return TimeUnit.MILLISECONDS.toMinutes(currentTime - lastTime);
    }

}
