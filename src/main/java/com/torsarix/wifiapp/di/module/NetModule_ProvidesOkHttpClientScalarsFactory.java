/*
 * Supplies the OkHttpClient from NetModule.providesOkHttpClientScalars(), which takes no inputs,
 * and throws if the module returns null.
 */
package com.torsarix.wifiapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkHttpClientScalarsFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_ProvidesOkHttpClientScalarsFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each get() calls the module again; this factory holds no instance of its own between calls.
    return Preconditions.checkNotNull(
        module.providesOkHttpClientScalars(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module) {
    return new NetModule_ProvidesOkHttpClientScalarsFactory(module);
  }

  /** Proxies {@link NetModule#providesOkHttpClientScalars()}. */
  public static OkHttpClient proxyProvidesOkHttpClientScalars(NetModule instance) {
    // The proxy returns the module's result unchecked, so a null client passes through here.
    return instance.providesOkHttpClientScalars();
  }
}
