/*
 * Declares the map screen's operations: map configuration, tiles URL, pass-buy reminder state,
 * marker labels, place search and caching, the Places connection and the app version check.
 * Results come back through Listener or MapListener callbacks rather than return values, so a
 * caller must not expect data to be ready when a method returns.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.presenter.map.MapListener;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;

import java.util.List;

public interface MapInteractor {

    void loadMapConfiguration(Listener<Configuration.Maps, Void> idParse);

    void getTilesAndMarkers(Listener<String, Void> tilesAndMarkers);

    void loadPassBuyWindowsState(MapListener mapListener);

    void getInfoFromMarker(FonMarker fonMarker, Configuration.Maps mapConfiguration, Listener<String, Void> listener);

    void savePlaceToCache(Place place);

    void loadPlacesPredictions(String search, Listener<List<Place>, Void> listener);

    void loadPlaceInfo(Place place, Listener<PlaceInfo, Void> listener);

    void connectGoogleApi();

    void disconnectGoogleApi();

    void checkAppVersion(Listener<Boolean, Void> listener);

    void disablePassBuyWindow();
}
