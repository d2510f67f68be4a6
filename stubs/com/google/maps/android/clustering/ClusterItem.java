// Stand-in for android-maps-utils (the served 0.5's ClusterItem also asks getTitle/getSnippet, which the code's items lack): an item that can be clustered on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();
}
