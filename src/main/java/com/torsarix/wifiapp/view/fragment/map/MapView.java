/*
 * Declares what a full map screen must offer to whatever drives it: toolbar and loading animation,
 * the states of a Wi-Fi scan, the selected marker with its route, a tile overlay, pass-buy
 * windows, a welcome promotion, place search results, internet-error display, an update dialog and
 * pass price updates. It also inherits every callback of MapListener.
 */
package com.torsarix.wifiapp.view.fragment.map;

import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.map.RouteInfo;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.presenter.map.MapListener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public interface MapView extends MapListener{

    void changeToolbarImage(int imageResId);
    void startAnimationLoading();
    void stopAnimationLoading();
    void showScanLayout();

    void showScanWifiConnected();
    void showScanWifiConnecting();
    void showScanWifiTryingToConnect();
    void showScanWifiNetworksNotFound();
    void showScanWifiConnectionFailed();

    /**
     * The only member here that returns a value. The other methods are one-way display commands.
     */
    Marker getMarkerSelected();

    void showMarkerSelected(FonMarker fonMarker, String title, boolean isReservation, boolean friendFonEnabled);
    void hideMarkerSelected();
    void addTileOverlay(String urlCartoDbTiles);
    void setRoute(RouteInfo routeInfo, FonMarker marker);
    void showPassBuyWindows();
    void hidePassBuyWindows();
    void centerOnPlaceSelected(PlaceInfo placeInfo);

    void setWelcomePromotionAndActivate(Pass pass, Boolean onboardingPendant);
    void welcomePromotionNotFound(String message);
    void showSharingUserDialog();
    void setPlaces(List<Place> places);
    void isAutoConnectionEnabled(boolean isEnabled);
    void showInternetError();
    void hideInternetError();
    void showUpdateVersionDialog();

    /**
     * Each value comes as a pair, the current one followed by its new counterpart, for price,
     * period and currency.
     */
    void updateMinPassPrice(String price, String newPrice, String period, String newPeriod, String currency, String newCurrency);
}
