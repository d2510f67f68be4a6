/*
 * Builds a ConfigurationDataSource in two steps on each get(). It calls the constructor with the
 * Application from its provider, then runs the members injector on the new instance to set
 * retrofitRest, and returns that instance. The order matters because the constructor does not set
 * retrofitRest, and the remote fetch methods need it. A new instance is made per call, and the
 * asserts reject null inputs only when assertions are enabled.
 */
package com.torsarix.wifiapp.model.repository.configuration.datasource;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfigurationDataSource_Factory implements Factory<ConfigurationDataSource> {
    private final MembersInjector<ConfigurationDataSource> configurationDataSourceMembersInjector;
    private final Provider<Application> applicationProvider;

    public ConfigurationDataSource_Factory(
            MembersInjector<ConfigurationDataSource> configurationDataSourceMembersInjector,
            Provider<Application> applicationProvider) {
        assert configurationDataSourceMembersInjector != null;
        this.configurationDataSourceMembersInjector = configurationDataSourceMembersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ConfigurationDataSource get() {
        return MembersInjectors.injectMembers(
                configurationDataSourceMembersInjector, new ConfigurationDataSource(applicationProvider.get()));
    }

    public static Factory<ConfigurationDataSource> create(
            MembersInjector<ConfigurationDataSource> configurationDataSourceMembersInjector,
            Provider<Application> applicationProvider) {
        return new ConfigurationDataSource_Factory(configurationDataSourceMembersInjector, applicationProvider);
    }
}
