/*
 * Supplies FonNetworkManager instances. get() resolves the Application from its provider on every
 * call, passes it to AppModule.provideFonNetworkManager and throws NullPointerException with the
 * fixed message if the result is null. create wraps the module and the provider in a new factory.
 * The proxy calls the module method directly and skips the null check.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.connectivity.FonNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFonNetworkManagerFactory implements Factory<FonNetworkManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFonNetworkManagerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FonNetworkManager get() {
    // No instance is kept here, so each get() runs the module method again; a single shared
    // instance has to come from the module method or from a scoping wrapper around this factory.
    return Preconditions.checkNotNull(
      module.provideFonNetworkManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FonNetworkManager> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideFonNetworkManagerFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideFonNetworkManager(Application)}. */
  public static FonNetworkManager proxyProvideFonNetworkManager(AppModule instance, Application application) {
    return instance.provideFonNetworkManager(application);
  }
}
