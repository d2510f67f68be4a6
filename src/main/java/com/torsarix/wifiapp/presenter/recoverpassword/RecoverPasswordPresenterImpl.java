/*
 * Drives the password recovery screen. It reads the email text from the view and checks it with
 * RegExUtils.checkEmail, either to enable the submit button or to show field feedback. It also
 * hands the email and the view to the interactor to send the request. Both fields are set once by
 * the injected constructor. Every method reads the email from the view again, so no input is kept
 * between calls.
 */
package com.torsarix.wifiapp.presenter.recoverpassword;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractor;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.RegExUtils;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordView;

import javax.inject.Inject;

public class RecoverPasswordPresenterImpl implements RecoverPasswordPresenter {

    private RecoverPasswordView recoverPasswordView;
    private RecoverPasswordInteractor recoverPasswordInteractor;

    @Inject
    public RecoverPasswordPresenterImpl(RecoverPasswordView recoverPasswordView, RecoverPasswordInteractor recoverPasswordInteractor) {
        this.recoverPasswordView = recoverPasswordView;
        this.recoverPasswordInteractor = recoverPasswordInteractor;
    }

    @Override
    public void performRecoverPassword() {
        FonLogger.i("RECOVER_PASSWORD", "Estoy en performRecoverPassword");
        // The view goes to the interactor along with the email, so the interactor reports the
        // outcome, not this method.
        recoverPasswordInteractor.postRecoverPassword(recoverPasswordView.getEmailText(), recoverPasswordView);
    }

    @Override
    public void validateInputSignup() {
        boolean validEmail = false;

        // Only an OK result enables the button; any other result, including ones not listed here,
        // leaves validEmail false and disables it.
        switch (RegExUtils.checkEmail(recoverPasswordView.getEmailText())) {
            case OK:
                validEmail = true;
                break;
        }

        if (validEmail) {
            recoverPasswordView.isButtonEnabled(true);
        } else {
            recoverPasswordView.isButtonEnabled(false);
        }
    }

    @Override
    public void validateEmail() {
        // OK shows success; NULL, EMPTY and NOT_PASSED_REGEX all show the same invalid_email_error
        // message; any other result leaves the view unchanged.
        switch (RegExUtils.checkEmail(recoverPasswordView.getEmailText())) {
            case OK:
                recoverPasswordView.showEmailSuccess();
                break;
            case NULL:
            case EMPTY:
            case NOT_PASSED_REGEX:
                recoverPasswordView.showEmailError(R.string.invalid_email_error);
                break;
        }
    }
}
