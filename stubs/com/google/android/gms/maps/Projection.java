// Stand-in for Google Play services (not usable under Robolectric): turns map positions into view pixels and back for one camera and view size, with Web-Mercator maths (the world is 256 dp wide at zoom 0, doubling with each level; no tilt or bearing).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final double worldSize;

    /**
     * The map area is the view less its padding; the camera target sits at its centre.
     */
    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.left = padding[0];
        this.top = padding[1];
        this.right = width - padding[2];
        this.bottom = height - padding[3];
        this.worldSize = worldSize(camera.zoom, density);
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Longitude to a fraction of the world's width from its west edge. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a fraction of the world's height from its north edge. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private double centreX() {
        return (left + right) / 2.0;
    }

    private double centreY() {
        return (top + bottom) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = (x(location.longitude) - x(camera.target.longitude)) * worldSize;
        // The nearer copy of the world when it repeats sideways.
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double dy = (y(location.latitude) - y(camera.target.latitude)) * worldSize;
        return new Point((int) Math.round(centreX() + dx), (int) Math.round(centreY() + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    private LatLng fromScreen(double px, double py) {
        double x = x(camera.target.longitude) + (px - centreX()) / worldSize;
        double y = y(camera.target.latitude) + (py - centreY()) / worldSize;
        return new LatLng(latitude(Math.max(0, Math.min(1, y))), longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreen(left, top);
        LatLng farRight = fromScreen(right, top);
        LatLng nearLeft = fromScreen(left, bottom);
        LatLng nearRight = fromScreen(right, bottom);
        double west = nearLeft.longitude;
        double east = nearRight.longitude;
        if (right - left >= worldSize) {
            // Every longitude is in view.
            west = -180;
            east = Math.nextDown(180.0);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west), new LatLng(farLeft.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
