// Stand-in for Google Play services (not usable under Robolectric): a polyline kept by the in-memory map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Polyline> map;

    /**
     * Made by GoogleMap.addPolyline; the list is the map's, which remove() takes it out of.
     */
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.width = options.getWidth();
        this.color = options.getColor();
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        map.remove(this);
    }
}
