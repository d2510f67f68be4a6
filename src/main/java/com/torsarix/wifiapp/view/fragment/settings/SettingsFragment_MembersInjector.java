/*
 * Fills the settings fragment's presenter and analytics fields from two providers. injectMembers
 * asks each provider for a value on every call, so whether fragments share instances depends on
 * the providers. The static methods each set one field and skip the null check on the instance.
 */
package com.torsarix.wifiapp.view.fragment.settings;

import com.torsarix.wifiapp.presenter.settings.SettingsPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException in injectMembers.
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsFragment_MembersInjector(settingsPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails with a named NullPointerException before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectSettingsPresenter(
      SettingsFragment instance, Provider<SettingsPresenter> settingsPresenterProvider) {
    instance.settingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      SettingsFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
