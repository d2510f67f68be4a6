/*
 * Dagger factory that returns the onboarding view held by an OnboardingActivityModule, throwing
 * NullPointerException with the shown message if that view is null. create wraps a module in a new
 * factory, and the static proxy returns the module's view without the check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.onboarding.OnboardingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingActivityModule_ProvideOnboardingViewFactory implements Factory<OnboardingView> {
  private final OnboardingActivityModule module;

  public OnboardingActivityModule_ProvideOnboardingViewFactory(OnboardingActivityModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingView get() {
    return Preconditions.checkNotNull(
        module.provideOnboardingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingView> create(OnboardingActivityModule module) {
    return new OnboardingActivityModule_ProvideOnboardingViewFactory(module);
  }

  /** Proxies {@link OnboardingActivityModule#provideOnboardingView()}. */
  public static OnboardingView proxyProvideOnboardingView(OnboardingActivityModule instance) {
    return instance.provideOnboardingView();
  }
}
