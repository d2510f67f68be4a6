// Stand-in for android-maps-utils (the served 0.5 has GeoJsonLayer only in another package): the stroke and fill that a GeoJsonLayer gives its polygons.
package com.google.maps.android.geojson;

public class GeoJsonPolygonStyle {

    private int strokeColor = 0xff000000;
    private float strokeWidth = 10f;
    private int fillColor = 0x00000000;

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    int getStrokeColor() {
        return strokeColor;
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    int getFillColor() {
        return fillColor;
    }
}
