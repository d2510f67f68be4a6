/*
 * Drives the pass-coverage map screen. Each request from the view is forwarded to MapInteractor or
 * GetBoundaryUseCase with an anonymous listener, and that listener's branches call back into
 * PassMapCoverageView. The map configuration is the only state kept: getMapConfiguration caches
 * it, and getInitialLocation and onMarkerClicked read that cache, so they should follow a
 * successful configuration load. Every error path still updates the view, either through a failure
 * callback or by passing a null value.
 */
package com.torsarix.wifiapp.presenter.map;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.map.GetBoundaryUseCase;
import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.LocationUtils;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageView;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public class PassMapCoveragePresenterImpl extends FonsiePresenter implements PassMapCoveragePresenter {

    private static final String TAG = MapPresenter.class.getCanonicalName();

    private PassMapCoverageView passMapCoverageView;
    private MapInteractor mapInteractor;

    /**
     * Stays null until the first successful loadMapConfiguration; an error leaves it null, so the
     * next getMapConfiguration call tries the load again.
     */
    private Configuration.Maps mMapConfiguration;
    private GetBoundaryUseCase getBoundaryUseCase;

    @Inject
    public PassMapCoveragePresenterImpl(PassMapCoverageView passMapCoverageView,
                                        MapInteractor mapInteractor,
                                        GetBoundaryUseCase getBoundaryUseCase) {
        this.passMapCoverageView = passMapCoverageView;
        this.mapInteractor = mapInteractor;
        this.getBoundaryUseCase = getBoundaryUseCase;
    }

    @Override
    public void getMapConfiguration() {
        // Loads only once: once a configuration is cached, later calls report success immediately
        // without calling the interactor.
        if (mMapConfiguration == null) {
            mapInteractor.loadMapConfiguration(new Listener<Configuration.Maps, Void>() {
                @Override
                public void onSuccess(Configuration.Maps mapObject) {
                    mMapConfiguration = mapObject;
                    passMapCoverageView.onLoadConfigurationSuccess();
                }

                @Override
                public void onError(Void object) {
                    passMapCoverageView.onLoadConfigurationFailure();
                }
            });
        } else {
            passMapCoverageView.onLoadConfigurationSuccess();
        }
    }

    @Override
    public LatLng getInitialLocation() {
        // Reads the cached configuration without loading it; if getMapConfiguration has not
        // succeeded yet, this passes null to LocationUtils.
        return LocationUtils.getInitialLocation(mMapConfiguration);
    }

    @Override
    public void getTilesAndMarkers() {
        mapInteractor.getTilesAndMarkers(new Listener<String, Void>() {
            @Override
            public void onSuccess(String tilesUrl) {
                // Clears any earlier internet error before drawing, so a successful retry removes
                // the message left by a prior failure.
                passMapCoverageView.hideInternetError();
                passMapCoverageView.addTileOverlay(tilesUrl);
            }

            @Override
            public void onError(Void object) {
                passMapCoverageView.showInternetError();
            }
        });
    }

    @Override
    public void getCountryBoundary(String coverageBoundary) {
        // The loading animation starts before the use case runs and is stopped in each of the
        // three listener branches below, so every outcome ends it.
        passMapCoverageView.startAnimationLoading();
        getBoundaryUseCase.run(this, coverageBoundary, new FonsieUseCase.Listener<String, String>() {
            @Override
            public void onSuccess(String countryBoundary) {
                passMapCoverageView.addBoundary(countryBoundary);
                passMapCoverageView.stopAnimationLoading();
            }

            @Override
            public void onError(String error) {
                // On error a null boundary is sent, so the view receives the same addBoundary call
                // on every path instead of a separate failure callback.
                passMapCoverageView.addBoundary(null);
                passMapCoverageView.stopAnimationLoading();
            }

            // This path logs, then handles the exception like an error.
            @Override
            public void onException(Exception exception) {
                FonLogger.e("PassMapCoveragePresenterImpl", "getCountryBoundary", exception);
                passMapCoverageView.addBoundary(null);
                passMapCoverageView.stopAnimationLoading();
            }
        });
    }

    @Override
    public void onMarkerClicked(final FonMarker fonMarker) {
        FonLogger.i(TAG, "PRESENTER onMarkerClicked");
        // Passes the cached configuration, which is null if it was never loaded; on error the
        // marker is still shown as selected, with a null SSID.
        mapInteractor.getInfoFromMarker(fonMarker, mMapConfiguration, new Listener<String, Void>() {
            @Override
            public void onSuccess(String ssid) {
                passMapCoverageView.showMarkerSelected(fonMarker, ssid);
            }

            @Override
            public void onError(Void object) {
                passMapCoverageView.showMarkerSelected(fonMarker, null);
            }
        });
        FonLogger.i(TAG, "END PRESENTER onMarkerClicked");
    }

    @Override
    public void onMapClicked(boolean markerSelected) {
        FonLogger.i(TAG, "PRESENTER onMapClicked");
        // A tap that arrives while a marker is selected keeps the selection shown; only a tap with
        // markerSelected false hides it.
        if (!markerSelected) {
            passMapCoverageView.hideMarkerSelected();
        }
        FonLogger.i(TAG, "END PRESENTER onMapClicked");
    }
}
