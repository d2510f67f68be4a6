/*
 * Supplies GooglePlacesDataSource instances for dependency injection, pulling an Application and a
 * PermissionsManager from their providers.
 */
package com.torsarix.wifiapp.model.repository.places.datasource;

import android.app.Application;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlacesDataSource_Factory implements Factory<GooglePlacesDataSource> {
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public GooglePlacesDataSource_Factory(
      Provider<Application> applicationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, in get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public GooglePlacesDataSource get() {
    // Each call asks both providers again and builds a new instance; this factory itself does no
    // caching.
    return new GooglePlacesDataSource(
        applicationProvider.get(), permissionsManagerProvider.get());
  }

  public static Factory<GooglePlacesDataSource> create(
      Provider<Application> applicationProvider,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new GooglePlacesDataSource_Factory(applicationProvider, permissionsManagerProvider);
  }
}
