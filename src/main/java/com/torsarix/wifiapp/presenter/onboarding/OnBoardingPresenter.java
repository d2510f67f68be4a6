/*
 * Declares which onboarding pages exist, lookup by position, and leaving onboarding.
 */
package com.torsarix.wifiapp.presenter.onboarding;

public interface OnBoardingPresenter {

    enum PAGE {
        PAGE_1, PAGE_2, PAGE_3, PAGE_B
    }

    void goToHome();

    PAGE[] getPages();
    PAGE getPage(int position);
}
