/*
 * Hands out the Gson instance that NetModule.providesGson() builds, so that injection sites can
 * depend on it, and checks every result against null before returning it.
 */
package com.torsarix.wifiapp.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvidesGsonFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // The module method runs again on every get(), because this factory caches nothing. A null
    // result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModule_ProvidesGsonFactory(module);
  }

  /** Proxies {@link NetModule#providesGson()}. */
  public static Gson proxyProvidesGson(NetModule instance) {
    return instance.providesGson();
  }
}
