/*
 * Supplies a Retrofit to Dagger by passing five dependencies to NetModule.providesRetrofitPdf: a
 * Gson, a UserDatasource, another Retrofit, an HttpLoggingInterceptor and an AnalyticsManager. The
 * constructor stores the module and the five providers. Each get() call asks every provider again
 * and rebuilds through the module, because this class caches nothing. The static proxy method
 * calls the same module method with values the caller supplies.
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

public final class NetModule_ProvidesRetrofitPdfFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  /**
   * An already built Retrofit is an input to this one. The component's graph decides which binding
   * fills this provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NetModule_ProvidesRetrofitPdfFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is accepted and
    // fails on first use in get().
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
    // Providers are called in argument order: gson, user datasource, retrofit, interceptor,
    // analytics. Whether each returns a fresh or shared object depends on how that binding is
    // scoped. A null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesRetrofitPdf(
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
    // The constructor is wrapped without change, so the same non-null expectations apply to every
    // argument.
    return new NetModule_ProvidesRetrofitPdfFactory(
        module,
        gsonProvider,
        userDatasourceProvider,
        retrofitProvider,
        interceptorProvider,
        analyticsManagerProvider);
  }

  /**
   * Proxies {@link NetModule#providesRetrofitPdf(Gson,UserDatasource,Retrofit,HttpLoggingInterceptor,AnalyticsManager)}.
   */
  public static Retrofit proxyProvidesRetrofitPdf(
      NetModule instance,
      Gson gson,
      UserDatasource userDatasource,
      Retrofit retrofit,
      HttpLoggingInterceptor interceptor,
      AnalyticsManager analyticsManager) {
    // Calls the module directly with the given objects, with no provider lookup and no null check
    // on the result.
    return instance.providesRetrofitPdf(gson, userDatasource, retrofit, interceptor, analyticsManager);
  }
}
