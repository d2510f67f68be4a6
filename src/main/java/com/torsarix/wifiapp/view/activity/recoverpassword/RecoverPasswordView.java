/*
 * Contract the recover-password screen implements: reading the typed email, showing or clearing
 * its error, toggling the submit button, and, through the inherited listener, receiving the
 * request's outcome.
 */
package com.torsarix.wifiapp.view.activity.recoverpassword;

import com.torsarix.wifiapp.presenter.recoverpassword.OnRecoverPasswordCompletedListener;

public interface RecoverPasswordView extends OnRecoverPasswordCompletedListener {

    String getEmailText();

    void showEmailError(int messageId);

    void showEmailSuccess();

    void isButtonEnabled(boolean isEnabled);
}
