/*
 * Supplies StateChangeSubscriberManager instances from the input-free
 * AppModule.provideStateChangeSubscriberManager, so the factory stores only the module. No
 * instance is cached here, and get() calls the module method afresh on every request. A null
 * return makes Preconditions.checkNotNull throw NullPointerException with the fixed message. The
 * static proxy makes the same call unchecked.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStateChangeSubscriberManagerFactory implements Factory<StateChangeSubscriberManager> {
  private final AppModule module;

  public AppModule_ProvideStateChangeSubscriberManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StateChangeSubscriberManager get() {
    return Preconditions.checkNotNull(
      module.provideStateChangeSubscriberManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateChangeSubscriberManager> create(AppModule module) {
    return new AppModule_ProvideStateChangeSubscriberManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideStateChangeSubscriberManager()}. */
  public static StateChangeSubscriberManager proxyProvideStateChangeSubscriberManager(AppModule instance) {
    return instance.provideStateChangeSubscriberManager();
  }
}
