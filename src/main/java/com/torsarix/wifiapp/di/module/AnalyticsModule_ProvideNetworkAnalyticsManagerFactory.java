/*
 * Lets the component obtain a NetworkAnalyticsManager. get() resolves the AnalyticsManager and
 * AnalyticsDataSource providers in that order and hands both to
 * AnalyticsModule.provideNetworkAnalyticsManager. A null result is rejected with
 * NullPointerException. The factory caches nothing itself.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.util.analytics.AnalyticsDataSource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideNetworkAnalyticsManagerFactory
    implements Factory<NetworkAnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AnalyticsDataSource> analyticsDataSourceProvider;

  public AnalyticsModule_ProvideNetworkAnalyticsManagerFactory(
      AnalyticsModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AnalyticsDataSource> analyticsDataSourceProvider) {
    // Enforced only when JVM assertions are on; with them off, a null provider surfaces as
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert analyticsDataSourceProvider != null;
    this.analyticsDataSourceProvider = analyticsDataSourceProvider;
  }

  @Override
  public NetworkAnalyticsManager get() {
    // Resolving analyticsManagerProvider may itself build the AnalyticsManager through its own
    // factory, so that dependency's failures also appear here.
    return Preconditions.checkNotNull(
        module.provideNetworkAnalyticsManager(
            analyticsManagerProvider.get(), analyticsDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkAnalyticsManager> create(
      AnalyticsModule module,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AnalyticsDataSource> analyticsDataSourceProvider) {
    return new AnalyticsModule_ProvideNetworkAnalyticsManagerFactory(
        module, analyticsManagerProvider, analyticsDataSourceProvider);
  }

  /**
   * Proxies {@link AnalyticsModule#provideNetworkAnalyticsManager(AnalyticsManager,
   * AnalyticsDataSource)}.
   */
  public static NetworkAnalyticsManager proxyProvideNetworkAnalyticsManager(
      AnalyticsModule instance,
      AnalyticsManager analyticsManager,
      AnalyticsDataSource analyticsDataSource) {
    // Calls the module directly with caller-supplied arguments, without providers and without the
    // null check.
    return instance.provideNetworkAnalyticsManager(analyticsManager, analyticsDataSource);
  }
}
