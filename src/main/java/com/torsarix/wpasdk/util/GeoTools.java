/*
 * Builds a square latitude/longitude box around a location by offsetting both coordinates the same
 * number of degrees.
 */
package com.torsarix.wpasdk.util;

import android.location.Location;

import com.torsarix.connectivity.android.util.log.FonLog;

public class GeoTools {

    private final static String LOG_TAG = "WPA_REQUEST";
    private final static Class LOG_CLASS = GeoTools.class;

    /**
     * For example, location (40.0, -3.0) with radius 0.001 gives southwest (39.999, -3.001) and
     * northeast (40.001, -2.999). A null location, or any exception (which is logged), returns
     * null.
     */
    public static LatLngBounds getLatLngBounds(Location location, double latLngRadius) {
        LatLngBounds areaBounds = null;

        try {
            if (location != null) {
                LatLng southwest = new LatLng(location.getLatitude() - latLngRadius, location.getLongitude() - latLngRadius);
                LatLng northeast = new LatLng(location.getLatitude() + latLngRadius, location.getLongitude() + latLngRadius);
                areaBounds = new LatLngBounds(southwest, northeast);
            }
        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Exception getHotspots", e);
        }
        return areaBounds;
    }

}
