/*
 * Sets the analyticsManager field of an OnBoardingPageFragment from a Provider; create wraps the
 * provider, and both injectMembers and the static injectAnalyticsManager fetch a value from it on
 * every call.
 */
package com.torsarix.wifiapp.view.fragment.onboarding;

import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingPageFragment_MembersInjector implements MembersInjector<OnBoardingPageFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OnBoardingPageFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<OnBoardingPageFragment> create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OnBoardingPageFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingPageFragment instance) {
    // This path rejects a null instance with an explicit message; the static method below has no
    // such check and fails on the assignment instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(OnBoardingPageFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
