/*
 * Turns map screen events into MapInteractor calls and reports each asynchronous outcome back to
 * MapCoverageView through Listener callbacks. The only state kept is the map configuration, cached
 * after its first successful load. getInitialLocation reads that cache, so it gives a meaningful
 * result only once getMapConfiguration has reported success. Tile loading, place search and place
 * selection each go to the interactor and come back as view updates.
 */
package com.torsarix.wifiapp.presenter.mapcoverage;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.util.LocationUtils;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

public class MapCoveragePresenterImp implements MapCoveragePresenter {

    private MapCoverageView mapView;
    private MapInteractor mapInteractor;
    /**
     * Null until loadMapConfiguration succeeds; a failed load leaves it null, so the next
     * getMapConfiguration call tries again.
     */
    private Configuration.Maps mMapConfiguration;

    @Inject
    public MapCoveragePresenterImp(MapCoverageView mapView,
                                   MapInteractor mapInteractor) {

        this.mapView = mapView;
        this.mapInteractor = mapInteractor;
    }


    @Override
    public void getMapConfiguration() {
        // Loads at most once per successful result: after a success, later calls skip the
        // interactor and report success straight away.
        if(mMapConfiguration==null){
            mapInteractor.loadMapConfiguration(new Listener<Configuration.Maps,Void>() {
                @Override
                public void onSuccess(Configuration.Maps mapObject) {
                    mMapConfiguration = mapObject;
                    mapView.onLoadConfigurationSuccess();
                }

                @Override
                public void onError(Void object) {
                    mapView.onLoadConfigurationFailure();
                }
            });
        }
        else{
            mapView.onLoadConfigurationSuccess();
        }
    }

    @Override
    public LatLng getInitialLocation() {
        // Passes the cached configuration as it is, which is null before the first successful
        // getMapConfiguration.
        return LocationUtils.getInitialLocation(mMapConfiguration);
    }

    @Override
    public void getTilesAndMarkers() {
        callInternetConnectionAndTilesUrl();
    }

    private void callInternetConnectionAndTilesUrl() {
        mapInteractor.getTilesAndMarkers(new Listener<String, Void>() {
            @Override
            public void onSuccess(String tilesUrl) {
                // Any earlier connection error is cleared before the overlay for the returned
                // tiles URL is added.
                mapView.hideInternetError();
                mapView.addTileOverlay(tilesUrl);
            }

            @Override
            public void onError(Void object) {
                mapView.showInternetError();
            }
        });
    }

    @Override
    public void onMarkerClicked(FonMarker marker) {
        mapView.dummyMarkerSelected();
    }

    @Override
    public void onMapClicked(boolean isDummyMarkerOnFallback) {
        // Only when the flag is false is the dummy marker selected; with the flag true a map click
        // changes nothing here.
        if (!isDummyMarkerOnFallback) {
            mapView.dummyMarkerSelected();
        }
    }

    @Override
    public void locationPermissionGranted() {

    }

    @Override
    public void onSearchTextChange(String searchText) {
        // The view is told a search has begun before the request goes out, and a request is made
        // for every text change, including an empty string.
        mapView.onSearchStart();
        mapInteractor.loadPlacesPredictions(searchText, new Listener<List<Place>, Void>() {
            @Override
            public void onSuccess(List<Place> listPlaces) {
                mapView.setPlaces(listPlaces);
            }

            @Override
            public void onError(Void aVoid) {

            }
        });
    }

    @Override
    public void onClickPlace(Place place) {
        // The place is saved to the cache before its details are requested; centering happens only
        // once the details arrive.
        mapInteractor.savePlaceToCache(place);
        mapInteractor.loadPlaceInfo(place, new Listener<PlaceInfo, Void>() {
            @Override
            public void onSuccess(PlaceInfo placeInfo) {
                mapView.centerOnPlaceSelected(placeInfo);
            }

            @Override
            public void onError(Void aVoid) {
            }
        });
    }

    @Override
    public void startGoogleApi() {
        mapInteractor.connectGoogleApi();
    }

    @Override
    public void stopGoogleApi() {
        mapInteractor.disconnectGoogleApi();
    }
}
