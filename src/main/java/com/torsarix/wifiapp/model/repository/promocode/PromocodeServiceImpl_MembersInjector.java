/*
 * Fills the two field-injected members of PromocodeServiceImpl from Providers. injectMembers sets
 * both retrofit and resources in one pass and rejects a null instance. The static injectRetrofit
 * and injectResources each set one field and skip that null check. Every call asks its Provider
 * again, so whether the same object is reused depends on how that Provider is scoped.
 */
package com.torsarix.wifiapp.model.repository.promocode;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromocodeServiceImpl_MembersInjector
    implements MembersInjector<PromocodeServiceImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Resources> resourcesProvider;

  public PromocodeServiceImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null Provider is stored
    // without any check.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<PromocodeServiceImpl> create(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    return new PromocodeServiceImpl_MembersInjector(retrofitProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(PromocodeServiceImpl instance) {
    // Fails immediately with an explicit message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectRetrofit(
      PromocodeServiceImpl instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectResources(
      PromocodeServiceImpl instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
