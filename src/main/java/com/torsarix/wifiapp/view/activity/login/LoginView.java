/*
 * Declares what a login screen exposes: reading the entered credentials, enabling the button,
 * running the loading animation, and showing field and terms-and-conditions results. It also
 * receives login completion through OnLoginCompletedListener.
 */
package com.torsarix.wifiapp.view.activity.login;

import com.torsarix.wifiapp.presenter.login.OnLoginCompletedListener;

public interface LoginView extends OnLoginCompletedListener {

    String getEmailText();

    String getPasswordText();

    void isButtonEnabled(boolean enable);

    void startAnimationLoading();

    void stopAnimationLoading();

    void showEmailError(int stringId);

    void showEmailSuccess();

    void showPasswordError(int stringId);

    void showPasswordSuccess();

    void showTermsAndConditions(int nameWifi);

    void loadTermsAndConditionsError();

    void termsAndConditionsUrl(String authArtifact, String redirectIP, String token);

    void updatedTermsAndConditions();

    void saveTermsAndConditionsError();
}
