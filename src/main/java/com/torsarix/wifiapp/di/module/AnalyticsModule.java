/*
 * Supplies the two analytics singletons. AnalyticsManager is built from the application context
 * and the user, device and configuration sources. NetworkAnalyticsManager wraps that same
 * AnalyticsManager together with an AnalyticsDataSource. Because both bindings are @Singleton, the
 * network manager always receives the one shared AnalyticsManager instance.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsDataSource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.AnalyticsManagerImpl;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalyticsModule {

    @Provides
    @Singleton
    AnalyticsManager provideAnalyticsManager(Application application, UserDatasource userDatasource, DeviceRepository deviceRepository, ConfigurationDataSource configurationDataSource) {
        // Passes the application context, not the Application itself; argument order follows
        // AnalyticsManagerImpl's constructor.
        return new AnalyticsManagerImpl(application.getApplicationContext(), userDatasource, deviceRepository, configurationDataSource);
    }

    @Provides
    @Singleton
    NetworkAnalyticsManager provideNetworkAnalyticsManager(AnalyticsManager analyticsManager, AnalyticsDataSource analyticsDataSource) {
        return new NetworkAnalyticsManagerImpl(analyticsManager, analyticsDataSource);
    }

}
