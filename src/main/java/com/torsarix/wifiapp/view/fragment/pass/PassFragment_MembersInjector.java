/*
 * Sets the analyticsManager field of a PassFragment from a Provider; create wraps the provider,
 * and both injectMembers and the static injectAnalyticsManager call get on it each time they run.
 */
package com.torsarix.wifiapp.view.fragment.pass;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassFragment_MembersInjector implements MembersInjector<PassFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PassFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PassFragment> create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PassFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PassFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Has no null check, so a null instance fails with a plain NullPointerException on the
   * assignment.
   */
  public static void injectAnalyticsManager(PassFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
