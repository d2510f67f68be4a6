/*
 * Sets the retrofitRest field of a ConfigurationDataSource from a provider, which works because
 * the field is package-private and this class shares its package. injectMembers refuses a null
 * instance with a NullPointerException and reads the provider on each call. The static
 * injectRetrofitRest does the same assignment without that null check.
 */
package com.torsarix.wifiapp.model.repository.configuration.datasource;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigurationDataSource_MembersInjector
        implements MembersInjector<ConfigurationDataSource> {
    private final Provider<Retrofit> retrofitRestProvider;

    public ConfigurationDataSource_MembersInjector(Provider<Retrofit> retrofitRestProvider) {
        assert retrofitRestProvider != null;
        this.retrofitRestProvider = retrofitRestProvider;
    }

    public static MembersInjector<ConfigurationDataSource> create(
            Provider<Retrofit> retrofitRestProvider) {
        return new ConfigurationDataSource_MembersInjector(retrofitRestProvider);
    }

    @Override
    public void injectMembers(ConfigurationDataSource instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.retrofitRest = retrofitRestProvider.get();
    }

    public static void injectRetrofitRest(
            ConfigurationDataSource instance, Provider<Retrofit> retrofitRestProvider) {
        instance.retrofitRest = retrofitRestProvider.get();
    }
}
