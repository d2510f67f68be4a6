/*
 * Contract for starting a password-recovery request for an email and reporting the outcome to a
 * listener.
 */
package com.torsarix.wifiapp.interactor.recoverpassword;

import com.torsarix.wifiapp.presenter.recoverpassword.OnRecoverPasswordCompletedListener;

public interface RecoverPasswordInteractor {
    void postRecoverPassword(String email, OnRecoverPasswordCompletedListener listener);
}
