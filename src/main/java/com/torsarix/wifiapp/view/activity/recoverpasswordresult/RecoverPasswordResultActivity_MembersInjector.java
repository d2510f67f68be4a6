/*
 * Sets the analyticsManager field of the recovery result activity from a Dagger Provider, calling
 * the provider's get on each injection. The instance method injectMembers rejects a null activity,
 * while the static injectAnalyticsManager does the same assignment without that check.
 */
package com.torsarix.wifiapp.view.activity.recoverpasswordresult;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverPasswordResultActivity_MembersInjector implements MembersInjector<RecoverPasswordResultActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The assert only runs when the JVM has assertions enabled. With them off, a null provider is
   * stored and surfaces later as a NullPointerException inside injectMembers.
   */
  public RecoverPasswordResultActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {  assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<RecoverPasswordResultActivity> create(Provider<AnalyticsManager> analyticsManagerProvider) {
      return new RecoverPasswordResultActivity_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(RecoverPasswordResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(RecoverPasswordResultActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
