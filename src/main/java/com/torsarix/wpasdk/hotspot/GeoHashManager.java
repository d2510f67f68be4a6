/*
 * Maps device locations to geohash cells and decides whether the stored data for a cell needs
 * refreshing, with DatabaseHelper as its only store. isNecessaryToUpdate first clears both tables
 * when the stored precision differs from geoHashLength. It then encodes the location and compares
 * the cell's stored time with the expiration window.
 */
package com.torsarix.wpasdk.hotspot;

import android.location.Location;

import com.torsarix.wpasdk.model.GeoHash;

import java.util.List;

public class GeoHashManager {

    private DatabaseHelper databaseHelper;
    private int geoHashLength;
    /**
     * Compared against a difference of System.currentTimeMillis values, so it is in milliseconds.
     */
    private long geoHashTimeExpiration;

    public GeoHashManager(DatabaseHelper databaseHelper, final int geoHashLength, final long geoHashTimeExpiration) {
        this.databaseHelper = databaseHelper;
        this.geoHashLength = geoHashLength;
        this.geoHashTimeExpiration = geoHashTimeExpiration;
    }

    /**
     * Only the oldest row is inspected; a length mismatch there wipes hotspots and geohashes
     * alike.
     */
    private void cleanDatabaseIfNecessary() {
        GeoHash oldestGeoHash = databaseHelper.getOldestGeoHash();
        if (oldestGeoHash != null) {
            // Stored geohashes with another precision are no longer valid
            if (geoHashLength != oldestGeoHash.getGeohashid().length()) {
                databaseHelper.clearTables();
            }
        }
    }

    public List<GeoHash> getAllGeoHashes() {
        return databaseHelper.getAllGeoHashes();
    }

    public String getGeoHashIdInLocation(final Location location) {
        if (location == null) {
            return null;
        }

        // The third argument sets the cell id's length; a length of 5 yields a five-character id,
        // and longer ids mean smaller cells.
        return com.github.davidmoten.geo.GeoHash.encodeHash(location.getLatitude(), location.getLongitude(), geoHashLength);
    }

    public boolean isNecessaryToUpdate(final Location location) {
        cleanDatabaseIfNecessary();
        String geoHashId = getGeoHashIdInLocation(location);
        GeoHash geoHash = databaseHelper.getGeoHashByGeoHashId(geoHashId);
        long currentTime = System.currentTimeMillis();

        // True when the cell was never stored or is older than the window: time 1000, now 3601001
        // and expiration 3600000 give 3600001 > 3600000. A null location yields a null id, no row,
        // and therefore true.
        return geoHash == null || (currentTime - geoHash.getTime() > geoHashTimeExpiration);
    }
}
