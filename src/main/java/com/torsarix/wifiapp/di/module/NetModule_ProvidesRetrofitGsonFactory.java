/*
 * Supplies a Retrofit to Dagger by calling NetModule.providesRetrofitGson with a Gson and an
 * HttpLoggingInterceptor from its providers. The constructor stores the module and both providers.
 * Each get() call asks the providers again and runs the module method again, since nothing is
 * cached here.
 */
package com.torsarix.wifiapp.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitGsonFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetModule_ProvidesRetrofitGsonFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    // These asserts are checked only with assertions enabled, so without them a null provider is
    // kept and fails later inside get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the interceptor because arguments are evaluated left to right. A null
    // from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesRetrofitGson(gsonProvider.get(), interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetModule_ProvidesRetrofitGsonFactory(module, gsonProvider, interceptorProvider);
  }

  /** Proxies {@link NetModule#providesRetrofitGson(Gson,HttpLoggingInterceptor)}. */
  public static Retrofit proxyProvidesRetrofitGson(
      NetModule instance, Gson gson, HttpLoggingInterceptor interceptor) {
    return instance.providesRetrofitGson(gson, interceptor);
  }
}
