/*
 * Supplies PlacesPreferencesDataSource instances for dependency injection from an Application
 * provider.
 */
package com.torsarix.wifiapp.model.repository.places.datasource;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesPreferencesDataSource_Factory implements Factory<PlacesPreferencesDataSource> {
  private final Provider<Application> applicationProvider;

  public PlacesPreferencesDataSource_Factory(Provider<Application> applicationProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlacesPreferencesDataSource get() {
    // Builds a fresh instance on every call, with no caching.
    return new PlacesPreferencesDataSource(applicationProvider.get());
  }

  public static Factory<PlacesPreferencesDataSource> create(
      Provider<Application> applicationProvider) {
    return new PlacesPreferencesDataSource_Factory(applicationProvider);
  }
}
