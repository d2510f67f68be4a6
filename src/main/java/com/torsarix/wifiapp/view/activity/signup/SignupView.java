/*
 * Contract the sign-up presenter uses to read the inputs and drive the screen: field errors,
 * button state, loading overlay, and terms URLs or errors, plus the callbacks of the extended
 * completion listener.
 */
package com.torsarix.wifiapp.view.activity.signup;

import com.torsarix.wifiapp.presenter.signup.OnSignupCompletedListener;

public interface SignupView extends OnSignupCompletedListener {

    String getEmailText();

    String getPasswordText();

    void showEmailError(int stringId);

    void showEmailSuccess();

    void showPasswordError(int stringId);

    void showPasswordSuccess();

    /**
     * Called with the presenter's combined validity; true enables the sign-up button.
     */
    void isButtonEnabled(boolean isValid);

    void startAnimationLoading();

    void stopAnimationLoading();

    void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl);

    void loadTermsAndConditionsError();

    void saveTermsAndConditionsError();
}
