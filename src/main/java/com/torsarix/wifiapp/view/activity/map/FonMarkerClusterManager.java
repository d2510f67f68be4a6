package com.torsarix.wifiapp.view.activity.map;

import android.content.Context;
import android.location.Location;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.maps.clustering.ClusterManager;
import com.torsarix.wifiapp.maps.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Custom {@link ClusterManager} which holds the initial fon markers and
 * delegates them to a custom {@link FonClusterRenderer} to display them
 */
public class FonMarkerClusterManager<T extends FonMarkerItem> extends ClusterManager<T> {

    /**
     * Walking estimates above this many minutes are shown in kilometres instead. At 80 m per
     * minute, 15 minutes is 1200 m.
     */
    private static final float MAX_MIN_WALKING = 15;
    private static final float METER_PER_MINUTE = 80;
    private static final int DISTANCE_CLUSTER_IN_DP = 50;

    private Context context;
    private GoogleMap googleMap;
    private FonClusterRenderer<T> fonClusterRenderer;
    /**
     * Items added with addAsClusterItem false are kept only here. They are never clustered and are
     * drawn only by addMarkers.
     */
    private Set<T> fonMarkerItems = new HashSet<>();
    /**
     * Maps each marker drawn by addMarkers back to its item, so a click can be resolved to that
     * item.
     */
    private Map<Marker, T> markersMap = new HashMap<>();

    /**
     * @param isSharingUser true if the current user is sharing or not a hotspot,
     *                      false otherwise
     */
    public FonMarkerClusterManager(Context context, GoogleMap googleMap,
            Set<String> availableNetworkIds, boolean isSharingUser,
            FonClusterRenderer.Listener<T> clusterRendererListener) {
        super(context, googleMap);
        this.context = context;
        this.googleMap = googleMap;
        this.fonClusterRenderer =
                new FonClusterRenderer<>(context, googleMap, availableNetworkIds, isSharingUser,
                        this, clusterRendererListener);
        setRenderer(fonClusterRenderer);
        // The same renderer draws the clusters and receives both kinds of click.
        setOnClusterClickListener(fonClusterRenderer);
        setOnClusterItemClickListener(fonClusterRenderer);

        NonHierarchicalDistanceBasedAlgorithm<T> algorithm =
                new NonHierarchicalDistanceBasedAlgorithm<T>();
        // Cluster items closer than 50 dp on screen are merged into one cluster.
        algorithm.setMaxDistanceAtZoom(DISTANCE_CLUSTER_IN_DP);

        setAlgorithm(algorithm);
    }

    @Override
    public void clearItems() {
        super.clearItems();
    }

    /**
     * Adds collection of items to the map.
     *
     * @param addAsClusterItem if true the item will be added as cluster item, which
     *                         means it can be rendered as a cluster if the number of
     *                         points is hight enough.
     */
    public void addItems(Collection<T> items, boolean addAsClusterItem) {
        if (addAsClusterItem) {
            super.addItems(items);
        } else {
            // Being a set, an item already held (by equals/hashCode) is not added twice.
            fonMarkerItems.addAll(items);
        }
    }

    /**
     * Adds a single item to the map.
     *
     * @param addAsClusterItem if true the item will be added as cluster item, which
     *                         means it can be rendered as a cluster if the number of
     *                         points is hight enough.
     */
    public void addItem(T myItem, boolean addAsClusterItem) {
        if (addAsClusterItem) {
            super.addItem(myItem);
        } else {
            fonMarkerItems.add(myItem);
        }
    }

    /**
     * Adds to the map the markers that aren't cluster items and lie in the visible region
     */
    public void addMarkers() {
        // Only items inside the current viewport get a marker. Each call removes the markers drawn
        // by the previous call, then draws a new marker for every visible item and records it.
        for (Marker oldMarker : markersMap.keySet()) {
            oldMarker.remove();
        }
        markersMap.clear();
        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        LatLngBounds bounds = visibleRegion.latLngBounds;
        for (T fonMarkerItem : fonMarkerItems) {
            if (bounds.contains(fonMarkerItem.getPosition())) {
                Marker marker = fonClusterRenderer.addFonMarker(fonMarkerItem);
                markersMap.put(marker, fonMarkerItem);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The item is null for any marker not created by addMarkers, such as cluster markers. It
        // is passed on anyway.
        fonClusterRenderer.onFonMarkerClick(marker, markersMap.get(marker));
        return super.onMarkerClick(marker);
    }

    /**
     * Removes all markers from the map
     */
    public void hideAllMarkers() {
        // An empty cluster set makes the renderer treat every cluster as gone.
        fonClusterRenderer.onClustersChanged(new HashSet<>());
    }

    /**
     * Removes the selected marker from the map
     */
    public void removeMarkerSelected() {
        fonClusterRenderer.removeMarkerSelected(
                fonClusterRenderer.getClusterItem(getMarkerSelected()));
    }

    /**
     * @return the marker currently selected
     */
    public Marker getMarkerSelected() {
        return fonClusterRenderer.getMarkerSelected();
    }

    /**
     * Refresh available networks ids.
     *
     * @param availableNetworkIds new network ids
     */
    public void updateAvailableNetworkIds(Set<String> availableNetworkIds) {
        fonClusterRenderer.updateAvailableNetworkIds(availableNetworkIds);
    }

    /**
     * Analyze the closest hotspot from the given position
     */
    public DistanceHotspot getDistanceHotspot(LatLng myLatLng) {
        // Only items held by the clustering algorithm are searched. Non-cluster items in
        // fonMarkerItems are never considered.
        float minDistanceMeters = Float.MAX_VALUE;
        T nearestFonMarker = null;
        // distanceBetween writes the distance in metres to index 0 and the initial bearing to
        // index 1.
        float[] myDistanceResults = new float[2];
        for (T fonMarker : getAlgorithm().getItems()) {
            Location.distanceBetween(myLatLng.latitude, myLatLng.longitude,
                    fonMarker.getPosition().latitude, fonMarker.getPosition().longitude,
                    myDistanceResults);
            if (myDistanceResults[0] < minDistanceMeters) {
                minDistanceMeters = myDistanceResults[0];
                nearestFonMarker = fonMarker;
            }
        }
        final DistanceHotspot distanceHotspot;
        // With no items, the result has a null marker, the text "-" and -1 for both values.
        if (nearestFonMarker == null) {
            distanceHotspot = new DistanceHotspot(null, "-", -1f, -1f);
        } else {
            // Example: 1000 m gives 12.5 min and shows "12 min". 2000 m gives 25 min and shows "2
            // km".
            float minWalking = minDistanceMeters / METER_PER_MINUTE;
            final String sDistanceMessage;
            if (minWalking > MAX_MIN_WALKING) {
                // The cast truncates, so anything from 1200 m to 1999 m shows "1 km".
                sDistanceMessage =
                        (int) (minDistanceMeters / 1000) + " " + context.getResources().getString(R.string.km);
            } else {
                sDistanceMessage = (int) (minWalking) + " " + context.getResources().getString(R.string.min);
            }
            // DistanceHotspot is an inner class, so it must be created through an instance of this
            // manager.
            distanceHotspot =
                    get(nearestFonMarker, sDistanceMessage, minDistanceMeters, minWalking);
        }
        return distanceHotspot;
    }

    /**
     * @return a new instance with the specified args
     */
    public DistanceHotspot get(T fonMarker, String message, float meters,
            float walkingMinEstimation) {
        return new DistanceHotspot(fonMarker, message, meters, walkingMinEstimation);
    }

    /**
     * Analysis of the nearest hotspot from current position
     */
    public class DistanceHotspot {

        private T fonMarker;
        private String message;
        private float meters;
        private float walkingMinEstimation;

        /**
         * A null fonMarker means no hotspot was found; meters and walkingMinEstimation are then
         * -1.
         */
        public DistanceHotspot(T fonMarker, String message, float meters,
                float walkingMinEstimation) {
            this.fonMarker = fonMarker;
            this.message = message;
            this.meters = meters;
            this.walkingMinEstimation = walkingMinEstimation;
        }

        public T getFonMarker() {
            return fonMarker;
        }

        public String getMessage() {
            return message;
        }

        public float getMeters() {
            return meters;
        }

        public float getWalkingMinEstimation() {
            return walkingMinEstimation;
        }
    }
}
