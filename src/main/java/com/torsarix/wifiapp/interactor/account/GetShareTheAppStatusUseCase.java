/*
 * Reads the loaded configuration and reports, as a Boolean success result, whether its
 * share-the-app section exists and is enabled.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;

import javax.inject.Inject;

public class GetShareTheAppStatusUseCase extends FonsieUseCase<Void, Boolean, Void> {

    private ConfigurationDataSource configurationDataSource;

    @Inject
    public GetShareTheAppStatusUseCase(ConfigurationDataSource configurationDataSource) {
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    protected void runInBackground(Void aVoid, Notifier notifier) {
        Configuration configuration = configurationDataSource.loadConfiguration();

        // A missing configuration or a missing shareTheApp section yields false rather than an
        // error, so callers only need to handle the Boolean.
        notifier.notifySuccess(configuration != null &&
                configuration.shareTheApp != null &&
                configuration.shareTheApp.isEnabled());
    }
}
