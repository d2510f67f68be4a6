/*
 * Shared constants: geohash length, geohash expiry in seconds (86400), and a box radius in
 * degrees.
 */
package com.torsarix.wpasdk.util;

public class Constants {
    public static final int GEO_HASH_LENGTH = 5;
    public static final long GEO_HASH_TIME_EXPIRATION = 60 * 60 * 24; //60 seg * 60 min * 24 h

    public static final double SSID_RADIUS_LAT_LNG = 0.001;
    private Constants() {
    }
}
