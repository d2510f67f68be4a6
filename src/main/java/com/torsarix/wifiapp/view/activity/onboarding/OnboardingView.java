/*
 * Navigation callbacks for the onboarding screen: open the welcome map screen, or close it.
 */
package com.torsarix.wifiapp.view.activity.onboarding;

public interface OnboardingView {

    void navigateToWelcomeMapScreen();

    void close();
}
