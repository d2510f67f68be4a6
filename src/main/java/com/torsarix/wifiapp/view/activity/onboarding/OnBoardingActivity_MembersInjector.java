/*
 * Fills the three @Inject fields of OnBoardingActivity from javax.inject Providers. injectMembers
 * asks each Provider for one value in a fixed order (analytics manager, presenter, then remote
 * config manager) and assigns it to the package-visible field. The static inject methods do the
 * same for a single field, and create is a factory that calls the constructor.
 */
package com.torsarix.wifiapp.view.activity.onboarding;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<OnBoardingPresenter> onBoardingPresenterProvider, Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // These asserts check the providers only when the JVM runs with assertions enabled; otherwise
    // a null provider is stored and fails later, on get.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert onBoardingPresenterProvider != null;
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<OnBoardingPresenter> onBoardingPresenterProvider, Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new OnBoardingActivity_MembersInjector(analyticsManagerProvider, onBoardingPresenterProvider, firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // A null activity fails at once with a NullPointerException and a message, instead of at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a fresh or a shared instance depends on how the provider is set up.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.onBoardingPresenter = onBoardingPresenterProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * Writes one field without the null check that injectMembers makes; a null instance throws on
   * the assignment.
   */
  public static void injectAnalyticsManager(
      OnBoardingActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectOnBoardingPresenter(
      OnBoardingActivity instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    instance.onBoardingPresenter = onBoardingPresenterProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(
      OnBoardingActivity instance,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
