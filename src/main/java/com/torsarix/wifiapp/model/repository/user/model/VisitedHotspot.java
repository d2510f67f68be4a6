package com.torsarix.wifiapp.model.repository.user.model;

import java.util.List;

/**
 * A hotspot the user has connected to, shown with the date of the last connection on the map.
 * Two are equal when they are at the same coordinates.
 */
public class VisitedHotspot {

    private double latitude;
    private double longitude;
    private List<String> networkIds;
    private String timestamp;

    public VisitedHotspot(double latitude, double longitude, List<String> networkIds, String timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.networkIds = networkIds;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<String> getNetworkIds() {
        return networkIds;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VisitedHotspot other = (VisitedHotspot) o;
        return Double.compare(other.latitude, latitude) == 0 && Double.compare(other.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }
}
