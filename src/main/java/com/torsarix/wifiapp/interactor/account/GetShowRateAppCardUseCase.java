/*
 * Decides whether to show the rate-the-app card, reading the rated flag and the Wi-Fi connection
 * count from the user data source.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import javax.inject.Inject;

public class GetShowRateAppCardUseCase extends FonsieUseCase<Void, Boolean, Void> {
    /**
     * The threshold is inclusive, so 5 connections show the card and 4 do not.
     */
    public static final int MINIMUM_WIFI_CONNECTIONS = 5;
    private final UserDatasource userDatasource;

    @Inject
    public GetShowRateAppCardUseCase(UserDatasource userDatasource) {
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(Void nothing, FonsieUseCase<Void, Boolean, Void>.Notifier notifier) {
        int wifiConnections = userDatasource.loadWifiConnections();

        // The card shows only if the user has not rated yet; for example, unrated with 7
        // connections gives true, while rated with 50 gives false.
        notifier.notifySuccess(!userDatasource.loadUserRateApp() && wifiConnections >= MINIMUM_WIFI_CONNECTIONS);
    }
}
