/*
 * Builds a new PassesDataSource on every get() call, passing it the Application from the provider
 * held since construction; create is the static way to obtain a factory.
 */
package com.torsarix.wifiapp.model.repository.pass.datasource;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassesDataSource_Factory implements Factory<PassesDataSource> {
    private final Provider<Application> applicationProvider;

    public PassesDataSource_Factory(Provider<Application> applicationProvider) {
        // Checked only when assertions are enabled.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PassesDataSource get() {
        return new PassesDataSource(applicationProvider.get());
    }

    public static Factory<PassesDataSource> create(Provider<Application> applicationProvider) {
        return new PassesDataSource_Factory(applicationProvider);
    }
}
