/*
 * Builds a new FirebaseRemoteConfigManager on each get() call. It asks the stored provider for an
 * AnalyticsManager at that moment, so the factory itself never holds a manager instance.
 */
package com.torsarix.wifiapp.abTesting;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRemoteConfigManager_Factory
    implements Factory<FirebaseRemoteConfigManager> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public FirebaseRemoteConfigManager_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    // Asserts only run when Java assertions are enabled; otherwise a null provider is stored and
    // fails later inside get().
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FirebaseRemoteConfigManager get() {
    return new FirebaseRemoteConfigManager(analyticsManagerProvider.get());
  }

  public static Factory<FirebaseRemoteConfigManager> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new FirebaseRemoteConfigManager_Factory(analyticsManagerProvider);
  }
}
