package com.torsarix.wifiapp.model.repository.map;

import java.util.List;

/**
 * Hotspots of one map query and the cluster level they were asked at; level -1 means single
 * hotspots (no clustering).
 */
public class HotspotsResult {

    private final List<Hotspot> hotspots;
    private final int clusterLevel;

    public HotspotsResult(List<Hotspot> hotspots, int clusterLevel) {
        this.hotspots = hotspots;
        this.clusterLevel = clusterLevel;
    }

    public List<Hotspot> getHotspots() {
        return hotspots;
    }

    public int getClusterLevel() {
        return clusterLevel;
    }

    public boolean isCluster() {
        return clusterLevel != -1;
    }
}
