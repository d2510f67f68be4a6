/*
 * Supplies a Retrofit to Dagger by calling NetModule.providesRetrofitGoogleMaps with a Gson and an
 * HttpLoggingInterceptor taken from two injected providers. The constructor only stores the module
 * and providers. Each get() call asks both providers again and calls the module method again,
 * because this class keeps no cached result.
 */
package com.torsarix.wifiapp.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitGoogleMapsFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetModule_ProvidesRetrofitGoogleMapsFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null is stored here
    // and only shows up as a NullPointerException once get() runs.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so Gson is requested before the interceptor. A
    // null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesRetrofitGoogleMaps(gsonProvider.get(), interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetModule_ProvidesRetrofitGoogleMapsFactory(module, gsonProvider, interceptorProvider);
  }

  /** Proxies {@link NetModule#providesRetrofitGoogleMaps(Gson,HttpLoggingInterceptor)}. */
  public static Retrofit proxyProvidesRetrofitGoogleMaps(
      NetModule instance, Gson gson, HttpLoggingInterceptor interceptor) {
    return instance.providesRetrofitGoogleMaps(gson, interceptor);
  }
}
