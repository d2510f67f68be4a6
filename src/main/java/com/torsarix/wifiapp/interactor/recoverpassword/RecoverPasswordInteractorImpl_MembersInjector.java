/*
 * Assigns the Retrofit and Resources fields of a RecoverPasswordInteractorImpl from two providers.
 * It sets both at once through injectMembers, or one at a time through the static helpers. The
 * providers are asked for values at each injection, not when this injector is built.
 */
package com.torsarix.wifiapp.interactor.recoverpassword;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RecoverPasswordInteractorImpl_MembersInjector
    implements MembersInjector<RecoverPasswordInteractorImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Resources> resourcesProvider;

  public RecoverPasswordInteractorImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    // These asserts check the providers only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<RecoverPasswordInteractorImpl> create(
      Provider<Retrofit> retrofitProvider, Provider<Resources> resourcesProvider) {
    return new RecoverPasswordInteractorImpl_MembersInjector(retrofitProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(RecoverPasswordInteractorImpl instance) {
    // A null target is rejected with a message, while the static single-field helpers below skip
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are overwritten on every call, so injecting the same instance twice replaces its
    // earlier Retrofit and Resources.
    instance.retrofit = retrofitProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectRetrofit(
      RecoverPasswordInteractorImpl instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectResources(
      RecoverPasswordInteractorImpl instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
