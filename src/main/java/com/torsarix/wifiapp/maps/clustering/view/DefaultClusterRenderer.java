package com.torsarix.wifiapp.maps.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.torsarix.wifiapp.maps.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws the clusters the ClusterManager hands over: a cluster of fewer than MIN_CLUSTER_SIZE items
 * as one marker per item, a bigger one as a single marker. Subclasses style the markers through the
 * onBefore...Rendered hooks (options before the marker is added) and the on...Rendered hooks (the
 * marker once added). Each change of clusters replaces every marker drawn before.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private boolean animateItems = true;

    private final Map<T, Marker> itemMarkers = new HashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /**
     * Markers are placed without animation here; the setting is kept for the subclasses.
     */
    public void setAnimateItems(boolean animateItems) {
        this.animateItems = animateItems;
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : markerItems.keySet()) {
            marker.remove();
        }
        for (Marker marker : markerClusters.keySet()) {
            marker.remove();
        }
        itemMarkers.clear();
        markerItems.clear();
        markerClusters.clear();

        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() < MIN_CLUSTER_SIZE) {
                for (T item : cluster.getItems()) {
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, markerOptions);
                    Marker marker = map.addMarker(markerOptions);
                    itemMarkers.put(item, marker);
                    markerItems.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            } else {
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, markerOptions);
                Marker marker = map.addMarker(markerOptions);
                markerClusters.put(marker, cluster);
                onClusterRendered(cluster, marker);
            }
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    /**
     * The marker drawn for a lone item, or null.
     */
    public Marker getMarker(T clusterItem) {
        return itemMarkers.get(clusterItem);
    }

    /**
     * The item a marker stands for, or null (also for a null marker).
     */
    public T getClusterItem(Marker marker) {
        return marker == null ? null : markerItems.get(marker);
    }

    /**
     * The cluster a marker stands for, or null.
     */
    public Cluster<T> getCluster(Marker marker) {
        return marker == null ? null : markerClusters.get(marker);
    }
}
