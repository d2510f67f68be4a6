/*
 * Creates a new MapDataSource on each get() call from the Application and Retrofit that its two
 * providers return at that moment. The static create method only wraps the providers, and no
 * instance is built until get() runs. The null checks in the constructor are Java assertions, so
 * they run only when assertions are enabled.
 */
package com.torsarix.wifiapp.model.repository.map.datasource;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MapDataSource_Factory implements Factory<MapDataSource> {
  private final Provider<Application> applicationProvider;

  private final Provider<Retrofit> retrofitScalarsProvider;

  public MapDataSource_Factory(
      Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitScalarsProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert retrofitScalarsProvider != null;
    this.retrofitScalarsProvider = retrofitScalarsProvider;
  }

  @Override
  public MapDataSource get() {
    return new MapDataSource(applicationProvider.get(), retrofitScalarsProvider.get());
  }

  public static Factory<MapDataSource> create(
      Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitScalarsProvider) {
    return new MapDataSource_Factory(applicationProvider, retrofitScalarsProvider);
  }
}
