/*
 * Picks the onboarding pages from a Firebase Remote Config flag and forwards goToHome to the
 * view's welcome map navigation. The flag is read once in the constructor, so a presenter keeps
 * its page set for its whole life.
 */
package com.torsarix.wifiapp.presenter.onboarding;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.view.activity.onboarding.OnboardingView;

import javax.inject.Inject;

public class OnBoardingPresenterImp implements OnBoardingPresenter {

    private OnboardingView onboardingView;
    private FirebaseRemoteConfigManager firebaseRemoteConfigManager;
    private boolean onboardingABTest = false;

    @Inject
    public OnBoardingPresenterImp(OnboardingView onboardingView, FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
        this.onboardingView = onboardingView;
        this.firebaseRemoteConfigManager = firebaseRemoteConfigManager;
        onboardingABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_ONBOARDING_SHORT);
    }

    @Override
    public void goToHome() {
        onboardingView.navigateToWelcomeMapScreen();
    }

    @Override
    public PAGE[] getPages() {
        PAGE[] pages;
        if(onboardingABTest){
            pages= new PAGE[]{PAGE.PAGE_B};
        }else{
            pages = new PAGE[]{PAGE.PAGE_1, PAGE.PAGE_2, PAGE.PAGE_3};
        }
        return pages;
    }

    @Override
    public PAGE getPage(int position) {
        // Out-of-range positions fall back to PAGE_1 even when it is not in the set: with the flag
        // on, pages is [PAGE_B], so getPage(0) gives PAGE_B while getPage(1) or getPage(-1) gives
        // PAGE_1.
        PAGE[] pages = getPages();
        if (position < 0 || position >= pages.length) {
            return PAGE.PAGE_1;
        } else {
            return pages[position];
        }
    }
}
