/*
 * Items go into the algorithm, and nothing is drawn until cluster() runs. cluster() asks the
 * algorithm for groups at the camera's current zoom and gives them to the renderer, which replaces
 * its markers. Marker clicks are then traced back through the renderer's marker maps to a cluster
 * or an item. Callers must call cluster() after changing items.
 */
package com.torsarix.wifiapp.maps.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.torsarix.wifiapp.maps.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.torsarix.wifiapp.maps.clustering.view.DefaultClusterRenderer;

import java.util.Collection;

/**
 * Keeps the map's items, groups them with the algorithm at the camera's zoom and lets the renderer
 * draw the result: a marker per lone item and one per cluster. Clicks on those markers go to the
 * cluster and item click listeners. Clustering runs again when the zoom changes.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private NonHierarchicalDistanceBasedAlgorithm<T> algorithm;
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    /**
     * -1 lies below any camera zoom, so the first onCameraChange always triggers clustering.
     */
    private float previousZoom = -1;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // The old renderer receives an empty set first, so it removes all of its markers. The new
        // renderer shows nothing until cluster() runs again.
        this.renderer.onClustersChanged(java.util.Collections.<Cluster<T>>emptySet());
        this.renderer = renderer;
    }

    public void setAlgorithm(NonHierarchicalDistanceBasedAlgorithm<T> algorithm) {
        // Items are copied into the new algorithm before the swap so none are lost. Items the new
        // algorithm already held remain, and duplicates collapse in its item set.
        algorithm.addItems(this.algorithm.getItems());
        this.algorithm = algorithm;
    }

    public NonHierarchicalDistanceBasedAlgorithm<T> getAlgorithm() {
        return algorithm;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    public void clearItems() {
        // Like addItems and addItem, this changes only the algorithm's set. Markers on the map
        // stay until the next cluster().
        algorithm.clearItems();
    }

    public void addItems(Collection<T> items) {
        algorithm.addItems(items);
    }

    public void addItem(T item) {
        algorithm.addItem(item);
    }

    /**
     * Groups the items at the current zoom and redraws them.
     */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        // This is recorded so that onCameraChange can tell a zoom change from a pan.
        previousZoom = zoom;
        renderer.onClustersChanged(algorithm.getClusters(zoom));
    }

    public void onCameraChange(CameraPosition cameraPosition) {
        // This is an exact float comparison: any zoom difference reclusters, while a pan or tilt
        // at the same zoom does not.
        if (cameraPosition.zoom != previousZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cluster markers are looked up first. If the marker belongs to a cluster, the item lookup
        // is never reached.
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            // With no listener set, the click returns false, so the map applies its default marker
            // behaviour.
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        // A marker this renderer did not draw, such as one added elsewhere on the map, is left to
        // the map's default handling.
        return false;
    }
}
