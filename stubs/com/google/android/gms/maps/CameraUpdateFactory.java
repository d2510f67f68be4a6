// Stand-in for Google Play services (not usable under Robolectric): makes camera moves: to a position and zoom, or to fit bounds in the map area.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Target() {
            @Override
            public CameraPosition resolve(GoogleMap map) {
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        });
    }

    /**
     * The greatest zoom at which the bounds fit in the map area less padding pixels on each side,
     * centred on them. Like the real map, it needs a laid-out map view.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Target() {
            @Override
            public CameraPosition resolve(GoogleMap map) {
                int[] mapPadding = map.getPaddingPixels();
                int width = map.getViewWidth() - mapPadding[0] - mapPadding[2] - 2 * padding;
                int height = map.getViewHeight() - mapPadding[1] - mapPadding[3] - 2 * padding;
                if (width <= 0 || height <= 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                            + " Most likely, layout has not yet occured for the map view.");
                }
                double west = bounds.southwest.longitude;
                double lngSpan = bounds.northeast.longitude - west;
                if (lngSpan < 0) {
                    lngSpan += 360;
                }
                double north = Projection.y(bounds.northeast.latitude);
                double south = Projection.y(bounds.southwest.latitude);
                double unit = Projection.worldSize(0, map.getDensity());
                double zoom = GoogleMap.MAX_ZOOM;
                if (lngSpan > 0) {
                    zoom = Math.min(zoom, log2(width / (unit * lngSpan / 360)));
                }
                if (south - north > 0) {
                    zoom = Math.min(zoom, log2(height / (unit * (south - north))));
                }
                LatLng centre = new LatLng(Projection.latitude((north + south) / 2), west + lngSpan / 2);
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(centre, (float) zoom, current.tilt, current.bearing);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
