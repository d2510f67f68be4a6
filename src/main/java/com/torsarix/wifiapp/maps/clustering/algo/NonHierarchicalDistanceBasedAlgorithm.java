package com.torsarix.wifiapp.maps.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the items that lie close together on the screen at a zoom level, with no hierarchy
 * between levels. Positions are projected to the map's square world (Mercator, 0..1 on each side);
 * at zoom z that world is 256 * 2^z dp wide, so the maximum distance in dp becomes a distance in
 * world units. Taking the items in the order they were added, each item not yet taken starts a
 * cluster and takes every free item within that distance on both axes (a square around it); the
 * cluster stands at the mean position of its items.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> {

    private static final int WORLD_SIZE_DP = 256;

    private final Set<T> items = new LinkedHashSet<>();
    private int maxDistanceAtZoom = 100;

    public void addItem(T item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public void addItems(Collection<T> newItems) {
        synchronized (items) {
            items.addAll(newItems);
        }
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    public void removeItem(T item) {
        synchronized (items) {
            items.remove(item);
        }
    }

    /**
     * @param maxDistance distance on the screen, in dp, below which items are grouped
     */
    public void setMaxDistanceAtZoom(int maxDistance) {
        this.maxDistanceAtZoom = maxDistance;
    }

    public Collection<T> getItems() {
        synchronized (items) {
            return Collections.unmodifiableCollection(new ArrayList<>(items));
        }
    }

    public Set<? extends Cluster<T>> getClusters(double zoom) {
        double span = maxDistanceAtZoom / (WORLD_SIZE_DP * Math.pow(2, Math.floor(zoom)));

        List<T> snapshot;
        synchronized (items) {
            snapshot = new ArrayList<>(items);
        }
        // the items by grid cell of side span, so only the nine cells around an item are searched
        Map<Long, List<Integer>> grid = new HashMap<>();
        double[][] points = new double[snapshot.size()][];
        for (int i = 0; i < snapshot.size(); i++) {
            points[i] = project(snapshot.get(i).getPosition());
            long key = cellKey((long) Math.floor(points[i][0] / span), (long) Math.floor(points[i][1] / span));
            List<Integer> cell = grid.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                grid.put(key, cell);
            }
            cell.add(i);
        }

        Set<StaticCluster<T>> clusters = new HashSet<>();
        boolean[] taken = new boolean[snapshot.size()];
        for (int i = 0; i < snapshot.size(); i++) {
            if (taken[i]) {
                continue;
            }
            List<T> clusterItems = new ArrayList<>();
            long cellX = (long) Math.floor(points[i][0] / span);
            long cellY = (long) Math.floor(points[i][1] / span);
            for (long x = cellX - 1; x <= cellX + 1; x++) {
                for (long y = cellY - 1; y <= cellY + 1; y++) {
                    List<Integer> cell = grid.get(cellKey(x, y));
                    if (cell == null) {
                        continue;
                    }
                    for (int j : cell) {
                        if (!taken[j] && Math.abs(points[j][0] - points[i][0]) <= span
                                && Math.abs(points[j][1] - points[i][1]) <= span) {
                            taken[j] = true;
                            clusterItems.add(snapshot.get(j));
                        }
                    }
                }
            }
            clusters.add(new StaticCluster<>(clusterItems));
        }
        return clusters;
    }

    private static long cellKey(long x, long y) {
        return (x << 32) ^ (y & 0xffffffffL);
    }

    /**
     * Mercator projection to the unit square: x grows eastwards, y southwards.
     */
    private static double[] project(LatLng latLng) {
        double x = latLng.longitude / 360 + 0.5;
        double sinLatitude = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
        return new double[]{x, y};
    }

    /**
     * A group of items, placed at their mean position.
     */
    static class StaticCluster<T extends ClusterItem> implements Cluster<T> {

        private final List<T> clusterItems;
        private final LatLng position;

        StaticCluster(List<T> clusterItems) {
            this.clusterItems = clusterItems;
            double latitude = 0;
            double longitude = 0;
            for (T item : clusterItems) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            this.position = new LatLng(latitude / clusterItems.size(), longitude / clusterItems.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return clusterItems;
        }

        @Override
        public int getSize() {
            return clusterItems.size();
        }
    }
}
