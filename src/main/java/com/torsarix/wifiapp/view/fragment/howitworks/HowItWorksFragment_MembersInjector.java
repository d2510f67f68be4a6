/*
 * Sets HowItWorksFragment's presenter and analytics fields from two providers captured at
 * construction. injectMembers assigns both fields after rejecting a null fragment, and each static
 * helper assigns one field from a provider the caller passes in. Each value comes from the
 * provider's get at the moment of assignment, so the providers decide whether instances are
 * shared.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import com.torsarix.wifiapp.presenter.howitwork.HowItWorksPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowItWorksFragment_MembersInjector implements MembersInjector<HowItWorksFragment> {
  private final Provider<HowItWorksPresenter> howItWorksPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public HowItWorksFragment_MembersInjector(
      Provider<HowItWorksPresenter> howItWorksPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException on the first injection.
    assert howItWorksPresenterProvider != null;
    this.howItWorksPresenterProvider = howItWorksPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<HowItWorksFragment> create(
      Provider<HowItWorksPresenter> howItWorksPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HowItWorksFragment_MembersInjector(
        howItWorksPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(HowItWorksFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.howItWorksPresenter = howItWorksPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the fragment for null, so a null instance fails when
   * the field is written.
   */
  public static void injectHowItWorksPresenter(
      HowItWorksFragment instance, Provider<HowItWorksPresenter> howItWorksPresenterProvider) {
    instance.howItWorksPresenter = howItWorksPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      HowItWorksFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
