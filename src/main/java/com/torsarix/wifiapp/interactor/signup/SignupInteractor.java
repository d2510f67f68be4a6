/*
 * Contract for creating an account from an email and password with a supplied token, reporting the
 * outcome through the given listener.
 */
package com.torsarix.wifiapp.interactor.signup;

import com.torsarix.wifiapp.presenter.signup.OnSignupCompletedListener;

public interface SignupInteractor {

    void createUser(String superUserToken, String email, String password, OnSignupCompletedListener listener);

}
