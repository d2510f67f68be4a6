// Stand-in for Google Play services (not usable under Robolectric): a polygon kept by the in-memory map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private final List<Polygon> map;

    /**
     * Made by GoogleMap.addPolygon; the list is the map's, which remove() takes it out of.
     */
    public Polygon(PolygonOptions options, List<Polygon> map) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        List<List<LatLng>> holes = new ArrayList<>();
        for (List<LatLng> hole : options.getHoles()) {
            holes.add(Collections.unmodifiableList(new ArrayList<>(hole)));
        }
        this.holes = Collections.unmodifiableList(holes);
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void remove() {
        map.remove(this);
    }
}
