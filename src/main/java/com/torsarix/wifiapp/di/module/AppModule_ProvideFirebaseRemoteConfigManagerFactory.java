/*
 * Supplies FirebaseRemoteConfigManager instances to the dependency graph. Each get() takes an
 * AnalyticsManager from the held provider, passes it to
 * AppModule.provideFirebaseRemoteConfigManager and rejects a null result. The static create builds
 * the factory from the module and the provider. The proxy calls the same module method directly
 * with an AnalyticsManager the caller has already resolved, so no provider is involved and no null
 * check is applied.
 */
package com.torsarix.wifiapp.di.module;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseRemoteConfigManagerFactory implements Factory<FirebaseRemoteConfigManager> {
  private final AppModule module;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AppModule_ProvideFirebaseRemoteConfigManagerFactory(
      AppModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check only when assertions are enabled; with them off, a null is stored and
    // shows up as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FirebaseRemoteConfigManager get() {
    return Preconditions.checkNotNull(
      module.provideFirebaseRemoteConfigManager(analyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfigManager> create(
      AppModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AppModule_ProvideFirebaseRemoteConfigManagerFactory(module, analyticsManagerProvider);
  }

  /** Proxies {@link AppModule#provideFirebaseRemoteConfigManager(AnalyticsManager)}. */
  public static FirebaseRemoteConfigManager proxyProvideFirebaseRemoteConfigManager(AppModule instance, AnalyticsManager analyticsManager) {
    return instance.provideFirebaseRemoteConfigManager(analyticsManager);
  }
}
