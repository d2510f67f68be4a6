package com.torsarix.wifiapp.model.entity;

import java.io.Serializable;

/**
 * Where the coverage map of a pass opens: centre and zoom, taken from the passes configuration.
 */
public class PassCoveragePosition implements Serializable {

    private double lat;
    private double lon;
    private double zoom;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }
}
