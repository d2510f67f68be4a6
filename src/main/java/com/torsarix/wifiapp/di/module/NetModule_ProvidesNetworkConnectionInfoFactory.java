/*
 * Supplies NetworkConnectionInfo by resolving the Application and passing it to
 * NetModule.providesNetworkConnectionInfo. create builds the factory from the module and the
 * Application provider. The proxy calls the module method with an Application the caller already
 * holds and does not check for null.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.util.NetworkConnectionInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesNetworkConnectionInfoFactory implements Factory<NetworkConnectionInfo> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvidesNetworkConnectionInfoFactory(
      NetModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkConnectionInfo get() {
    // Both the provider and the module method run on every get(), since nothing is cached here; a
    // null result makes checkNotNull throw NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
      module.providesNetworkConnectionInfo(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkConnectionInfo> create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvidesNetworkConnectionInfoFactory(module, applicationProvider);
  }

  /** Proxies {@link NetModule#providesNetworkConnectionInfo(Application)}. */
  public static NetworkConnectionInfo proxyProvidesNetworkConnectionInfo(NetModule instance, Application application) {
    return instance.providesNetworkConnectionInfo(application);
  }
}
