/*
 * Sets the package-visible retrofit field of a GoogleMapsRoutesServiceImpl from a provider, asking
 * it afresh on every injection; getRoute reads that field, so injection must come first.
 */
package com.torsarix.wifiapp.model.repository.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoogleMapsRoutesServiceImpl_MembersInjector
    implements MembersInjector<GoogleMapsRoutesServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public GoogleMapsRoutesServiceImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<GoogleMapsRoutesServiceImpl> create(
      Provider<Retrofit> retrofitProvider) {
    return new GoogleMapsRoutesServiceImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(GoogleMapsRoutesServiceImpl instance) {
    // A null instance fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Single-field form with no null check on the instance.
   */
  public static void injectRetrofit(
      GoogleMapsRoutesServiceImpl instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
