package com.torsarix.wifiapp.view.activity.map;

import com.google.maps.android.clustering.ClusterItem;

/**
 * Interface to customize {@link ClusterItem}
 */
public interface FonMarkerItem extends ClusterItem {

    /**
     * @return networkId hotspot is associated with
     */
    String getNetworkId();

    /**
     * @return count of hotspots into the cluster
     */
    int getClusterCount();

    /**
     * @return true if the hotspot has been already visited by the user, false otherwise
     */
    boolean isVisited();

    /**
     * @return the date when the hotspot was last visited
     */
    String getLastVisitedDate();

    /**
     * @return the cluster level of the fon marker
     */
    int fonClusterLevel();
}
