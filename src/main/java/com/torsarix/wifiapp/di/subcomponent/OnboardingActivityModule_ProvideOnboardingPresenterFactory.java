/*
 * Dagger factory for OnBoardingPresenter. get asks the injected provider for an
 * OnBoardingPresenterImp, passes it through OnboardingActivityModule.provideOnboardingPresenter,
 * and throws NullPointerException with the shown message when the module returns null. create
 * builds a new factory from the module and provider, and the static proxy calls the module method
 * directly without that check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenter;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingActivityModule_ProvideOnboardingPresenterFactory
    implements Factory<OnBoardingPresenter> {
  private final OnboardingActivityModule module;

  private final Provider<OnBoardingPresenterImp> presenterProvider;

  public OnboardingActivityModule_ProvideOnboardingPresenterFactory(
      OnboardingActivityModule module, Provider<OnBoardingPresenterImp> presenterProvider) {
    // These run only when Java assertions are enabled. Without them, a null module or provider
    // fails at the first get call.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnBoardingPresenter get() {
    // The provider is asked on every call; whether the presenter is a new object depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideOnboardingPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingPresenter> create(
      OnboardingActivityModule module, Provider<OnBoardingPresenterImp> presenterProvider) {
    return new OnboardingActivityModule_ProvideOnboardingPresenterFactory(
        module, presenterProvider);
  }

  /** Proxies {@link OnboardingActivityModule#provideOnboardingPresenter(OnBoardingPresenterImp)}. */
  public static OnBoardingPresenter proxyProvideOnboardingPresenter(
      OnboardingActivityModule instance, OnBoardingPresenterImp presenter) {
    return instance.provideOnboardingPresenter(presenter);
  }
}
