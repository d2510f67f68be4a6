/*
 * Builds the OkHttpClient through NetModule.providesOkHttpClientCartoDB, passing in a logging
 * interceptor drawn from an injected provider. Any null client is refused before it reaches the
 * caller.
 */
package com.torsarix.wifiapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvidesOkHttpClientCartoDBFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetModule_ProvidesOkHttpClientCartoDBFactory(NetModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    // These asserts only run when assertions are enabled. Without them, a null argument is stored
    // as is and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is queried first on each call, and its result goes straight to the
    // module method. Nothing is kept here, so repeated get() calls return whatever the module
    // produces each time.
    return Preconditions.checkNotNull(
        module.providesOkHttpClientCartoDB(interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetModule_ProvidesOkHttpClientCartoDBFactory(module, interceptorProvider);
  }

  /** Proxies {@link NetModule#providesOkHttpClientCartoDB(HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProvidesOkHttpClientCartoDB(NetModule instance, HttpLoggingInterceptor interceptor) {
    // Unlike get(), the proxy takes the interceptor directly and applies no null check to the
    // returned client.
    return instance.providesOkHttpClientCartoDB(interceptor);
  }
}
