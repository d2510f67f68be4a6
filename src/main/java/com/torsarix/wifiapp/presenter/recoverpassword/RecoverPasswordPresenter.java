/*
 * Operations a password recovery screen asks of its presenter: submitting the email and checking
 * it.
 */
package com.torsarix.wifiapp.presenter.recoverpassword;

public interface RecoverPasswordPresenter {
    void performRecoverPassword();
    void validateInputSignup();
    void validateEmail();
}
