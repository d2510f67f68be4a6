/*
 * Dagger factory that builds a new UserDatasource on every get(), passing the Application its
 * provider returns at that moment.
 */
package com.torsarix.wifiapp.model.repository.user.datasource;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDatasource_Factory implements Factory<UserDatasource> {
  private final Provider<Application> applicationProvider;

  public UserDatasource_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserDatasource get() {
    // Nothing is cached here, so each call constructs a separate instance.
    return new UserDatasource(applicationProvider.get());
  }

  public static Factory<UserDatasource> create(Provider<Application> applicationProvider) {
    return new UserDatasource_Factory(applicationProvider);
  }
}
