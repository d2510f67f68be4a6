/*
 * Fills HelpFragment's two injected fields, the presenter and the analytics manager, from
 * providers held since construction. injectMembers sets both fields at once; each static method
 * sets one field from a provider the caller passes in. Every assignment calls the provider's get,
 * so the fragment receives whatever that provider returns at that moment. The fields are
 * package-private, so this class must stay in the fragment's package.
 */
package com.torsarix.wifiapp.view.fragment.help;

import com.torsarix.wifiapp.presenter.help.HelpPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<HelpPresenter> helpPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public HelpFragment_MembersInjector(
      Provider<HelpPresenter> helpPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, when get is called on it.
    assert helpPresenterProvider != null;
    this.helpPresenterProvider = helpPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<HelpPresenter> helpPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HelpFragment_MembersInjector(helpPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // A null fragment is rejected before either provider is touched, so no get call happens for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helpPresenter = helpPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectHelpPresenter(
      HelpFragment instance, Provider<HelpPresenter> helpPresenterProvider) {
    instance.helpPresenter = helpPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      HelpFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
