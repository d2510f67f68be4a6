/*
 * Declares the display commands the coverage screen accepts, namely connectivity error, tile
 * overlay, dummy marker focus, centering on a place and search results, along with MapListener
 * callbacks.
 */
package com.torsarix.wifiapp.view.fragment.mapcoverage;

import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.presenter.map.MapListener;

import java.util.List;

public interface MapCoverageView extends MapListener {

    void showInternetError();
    void hideInternetError();

    void addTileOverlay(String urlCartoDbTiles);

    void dummyMarkerSelected();

    void centerOnPlaceSelected(PlaceInfo selectedPlace);

    void setPlaces(List<Place> places);
}
