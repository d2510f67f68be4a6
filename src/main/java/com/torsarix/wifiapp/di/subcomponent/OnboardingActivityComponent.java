/*
 * Activity-scoped Dagger subcomponent that injects the onboarding activity's members using the
 * bindings in OnboardingActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;

import dagger.Subcomponent;

@Subcomponent(modules = OnboardingActivityModule.class)
@ActivityScope
public interface OnboardingActivityComponent {
    void inject(OnBoardingActivity activity);
}
