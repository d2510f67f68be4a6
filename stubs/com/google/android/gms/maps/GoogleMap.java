// Stand-in for Google Play services (not usable under Robolectric): an in-memory map that keeps the camera, markers, polylines, polygons and tile overlays the code sets (nothing is drawn) and calls back its listeners through the main looper.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /**
         * True when the click was handled; false lets the map centre on the marker and show its
         * info window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** Size in dp of the default marker image, used to hit-test markers without an icon. */
    private static final float DEFAULT_MARKER_WIDTH_DP = 27f;
    private static final float DEFAULT_MARKER_HEIGHT_DP = 43f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int[] padding = new int[4];
    private boolean cameraChangePending;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private Marker infoWindowMarker;
    private final Marker.Host markerHost = new MarkerHost();

    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private boolean myLocationEnabled;
    private Location myLocation;
    private final List<android.location.LocationListener> myLocationListeners = new ArrayList<>();
    private boolean paused;
    private boolean destroyed;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /****************************************************************************
     * Camera
     ****************************************************************************/

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, getViewWidth(), getViewHeight(), padding, getDensity());
    }

    /**
     * Zoom is kept within [2, 21] and latitude within the Web-Mercator range.
     */
    public void moveCamera(CameraUpdate update) {
        setCamera(update.resolve(this));
    }

    /**
     * The camera lands at once: no frames are drawn in between.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * Nothing is drawn, so the map counts as loaded at the next turn of the main looper.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private void setCamera(CameraPosition position) {
        double latitude = Math.max(-Projection.MAX_LATITUDE, Math.min(Projection.MAX_LATITUDE, position.target.latitude));
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(new LatLng(latitude, position.target.longitude), zoom, position.tilt, position.bearing);
        // One call back for moves made in a row, with the camera where they end.
        if (!cameraChangePending) {
            cameraChangePending = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cameraChangePending = false;
                    if (!destroyed && onCameraChangeListener != null) {
                        onCameraChangeListener.onCameraChange(camera);
                    }
                }
            });
        }
    }

    /****************************************************************************
     * Shapes and markers
     ****************************************************************************/

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerHost);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay tileOverlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(tileOverlay);
        return tileOverlay;
    }

    /** What the map holds, oldest first (the real map can't list these; tests read them here). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    public List<TileOverlay> getTileOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(tileOverlays));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private final class MarkerHost implements Marker.Host {

        /**
         * One info window at a time; the adapter, when set, builds its view as the real map does
         * before drawing it.
         */
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) {
                return;
            }
            if (infoWindowAdapter != null) {
                if (infoWindowAdapter.getInfoWindow(marker) == null) {
                    infoWindowAdapter.getInfoContents(marker);
                }
            } else if (marker.getTitle() == null) {
                return;
            }
            infoWindowMarker = marker;
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }

        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }
    }

    /****************************************************************************
     * Gestures (from MapView)
     ****************************************************************************/

    /**
     * A tap on the view: the topmost marker whose image covers the point is clicked; a tap
     * elsewhere closes the info window.
     */
    void onTap(float x, float y) {
        if (destroyed) {
            return;
        }
        Projection projection = getProjection();
        float density = getDensity();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point anchor = projection.toScreenLocation(marker.getPosition());
            Bitmap image = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            float width = image != null ? image.getWidth() : DEFAULT_MARKER_WIDTH_DP * density;
            float height = image != null ? image.getHeight() : DEFAULT_MARKER_HEIGHT_DP * density;
            float left = anchor.x - marker.getAnchorU() * width;
            float top = anchor.y - marker.getAnchorV() * height;
            if (x >= left && x <= left + width && y >= top && y <= top + height) {
                onMarkerTapped(marker);
                return;
            }
        }
        infoWindowMarker = null;
    }

    private void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (markers.contains(marker)) {
            animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
            marker.showInfoWindow();
        }
    }

    /**
     * A drag moves the map with the finger when scroll gestures are on.
     */
    void onScroll(float dx, float dy) {
        if (destroyed || !uiSettings.isScrollGesturesEnabled()) {
            return;
        }
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(centre.x - dx), Math.round(centre.y - dy)));
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
    }

    /****************************************************************************
     * My location (from Android's LocationManager)
     ****************************************************************************/

    public void setMyLocationEnabled(boolean enabled) {
        // Nothing here checks for a location permission, unlike the real map, which throws a
        // SecurityException when the app lacks both the fine and the coarse location permission.
        myLocationEnabled = enabled;
        updateMyLocationRequests();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /**
     * The latest fix of the my-location layer; null while the layer is off or has no fix.
     */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
        updateMyLocationRequests();
    }

    void destroy() {
        destroyed = true;
        updateMyLocationRequests();
    }

    /**
     * While the layer is on and the view resumed, the GPS and network providers feed it, starting
     * with the newest fix they already hold.
     */
    private void updateMyLocationRequests() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean wanted = myLocationEnabled && !paused && !destroyed;
        if (!wanted) {
            for (android.location.LocationListener listener : myLocationListeners) {
                locationManager.removeUpdates(listener);
            }
            myLocationListeners.clear();
            return;
        }
        if (!myLocationListeners.isEmpty()) {
            return;
        }
        Location newest = null;
        List<String> existing = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!existing.contains(provider)) {
                continue;
            }
            android.location.LocationListener listener = new MyLocationListener();
            myLocationListeners.add(listener);
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            final Location first = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!myLocationListeners.isEmpty() && myLocation == null) {
                        onMyLocation(first);
                    }
                }
            });
        }
    }

    private void onMyLocation(Location location) {
        myLocation = location;
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    private final class MyLocationListener implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationListeners.contains(this)) {
                onMyLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /****************************************************************************
     * The view
     ****************************************************************************/

    private Context getContext() {
        return mapView.getContext();
    }

    int getViewWidth() {
        return mapView.getWidth();
    }

    int getViewHeight() {
        return mapView.getHeight();
    }

    int[] getPaddingPixels() {
        return padding.clone();
    }

    float getDensity() {
        return mapView.getResources().getDisplayMetrics().density;
    }
}
