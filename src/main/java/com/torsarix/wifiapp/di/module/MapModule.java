/*
 * Declares how the map repository, the places repository and the HTTP request manager are built
 * for injection. Each method is marked @Singleton, so a component with that scope builds each
 * object once and reuses it. provideMapRepository receives the HttpRequestManager that
 * provideHttpRequestManager produces, alongside the CartoDB source, the configuration source and
 * FonNetworkManager.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.connectivity.android.httprequest.HttpRequestManagerImpl;
import com.torsarix.connectivity.android.wifi.NetworkManagerImpl;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.map.MapRepositoryImpl;
import com.torsarix.wifiapp.model.repository.map.datasource.CartoDBDataSource;
import com.torsarix.wifiapp.model.repository.places.PlacesRepository;
import com.torsarix.wifiapp.model.repository.places.PlacesRepositoryImpl;
import com.torsarix.wifiapp.model.repository.places.datasource.GooglePlacesDataSource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MapModule {
    /**
     * Passed as the third argument to every HttpRequestManagerImpl built in
     * provideHttpRequestManager; changing it changes the URL that manager receives.
     */
    private static final String CHECK_URL = "http://connectivity-check.example/android.txt";
    private static final String CHECK_CONTENT = "CONNECTED";

    /**
     * Provides persistent repository to access/store wifi spots objects.
     *
     * @param cartoDbDataSource Wifi data source.
     * @param configurationDataSource Configuration data source.
     * @return Repository implementation.
     */
    @Provides
    @Singleton
    public MapRepository provideMapRepository(
            CartoDBDataSource cartoDbDataSource,
            HttpRequestManager httpRequestManager,
            ConfigurationDataSource configurationDataSource,
            FonNetworkManager fonNetworkManager
    ) {
        // Arguments go to MapRepositoryImpl in the same order the method receives them; within a
        // singleton component, this HttpRequestManager is the one instance
        // provideHttpRequestManager returned.
        return new MapRepositoryImpl(
                cartoDbDataSource,
                httpRequestManager,
                configurationDataSource,
                fonNetworkManager
        );
    }

    @Provides
    @Singleton
    public PlacesRepository providePlacesRepository(
            GooglePlacesDataSource googlePlacesDatasource,
            PlacesPreferencesDataSource placesPreferencesDataSource
    ) {
        return new PlacesRepositoryImpl(googlePlacesDatasource, placesPreferencesDataSource);
    }

    @Provides
    @Singleton
    public HttpRequestManager provideHttpRequestManager(Application application) {
        // This NetworkManagerImpl is built here rather than injected, so no other binding shares
        // it, and under @Singleton only one is created per component along this path.
        NetworkManagerImpl networkManager = new NetworkManagerImpl(application);

        return new HttpRequestManagerImpl(
                application,
                networkManager,
                CHECK_URL
        );
    }
}
