/*
 * Supplies the OkHttp HttpLoggingInterceptor by calling NetModule.providesLoggingInterceptor,
 * which takes no inputs, so only the module is held. get() calls it on every request and throws
 * NullPointerException with the fixed message if it returns null. The static proxy calls the same
 * method directly without that check.
 */
package com.torsarix.wifiapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvidesLoggingInterceptorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
      module.providesLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetModule module) {
    return new NetModule_ProvidesLoggingInterceptorFactory(module);
  }

  /** Proxies {@link NetModule#providesLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvidesLoggingInterceptor(NetModule instance) {
    return instance.providesLoggingInterceptor();
  }
}
