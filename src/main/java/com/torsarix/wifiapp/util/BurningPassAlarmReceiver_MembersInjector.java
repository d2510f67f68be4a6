/*
 * Dagger members injector that sets BurningPassAlarmReceiver.analyticsManager from a provider.
 * Field injection is the route for a receiver that the system instantiates itself.
 */
package com.torsarix.wifiapp.util;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BurningPassAlarmReceiver_MembersInjector
    implements MembersInjector<BurningPassAlarmReceiver> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BurningPassAlarmReceiver_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The assert is checked only when assertions are enabled, so otherwise a null provider is
    // accepted and fails later at get().
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BurningPassAlarmReceiver> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BurningPassAlarmReceiver_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BurningPassAlarmReceiver instance) {
    // Only this instance method rejects null with a message; the static injectAnalyticsManager
    // dereferences instance directly and throws a plain NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(
      BurningPassAlarmReceiver instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
