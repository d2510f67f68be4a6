package com.torsarix.wifiapp.model.repository.map;

import java.util.Set;

/**
 * The coverage map's data: the tiles URL and the hotspots (or clusters) inside an area.
 */
public interface MapRepository {

    String getTilesUrl();

    void getHotspots(Double neLatitude, Double neLongitude, Double swLatitude, Double swLongitude,
                     float zoom, Set<String> availablesNetworkIds, HotspotsCallback callback);

    /**
     * Called on the main thread.
     */
    interface HotspotsCallback {
        void success(HotspotsResult hotspotsResult);

        void error(Exception e);
    }
}
