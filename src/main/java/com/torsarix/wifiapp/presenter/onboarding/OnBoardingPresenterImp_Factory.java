/*
 * Creates OnBoardingPresenterImp instances for Dagger from a view provider and a
 * FirebaseRemoteConfigManager provider. Because the presenter reads its remote config flag in its
 * constructor, each get call takes the flag value current at that moment.
 */
package com.torsarix.wifiapp.presenter.onboarding;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.view.activity.onboarding.OnboardingView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresenterImp_Factory implements Factory<OnBoardingPresenterImp> {
  private final Provider<OnboardingView> onboardingViewProvider;
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public OnBoardingPresenterImp_Factory(
      Provider<OnboardingView> onboardingViewProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert onboardingViewProvider != null;
    this.onboardingViewProvider = onboardingViewProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public OnBoardingPresenterImp get() {
    // Draws both dependencies from their providers on every call.
    return new OnBoardingPresenterImp(
        onboardingViewProvider.get(), firebaseRemoteConfigManagerProvider.get());
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<OnBoardingPresenterImp> create(
      Provider<OnboardingView> onboardingViewProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new OnBoardingPresenterImp_Factory(
        onboardingViewProvider, firebaseRemoteConfigManagerProvider);
  }
}
