/*
 * Copies a Retrofit and an AnalyticsManager from their providers into the package-visible fields
 * of a CucaDatasource. It must run after construction and before createTicket, which reads both
 * fields. Every injection asks the providers again, so whether instances are shared depends on how
 * the providers are bound.
 */
package com.torsarix.wifiapp.model.repository.cuca.datasource;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CucaDatasource_MembersInjector implements MembersInjector<CucaDatasource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CucaDatasource_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<CucaDatasource> create(
      Provider<Retrofit> retrofitProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CucaDatasource_MembersInjector(retrofitProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(CucaDatasource instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Sets one field at a time and, unlike injectMembers, does not check the instance for null.
   */
  public static void injectRetrofit(CucaDatasource instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectAnalyticsManager(
      CucaDatasource instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
