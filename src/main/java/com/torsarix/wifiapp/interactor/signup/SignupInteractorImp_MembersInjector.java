/*
 * Fills the two injected fields of an existing SignupInteractorImp from their providers.
 * injectMembers sets both fields at once and rejects a null instance with a clear message. The
 * static helpers each set one field and do no null check, so a null instance there fails on the
 * assignment.
 */
package com.torsarix.wifiapp.interactor.signup;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignupInteractorImp_MembersInjector
    implements MembersInjector<SignupInteractorImp> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Resources> resourcesProvider;

  public SignupInteractorImp_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<SignupInteractorImp> create(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    return new SignupInteractorImp_MembersInjector(retrofitProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(SignupInteractorImp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Retrofit is set before resources, and each provider is asked again on every call, so
    // injecting the same instance twice can replace both fields.
    instance.retrofit = retrofitProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectRetrofit(
      SignupInteractorImp instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectResources(
      SignupInteractorImp instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
