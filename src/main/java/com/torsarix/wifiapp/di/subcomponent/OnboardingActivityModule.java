/*
 * Supplies the onboarding subcomponent's bindings: the view passed to the constructor, and
 * OnBoardingPresenter bound to its implementation, which Dagger constructs. Both bindings are
 * activity-scoped, so each subcomponent reuses one instance of each.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenter;
import com.torsarix.wifiapp.presenter.onboarding.OnBoardingPresenterImp;
import com.torsarix.wifiapp.view.activity.onboarding.OnboardingView;

import dagger.Module;
import dagger.Provides;

@Module
public class OnboardingActivityModule {
    public final OnboardingView view;

    public OnboardingActivityModule(OnboardingView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OnboardingView provideOnboardingView(){
        return view;
    }

    @ActivityScope
    @Provides
    OnBoardingPresenter provideOnboardingPresenter(OnBoardingPresenterImp presenter){
        return presenter;
    }
}
