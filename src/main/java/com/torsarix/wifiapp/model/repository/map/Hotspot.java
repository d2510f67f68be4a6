package com.torsarix.wifiapp.model.repository.map;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the CartoDB hotspots query: a hotspot (lat, lon, network_id, metadata) or, when the
 * query clusters, a cluster centre with its hotspot count (c).
 */
public class Hotspot {

    private double lat;
    private double lon;
    @SerializedName("network_id")
    private String networkId;
    private String metadata;
    @SerializedName("c")
    private int clusterCount;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getMetadata() {
        return metadata;
    }

    public int getClusterCount() {
        return clusterCount;
    }
}
