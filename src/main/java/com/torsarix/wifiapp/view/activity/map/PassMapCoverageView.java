/*
 * Callbacks through which the coverage screen is updated: configuration result, connectivity
 * error, tile overlay, loading indicator, boundary and selected-marker display, all implemented by
 * PassMapCoverageActivity.
 */
package com.torsarix.wifiapp.view.activity.map;

public interface PassMapCoverageView {

    void onLoadConfigurationSuccess();

    void onLoadConfigurationFailure();

    void showInternetError();

    void hideInternetError();

    void addTileOverlay(String urlCartodb);

    void stopAnimationLoading();

    void startAnimationLoading();

    void addBoundary(String boundary);

    void showMarkerSelected(FonMarker fonMarker, String hostspotName);

    void hideMarkerSelected();
}
