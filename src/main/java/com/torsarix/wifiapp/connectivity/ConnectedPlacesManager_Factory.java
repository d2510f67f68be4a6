/*
 * Creates a ConnectedPlacesManager on each get() call, pulling the Application and UserDatasource
 * from their providers at that moment rather than when the factory is built.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectedPlacesManager_Factory
    implements Factory<ConnectedPlacesManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public ConnectedPlacesManager_Factory(
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // Assertions only run when enabled; otherwise a null provider is stored and fails later inside
    // get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  @Override
  public ConnectedPlacesManager get() {
    // Both providers are queried on every call, so two get() calls produce two managers. Whether
    // they share a datasource depends on that provider.
    return new ConnectedPlacesManager(
        applicationProvider.get(), userDatasourceProvider.get());
  }

  public static Factory<ConnectedPlacesManager> create(
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new ConnectedPlacesManager_Factory(applicationProvider, userDatasourceProvider);
  }
}
