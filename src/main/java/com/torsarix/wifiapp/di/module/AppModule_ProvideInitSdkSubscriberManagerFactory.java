/*
 * Supplies InitSdkSubscriberManager instances from AppModule.provideInitSdkSubscriberManager,
 * which takes no inputs, so the factory holds only the module. get() calls the module method every
 * time and throws NullPointerException with the fixed message on a null result. The proxy calls
 * the same method without that check.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideInitSdkSubscriberManagerFactory implements Factory<InitSdkSubscriberManager> {
  private final AppModule module;

  public AppModule_ProvideInitSdkSubscriberManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InitSdkSubscriberManager get() {
    return Preconditions.checkNotNull(
      module.provideInitSdkSubscriberManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitSdkSubscriberManager> create(AppModule module) {
    return new AppModule_ProvideInitSdkSubscriberManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideInitSdkSubscriberManager()}. */
  public static InitSdkSubscriberManager proxyProvideInitSdkSubscriberManager(AppModule instance) {
    return instance.provideInitSdkSubscriberManager();
  }
}
