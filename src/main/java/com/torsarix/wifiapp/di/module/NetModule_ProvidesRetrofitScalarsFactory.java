/*
 * Produces the Retrofit instance from NetModule.providesRetrofitScalars, built on an OkHttpClient
 * taken from the injected provider, and rejects a null Retrofit.
 */
package com.torsarix.wifiapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitScalarsFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * Which OkHttpClient binding this provider resolves to is fixed by whoever calls the constructor
   * or create(), not by this class.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvidesRetrofitScalarsFactory(NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the module method runs, so a failure while building the client
    // surfaces at this call. The null check covers only the returned Retrofit.
    return Preconditions.checkNotNull(
        module.providesRetrofitScalars(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvidesRetrofitScalarsFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link NetModule#providesRetrofitScalars(OkHttpClient)}. */
  public static Retrofit proxyProvidesRetrofitScalars(NetModule instance, OkHttpClient okHttpClient) {
    // This path skips the provider and the null check: the caller supplies the client and gets the
    // module's result as is.
    return instance.providesRetrofitScalars(okHttpClient);
  }
}
