/*
 * Creates a new CartoDBDataSource on each get() call with the OkHttpClient the provider returns at
 * that moment; the null check in the constructor runs only when Java assertions are enabled.
 */
package com.torsarix.wifiapp.model.repository.map.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CartoDBDataSource_Factory implements Factory<CartoDBDataSource> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CartoDBDataSource_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CartoDBDataSource get() {
    return new CartoDBDataSource(okHttpClientProvider.get());
  }

  public static Factory<CartoDBDataSource> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CartoDBDataSource_Factory(okHttpClientProvider);
  }
}
