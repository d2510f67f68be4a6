/*
 * Returns a country's boundary JSON. It reads a locally saved copy first; otherwise it fetches the
 * JSON from a URL built from the configuration and saves it. Success carries the JSON and failure
 * carries null.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.MapDataSource;

import javax.inject.Inject;

public class GetBoundaryUseCase extends FonsieUseCase<String, String, String> {

    private MapDataSource mapDataSource;
    private ConfigurationDataSource configurationDataSource;

    @Inject
    public GetBoundaryUseCase(MapDataSource mapDataSource, ConfigurationDataSource configurationDataSource) {
        this.mapDataSource = mapDataSource;
        this.configurationDataSource = configurationDataSource;
    }

    @Override
    protected void runInBackground(String country, Notifier notifier) {

        // A null result means nothing is saved for this country, and only then are the
        // configuration loaded and the network used.
        String json = this.mapDataSource.loadBoundary(country);
        if (json == null) {
            Configuration config = this.configurationDataSource.loadConfiguration();
            // The configured boundaries URL is a format template into which the country is
            // substituted. For example, if the template ends in %s.json, country ES gives a URL
            // ending in ES.json.
            String url = String.format(config.passesInfo.getBoundariesUrl(), country);
            json = this.mapDataSource.getRemoteBoundaryConfiguration(url);
            // Only a non-null download is saved, so a failed fetch leaves no saved entry and is
            // tried again on the next call.
            if (json != null)
                this.mapDataSource.saveBoundary(country, json);
        }

        if (json == null) {
            notifier.notifyError(null);
        } else {
            notifier.notifySuccess(json);
        }
    }
}
