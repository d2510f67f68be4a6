/*
 * Contract between the map coverage screen and its presenter: the view forwards marker, map,
 * search and place clicks here, asks for map configuration, initial location and tile data, and
 * starts or stops the Google API connection.
 */
package com.torsarix.wifiapp.presenter.mapcoverage;

import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.google.android.gms.maps.model.LatLng;

public interface MapCoveragePresenter {

    void onMarkerClicked(FonMarker marker);

    void onMapClicked(boolean isDummyMarkerOnFallback);

    void onSearchTextChange(String searchText);

    void onClickPlace(Place place);

    void getMapConfiguration();

    LatLng getInitialLocation();

    void getTilesAndMarkers();

    void locationPermissionGranted();

    void startGoogleApi();

    void stopGoogleApi();
}
