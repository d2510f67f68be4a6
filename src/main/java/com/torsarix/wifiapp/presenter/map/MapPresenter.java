/*
 * Drives a map screen by turning view events into calls on interactors and use cases, then passing
 * their callback results back to the MapView. State kept between calls includes the cached map
 * configuration, the available and pending network ID sets, a per-country cache of pass prices,
 * and a flag showing that the auto-connect state was loaded. Some calls depend on order:
 * getInitialLocation and onMarkerClicked pass mMapConfiguration on, and it stays null until
 * getMapConfiguration succeeds. onAutoConnectClick does nothing until getAutoConnectState has run,
 * and getPassBuyWindowsState only sees network ID sets that the load methods or onMarkerClicked
 * have already filled.
 */
package com.torsarix.wifiapp.presenter.map;

import android.location.Location;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.map.GetMapDistancesUseCase;
import com.torsarix.wifiapp.interactor.map.GetMinPriceUseCase;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase;
import com.torsarix.wifiapp.interactor.map.GetScanUseCase;
import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassPrice;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.map.RouteInfo;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.LocationUtils;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.torsarix.wifiapp.view.fragment.map.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MapPresenter extends FonsiePresenter {

    private final static String TAG = MapPresenter.class.getCanonicalName();

    /** HashSet containing shared network IDs */
    private final static Set<String> SHARING_NETWORK_IDS_SET = new HashSet<String>(
            Arrays.asList("FonBGM:BE", "FonBT:GB", "FonCNT:ES", "Fon:DE", "FonHT:HR", "FonJT:JE", "FonKPN:NL", "FonMAT:HU", "FonMTS:RU", "FonMWE:ZA", "FonNET:PL",
                    "FonOIB:BR", "FonOTE:GR", "FonPW:ES", "FonRTC:RO", "FonSBM:JP", "FonSFR:FR", "FonTEL:AU", "FonZON:PT", "FonJAP:JP", "FonWG:JP", "VodESP:ES",
                    "VodITA:IT", "FonTTN:TR", "FonEPT:LU", "FonNP:CH" ));

    private MapInteractor mapInteractor;
    private CheckLocationInteractor checkLocationInteractor;
    private SettingsInteractor settingsInteractor;
    private UserDatasource userDatasource;
    private GetMinPriceUseCase getMinPriceUseCase;
    private GetPromoPassUseCase getPromoPassUseCase;
    private GetMapDistancesUseCase getMapDistancesUseCase;
    private GetScanUseCase getScanUseCase;
    private ActivatePassUseCase activatePassUseCase;

    private FonSdkManager fonSdkManager;

    /**
     * Pass prices per country code. It is null until the first GetMinPriceUseCase callback creates
     * it, and it is handed to every later run as part of the input. A country that reported
     * NO_PASSES is stored with an empty list rather than left out.
     */
    private HashMap<String, List<PassPrice>> countryPasses;

    private MapView mapView;
    /**
     * Null until a successful getMapConfiguration. Once set, it is never reloaded or cleared.
     */
    private Configuration.Maps mMapConfiguration;
    /**
     * Set by getAutoConnectState. Until then onAutoConnectClick ignores clicks and saves nothing.
     */
    private boolean autoConnectInitialized = false;

    /**
     * Null until loadAvailableNetworkIds runs. getPassBuyWindowsState treats null the same as a
     * non-empty set.
     */
    private Set<String> availableNetworkIds;
    private Set<String> pendingNetworkIds;

    /**
     * Filled by field injection after the constructor has finished, so it cannot be used inside
     * the constructor. Only getWelcomePromoPass reads it.
     */
    @Inject DeviceRepository deviceRepository;

    /**
     * Only stores the collaborators. No loading or subscription starts here.
     */
    @Inject
    public MapPresenter(MapView mapView, MapInteractor mapInteractor,
                        CheckLocationInteractor checkLocationInteractor, SettingsInteractor settingsInteractor,
                        UserDatasource userDatasource, GetMinPriceUseCase getMinPriceUseCase,
                        GetPromoPassUseCase getPromoPassUseCase, GetMapDistancesUseCase getMapDistancesUseCase,
                        GetScanUseCase getScanUseCase, ActivatePassUseCase activatePassUseCase, FonSdkManager fonSdkManager) {
        this.mapView = mapView;
        this.mapInteractor = mapInteractor;
        this.checkLocationInteractor = checkLocationInteractor;
        this.settingsInteractor = settingsInteractor;
        this.userDatasource = userDatasource;
        this.getMinPriceUseCase = getMinPriceUseCase;
        this.getPromoPassUseCase = getPromoPassUseCase;
        this.getMapDistancesUseCase = getMapDistancesUseCase;
        this.getScanUseCase = getScanUseCase;
        this.activatePassUseCase = activatePassUseCase;
        this.fonSdkManager = fonSdkManager;
    }

    /**
     * Loads the user's available IDs and, for a sharing user, adds every fixed sharing ID to that
     * same returned set, so the datasource must return a mutable set. Because it is a set, IDs the
     * user already has are not duplicated. For example, a sharing user with {"Fon:DE"} ends up
     * with "Fon:DE" once plus the other sharing IDs. A sharing user's result is therefore never
     * empty.
     */
    public Set<String> loadAvailableNetworkIds() {
        boolean sharing = userDatasource.loadIsSharingUser();
        availableNetworkIds = userDatasource.loadNetworkIds(true);
        if (sharing) {
            availableNetworkIds.addAll(SHARING_NETWORK_IDS_SET);
        }

        return availableNetworkIds;
    }

    /**
     * Loads the pending IDs, meaning loadNetworkIds with false, and keeps them for onMarkerClicked
     * and getPassBuyWindowsState.
     */
    public Set<String> loadPendingNetworkIds() {
        pendingNetworkIds = userDatasource.loadNetworkIds(false);
        return pendingNetworkIds;
    }

    /**
     * MapInteractor calls
     **/
    public void getMapConfiguration() {

        // Loads only when nothing is cached. Otherwise success is reported at once. A failed load
        // leaves the field null, so the next call tries again.
        if (mMapConfiguration==null) {

            mapInteractor.loadMapConfiguration(new Listener<Configuration.Maps, Void>() {

                @Override
                public void onSuccess(Configuration.Maps mapObject) {

                    // Stored before the view is notified, so anything the success callback calls,
                    // such as getInitialLocation, sees the loaded configuration.
                    mMapConfiguration = mapObject;
                    mapView.onLoadConfigurationSuccess();
                }

                @Override
                public void onError(Void object) {
                    mapView.onLoadConfigurationFailure();
                }

            });

        }else{

            mapView.onLoadConfigurationSuccess();

        }
    }

    public LatLng getInitialLocation() {

        // Passes the cached configuration, which is still null if getMapConfiguration has not yet
        // succeeded.
        return LocationUtils.getInitialLocation(mMapConfiguration);
    }

    public void getTilesAndMarkers() {
        FonLogger.i(TAG, "PRESENTER getTilesAndMarkers");

        mapInteractor.getTilesAndMarkers(new Listener<String, Void>() {

            @Override
            public void onSuccess(String tilesUrl) {
                // Clears any internet error left by an earlier failed attempt before the new
                // overlay is added.
                mapView.hideInternetError();
                mapView.addTileOverlay(tilesUrl);
            }

            @Override
            public void onError(Void aVoid) {
                mapView.showInternetError();
            }
        });
        FonLogger.i(TAG, "END PRESENTER getTilesAndMarkers");
    }

    public void onMarkerClicked(FonMarker fonMarker) {
        FonLogger.i(TAG, "PRESENTER onMarkerClicked");

        // Loads each ID set lazily if the load methods were never called. Sets that are already
        // loaded are not refreshed here.
        if (availableNetworkIds == null) {
            loadAvailableNetworkIds();
        }

        if (pendingNetworkIds == null) {
            loadPendingNetworkIds();
        }

        // The configuration passed here is null if getMapConfiguration has not succeeded.
        mapInteractor.getInfoFromMarker(fonMarker, mMapConfiguration, new Listener<String, Void>() {

            @Override
            public void onSuccess(String ssid) {

                // check and get if available
                boolean available = false;
                boolean pendingAvailable = false;
                // The marker counts as available if its network ID equals any loaded ID. For
                // example, marker "FonSFR:FR" for a sharing user gives true. A marker with a null
                // network ID never matches. A set that is null or empty leaves the flag false.
                if (availableNetworkIds != null && !availableNetworkIds.isEmpty()) {
                    for (String availableNetworkId : availableNetworkIds) {
                        if (availableNetworkId.equals(fonMarker.getNetworkId())) {
                            available = true;
                        }
                    }
                }

                // This check runs on its own, so a marker can be both available and pending.
                if (pendingNetworkIds != null && !pendingNetworkIds.isEmpty()) {
                    for (String pendingId : pendingNetworkIds) {
                        if (pendingId.equals(fonMarker.getNetworkId())) {
                            pendingAvailable = true;
                        }
                    }
                }

                mapView.showMarkerSelected(fonMarker, ssid, available, pendingAvailable);
            }

            @Override
            public void onError(Void aVoid) {
                // The view still gets the selection, but with no SSID and both flags false.
                mapView.showMarkerSelected(fonMarker, null, false, false);
            }

        });

        FonLogger.i(TAG, "END PRESENTER onMarkerClicked");
    }

    public void getUnavailableMinPrice(final FonMarker fonMarker, final String ssid, Location location) {

        // If no country code can be resolved from the location, nothing is requested and the view
        // gets no price update.
        final String countryCode = checkLocationInteractor.getLocalizedCountryCode(location);
        if (countryCode != null) {
            getMinPassesFromCountryCode(countryCode, fonMarker, ssid);
        }
    }

    private void getMinPassesFromCountryCode(final String countryCode, final FonMarker fonMarker, final String ssid) {
        // The current cache goes into the input. It may be null on the first run.
        getMinPriceUseCase.run(this, new GetMinPriceUseCase.INPUT(countryPasses, countryCode, fonMarker.getNetworkId()), new FonsieUseCase.Listener<GetMinPriceUseCase.SUCCESS, GetMinPriceUseCase.ERROR>() {
            @Override
            public void onSuccess(GetMinPriceUseCase.SUCCESS success) {
                if (countryPasses == null) {
                    countryPasses = new HashMap<>();
                }

                if (countryPasses.containsKey(countryCode)) {
                    countryPasses.remove(countryCode);
                }

                // The newly received passes replace any earlier entry for this country.
                countryPasses.put(countryCode, success.getReceivedPasses());

                mapView.updateMinPassPrice(success.getMinPrice(), ssid, countryCode, fonMarker.getNetworkId(), Double.toString(fonMarker.getLatitude()), Double.toString(fonMarker.getLongitude()));
            }

            @Override
            public void onError(GetMinPriceUseCase.ERROR error) {

                // Only NO_PASSES changes state. It caches an empty list and sends a null minimum
                // price to the view. Any other error leaves both the cache and the view unchanged.
                if (error == GetMinPriceUseCase.ERROR.NO_PASSES) {
                    if (countryPasses == null) {
                        countryPasses = new HashMap<>();
                    }

                    if (countryPasses.containsKey(countryCode)) {
                        countryPasses.remove(countryCode);
                    }

                    countryPasses.put(countryCode, new ArrayList<PassPrice>());

                    mapView.updateMinPassPrice(null, ssid, countryCode, fonMarker.getNetworkId(), Double.toString(fonMarker.getLatitude()), Double.toString(fonMarker.getLongitude()));
                }
            }

            @Override
            public void onException(Exception exception) {
                // Only logged. The view gets no price update.
                FonLogger.e(TAG, "PRESENTER getMinPassesFromCountryCode", exception);
            }
        });
    }

    public void getWelcomePromoPass() {
        // Sharing users are told at once that there is no welcome promotion, and no request is
        // made.
        boolean isSharingUser = userDatasource.loadIsSharingUser();
        if (!isSharingUser) {
            String userId = deviceRepository.getDeviceId();

            // The SIM country comes first. Only if that is null is a country resolved from a
            // synchronous location lookup. If both are null, no request is made and the view gets
            // no callback.
            String promotionCountryCode = checkLocationInteractor.getUserSimCountryCode();
            if (promotionCountryCode == null) {
                Location lastLocation = checkLocationInteractor.getSynchronousLocation();
                promotionCountryCode = checkLocationInteractor.getLocalizedCountryCode(lastLocation);
            }

            if (promotionCountryCode != null) {
                // Requests the "welcome" promotion for this device ID and country.
                getPromoPassUseCase.run(this, new GetPromoPassUseCase.INPUT(promotionCountryCode, userId, null, "welcome"), new FonsieUseCase.Listener<Pass, ApiError.ApiErrorCode>() {
                    @Override
                    public void onSuccess(Pass pass) {
                        // Only a PENDING pass is activated. A null pass, or a pass with any other
                        // status, is reported as "NO PASS".
                        if ((pass == null) || (pass.getStatus() != Pass.STATUS.PENDING)) {
                            mapView.welcomePromotionNotFound("NO PASS");
                        } else {
                            activatePass(pass);
                        }
                    }

                    @Override
                    public void onError(ApiError.ApiErrorCode error) {
                        mapView.welcomePromotionNotFound(error.toString());
                    }

                    @Override
                    public void onException(Exception exception) {
                        // Only logged. The view gets no welcome-promotion callback in this case.
                        FonLogger.e(TAG, "PRESENTER getWelcomePromoPass", exception);
                    }
                });
            }
        } else {
            mapView.welcomePromotionNotFound("SHARING USER");
        }
    }

    public void getDirectionsToMarker(Location location, FonMarker fonMarker, boolean walking) {

        // The animation is stopped in onSuccess, onError and onException.
        mapView.startAnimationLoading();

        // Driving is the default. Walking is used only when the flag is set.
        RouteInfo.TravelMode travelMode = RouteInfo.TravelMode.DRIVING;
        if (walking) {
            travelMode = RouteInfo.TravelMode.WALKING;
        }

        getMapDistancesUseCase.run(this, new GetMapDistancesUseCase.INPUT(location, fonMarker, travelMode), new FonsieUseCase.Listener<GetMapDistancesUseCase.SUCCESS, Void>() {
            @Override
            public void onSuccess(GetMapDistancesUseCase.SUCCESS success) {
                RouteInfo currentRoute = success.getRoute();
                // The route is set on the view before the loading animation stops.
                mapView.setRoute(currentRoute, success.getDestinationMarker());
                mapView.stopAnimationLoading();
            }

            @Override
            public void onError(Void aVoid) {
                mapView.stopAnimationLoading();
            }

            @Override
            public void onException(Exception exception) {
                FonLogger.e(TAG, "PRESENTER getDirectionsToMarker", exception);
                mapView.stopAnimationLoading();
            }
        });
    }

    public void onMapClicked(boolean markerSelected) {
        FonLogger.i(TAG, "PRESENTER onMapClicked");
        // When a marker is still selected, the click only logs. Otherwise the selection is hidden
        // and the scan's SDK event subscription is dropped.
        if (!markerSelected) {
            mapView.hideMarkerSelected();
            // unsubscribe to sdk connect events.
            getScanUseCase.unsubscribeSdkEvents();
        }
        FonLogger.i(TAG, "END PRESENTER onMapClicked");
    }
    /**
     * End MapInteractor calls
     **/

    /**
     * SettingsInteractor calls
     **/
    public void locationPermissionGranted() {
        // Only logs. No state changes.
        FonLogger.i(TAG, "PRESENTER locationPermissionGranted");
        FonLogger.i(TAG, "END PRESENTER locationPermissionGranted");
    }

    public void getAutoConnectState() {
        boolean loadConnectState = settingsInteractor.loadAutoConnect();
        mapView.onLoadAutoConnect(loadConnectState);
        // The flag is set only after the view has received the stored value. A click callback
        // fired while the view applies that value therefore still sees false and saves nothing.
        autoConnectInitialized = true;
    }

    public void getPassBuyWindowsState() {
        // Both flags are true only when the set has been loaded and is empty. The interactor is
        // asked only when the user has neither available nor pending networks, for example both
        // sets empty. A null set, or one like {"Fon:DE"}, sends false straight to the view. A
        // sharing user whose available set was loaded always ends up here with false.
        boolean available = (availableNetworkIds != null && availableNetworkIds.size() == 0);
        boolean pending = (pendingNetworkIds != null && pendingNetworkIds.size() == 0);
        if (available && pending) {
            // The interactor reports the result to the view itself, through its
            // onLoadPassBuyWindowsState callback.
            mapInteractor.loadPassBuyWindowsState(mapView);
        } else {
            mapView.onLoadPassBuyWindowsState(false);
        }
    }

    public void disablePassBuyWindow() {
        mapInteractor.disablePassBuyWindow();
    }

    public void onAutoConnectClick(boolean selected) {
        // Clicks before getAutoConnectState are dropped. After it, the choice is saved and echoed
        // to the view unchanged.
        if (autoConnectInitialized) {
            settingsInteractor.saveAutoConnect(selected);

            if (selected) {
                mapView.isAutoConnectionEnabled(true);
            } else {
                mapView.isAutoConnectionEnabled(false);
            }
        }
    }
    /**
     * End SettingsInteractor calls
     **/

    /**
     * PlacesInteractor calls
     */
    public void onSearchTextChange(String text) {

        // Search start is reported before the predictions arrive. On error, setPlaces is called
        // with an empty list.
        mapView.onSearchStart();

        // Every text change starts a new prediction request. Each result replaces the whole list
        // shown in the view.
        mapInteractor.loadPlacesPredictions(text, new Listener<List<Place>, Void>() {
            @Override
            public void onSuccess(List<Place> listPlaces) {
                mapView.setPlaces(listPlaces);
            }

            @Override
            public void onError(Void error) {
                mapView.setPlaces(new ArrayList<Place>());
            }
        });
    }

    public void onClickPlace(Place place) {

        // The place is cached before its details are requested, so it is saved even if the details
        // load fails. On failure, nothing is centered.
        mapInteractor.savePlaceToCache(place);

        mapInteractor.loadPlaceInfo(place, new Listener<PlaceInfo, Void>() {
            @Override
            public void onSuccess(PlaceInfo placeInfo) {
                mapView.centerOnPlaceSelected(placeInfo);
            }

            @Override
            public void onError(Void error) {

            }
        });
    }


    public void startGoogleApi() {
        // Paired with stopGoogleApi, which disconnects through the same interactor.
        mapInteractor.connectGoogleApi();
    }

    public void stopGoogleApi() {
        mapInteractor.disconnectGoogleApi();
    }

    public void checkAppVersion() {
        mapInteractor.checkAppVersion(new Listener<Boolean, Void>() {
            @Override
            public void onSuccess(Boolean satisfy) {
                FonLogger.i("MapInteractor", "checkAppVersionSuccess");

                // The update dialog is shown only when the version check reports the version as
                // not satisfied. Errors are only logged.
                if (!satisfy) {
                    mapView.showUpdateVersionDialog();
                }
            }

            @Override
            public void onError(Void obj) {
                FonLogger.e("MapInteractor", "checkAppVersionError");
            }
        });
    }

    public void onClickScanWifi() {
        // The trying-to-connect state is shown before the scan starts. The scan runs with null
        // input.
        mapView.showScanWifiTryingToConnect();
        getScanUseCase.run(this, null, new FonsieUseCase.Listener<GetScanUseCase.Success, GetScanUseCase.Error>() {
            @Override
            public void onSuccess(GetScanUseCase.Success state) {
                FonLogger.i("MAP_PRESENTER", "getScanUseCase -> onSuccess: " + state);
                // NO_MANAGED_NETWORK_FOUND shows that no networks were found. CONNECTION_DONE and
                // SDK_CONNECTING both show connecting. SDK_CONNECTED shows connected. SDK_STOPPED
                // shows failure. Any other result leaves the view as it is.
                switch (state.getResult()) {
                    case NO_MANAGED_NETWORK_FOUND:
                        mapView.showScanWifiNetworksNotFound();
                        break;

                    // This shows the connecting state, not connected. Only SDK_CONNECTED shows
                    // connected.
                    case CONNECTION_DONE:
                        mapView.showScanWifiConnecting();
                        break;

                    case SDK_CONNECTING:
                        mapView.showScanWifiConnecting();
                        break;

                    case SDK_CONNECTED:
                        mapView.showScanWifiConnected();
                        break;
                    case SDK_STOPPED:
                        mapView.showScanWifiConnectionFailed();
                        break;
                }
            }

            @Override
            public void onError(GetScanUseCase.Error error) {
                FonLogger.i("MAP_PRESENTER", "getScanUseCase -> onError: " + error);
                // Errors and exceptions both end in the same connection-failed view state.
                mapView.showScanWifiConnectionFailed();
            }

            @Override
            public void onException(Exception e) {
                FonLogger.e("MAP_PRESENTER", "getScanUseCase -> onException: " + e.getMessage(), e);
                mapView.showScanWifiConnectionFailed();
            }
        });
    }

    /**
     * Drops the scan's SDK event subscription when a marker is shown, just as onMapClicked does
     * when a selection is cleared.
     */
    public void showMarkerSelectedCalled() {
        // unsubscribe to sdk connect events.
        getScanUseCase.unsubscribeSdkEvents();
    }

    private void activatePass(final Pass pass) {
        // Activates the pass by its ID. The view always gets the pass, with true only on success
        // and false on error or exception.
        activatePassUseCase.run(this, pass.getPassId(), new FonsieUseCase.Listener<Void, Void>() {
            @Override
            public void onSuccess(Void result) {
                mapView.setWelcomePromotionAndActivate(pass, true);
            }

            @Override
            public void onError(Void error) {
                mapView.setWelcomePromotionAndActivate(pass, false);
            }

            @Override
            public void onException(Exception exception) {
                mapView.setWelcomePromotionAndActivate(pass, false);
            }
        });
    }

    public WifiStatus getSdkCurrentStatus() {
        // Returns the SDK manager's current status directly. Nothing is cached here.
        return fonSdkManager.getCurrentStatus();
    }

    public void checkSharingUserDialog() {
        boolean isSharingUser = userDatasource.loadIsSharingUser();
        // The dialog is shown only to sharing users. For other users nothing happens.
        if(isSharingUser) {
            mapView.showSharingUserDialog();
        }
    }

}
