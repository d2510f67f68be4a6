/*
 * Callbacks that report map configuration loading, auto-connect state, pass-buy window state and
 * search start.
 */
package com.torsarix.wifiapp.presenter.map;

public interface MapListener {

    void onLoadConfigurationFailure();
    void onLoadConfigurationSuccess();

    void onLoadAutoConnect(boolean connect);
    void onLoadPassBuyWindowsState(boolean activated);

    void onSearchStart();
}
