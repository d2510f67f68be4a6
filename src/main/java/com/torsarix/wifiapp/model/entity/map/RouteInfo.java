package com.torsarix.wifiapp.model.entity.map;

import java.util.HashMap;
import java.util.List;

/**
 * A route to a hotspot: its points (each a map with "lat" and "lng"), total time and distance as
 * the routes service words them, and how it is travelled.
 */
public class RouteInfo {

    public enum TravelMode {
        DRIVING, WALKING
    }

    private final List<HashMap<String, String>> route;
    private final String totalTime;
    private final String totalDistance;
    private final TravelMode travelMode;

    public RouteInfo(List<HashMap<String, String>> route, String totalTime, String totalDistance, TravelMode travelMode) {
        this.route = route;
        this.totalTime = totalTime;
        this.totalDistance = totalDistance;
        this.travelMode = travelMode;
    }

    public List<HashMap<String, String>> getRoute() {
        return route;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public TravelMode getTravelMode() {
        return travelMode;
    }
}
