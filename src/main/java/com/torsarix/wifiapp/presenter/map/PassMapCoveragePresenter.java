/*
 * Declares what a pass-coverage map screen asks of its presenter: loading the map configuration,
 * tiles, markers and a country boundary, and reacting to map and marker taps.
 */
package com.torsarix.wifiapp.presenter.map;

import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.google.android.gms.maps.model.LatLng;

public interface PassMapCoveragePresenter {

    void onMapClicked(boolean markerSelected);

    void onMarkerClicked(FonMarker fonMarker);

    void getMapConfiguration();

    LatLng getInitialLocation();

    void getTilesAndMarkers();

    void getCountryBoundary(String coverageBoundary);
}
