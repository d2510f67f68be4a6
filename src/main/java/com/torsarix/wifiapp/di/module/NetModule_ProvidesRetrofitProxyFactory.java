/*
 * Supplies a Retrofit to Dagger through NetModule.providesRetrofitProxy, which receives a Gson, a
 * UserDatasource, an existing Retrofit, an HttpLoggingInterceptor and an AnalyticsManager. The
 * constructor keeps the module and the five providers. Every get() call pulls each dependency from
 * its provider again and calls the module again, since nothing is cached here. The static proxy
 * method skips the providers and takes the values directly.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitProxyFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  /**
   * This provider yields another Retrofit that is fed into the one built here. The component's
   * graph decides which binding it resolves to.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NetModule_ProvidesRetrofitProxyFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts take effect only with assertions enabled, so without them a null provider is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are fetched left to right in parameter order, one provider call each per get().
    // Whether the objects are shared or new depends on each binding's scope. A null result throws
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesRetrofitProxy(
            gsonProvider.get(),
            userDatasourceProvider.get(),
            retrofitProvider.get(),
            interceptorProvider.get(),
            analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // This only wraps the constructor, so every argument must still be non-null.
    return new NetModule_ProvidesRetrofitProxyFactory(
        module,
        gsonProvider,
        userDatasourceProvider,
        retrofitProvider,
        interceptorProvider,
        analyticsManagerProvider);
  }

  /**
   * Proxies {@link NetModule#providesRetrofitProxy(Gson,UserDatasource,Retrofit,HttpLoggingInterceptor,AnalyticsManager)}.
   */
  public static Retrofit proxyProvidesRetrofitProxy(
      NetModule instance,
      Gson gson,
      UserDatasource userDatasource,
      Retrofit retrofit,
      HttpLoggingInterceptor interceptor,
      AnalyticsManager analyticsManager) {
    // Calls the module directly, with no provider lookups and no null check on what it returns.
    return instance.providesRetrofitProxy(
        gson, userDatasource, retrofit, interceptor, analyticsManager);
  }
}
