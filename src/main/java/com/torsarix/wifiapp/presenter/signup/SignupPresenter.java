/*
 * Drives the sign-up screen: it checks the email and password typed in the view, creates the
 * account and logs it in, then records the accepted terms version. A sign-up tap first gets an
 * admin token and uses it to create the user. It then requests a token with the new user's own
 * credentials and keeps that token and user in fields. The view gets onSuccess with the stored
 * user only after the terms version is saved, and any failure on the way goes to its failure or
 * terms-error callback.
 */
package com.torsarix.wifiapp.presenter.signup;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.signup.SignupInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.entity.swagger.ResponseUser;
import com.torsarix.wifiapp.presenter.login.OnLoginCompletedListener;
import com.torsarix.wifiapp.util.RegExUtils;
import com.torsarix.wifiapp.view.activity.signup.SignupView;

import javax.inject.Inject;

public class SignupPresenter extends FonsiePresenter {

    private SignupInteractor signupInteractor;
    private SignupView signupView;
    private LoginInteractor loginInteractor;
    private LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase;
    private SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase;

    /**
     * Set together with savedResponseUser once creation and login have both succeeded; while it is
     * non-null, later sign-up attempts take the terms-only branch, and nothing in this class
     * clears it.
     */
    private ResponseToken savedResponseToken;
    /**
     * The user handed to the view once the terms version is saved; null until sign-up and login
     * both succeed.
     */
    private ResponseUser savedResponseUser;


    @Inject
    public SignupPresenter(SignupInteractor signupInteractor, SignupView signupView, LoginInteractor loginInteractor,
                           SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase,
                           LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase) {
        this.signupInteractor = signupInteractor;
        this.signupView = signupView;
        this.loginInteractor = loginInteractor;
        this.saveVersionTermsAndConditionsUseCase = saveVersionTermsAndConditionsUseCase;
        this.loadTermsAndConditionsUrlsUseCase = loadTermsAndConditionsUrlsUseCase;
    }

    public void performSignupTokenAuthorization() {
        // The field values are read once here, so the callbacks below use what was entered at the
        // tap even if the fields change while the requests are in flight.
        final String emailText = signupView.getEmailText();
        final String passwordText = signupView.getPasswordText();
        // The admin token is requested on every call, including retries where performSignup
        // ignores it and only saves the terms version.
        loginInteractor.createTokenAdmin(new OnLoginCompletedListener() {
            @Override
            public void onSuccess(ResponseToken responseToken) {
                // The authorization value is the token type and access token joined by one space;
                // for example, type Bearer and token abc give "Bearer abc".
                performSignup(responseToken.getTokenType() + " " + responseToken.getAccessToken(), emailText, passwordText);
            }

            @Override
            public void onFailure(String msg) {
                signupView.onFailure(msg);
            }
        });
    }

    private void performSignup(String superUserToken, final String email, final String password) {

        // The user was already created and logged in; only the terms version is still pending
        if (savedResponseToken != null) {
            saveTermsAndConditionsVersion();
        } else {
            // The admin token authorizes creating the account, and the same email and password are
            // then used to log in as the new user.
            signupInteractor.createUser(superUserToken, email, password, new OnSignupCompletedListener() {
                @Override
                public void onSuccess(final ResponseUser responseUser) {
                    loginInteractor.createToken(email, password, new OnLoginCompletedListener() {
                        @Override
                        public void onSuccess(final ResponseToken responseToken) {
                            // Both values are stored before the terms save starts, so if that save
                            // fails a later tap retries only the save instead of creating the user
                            // again.
                            savedResponseToken = responseToken;
                            savedResponseUser = responseUser;
                            loginInteractor.setSharingUser(false);
                            saveTermsAndConditionsVersion();
                        }

                        @Override
                        public void onFailure(String msg) {
                            signupView.onFailure(msg);
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    signupView.onFailure(msg);
                }
            });
        }
    }

    /**
     * The button is enabled only when both checks return OK; every other result, including NULL
     * and EMPTY, disables it.
     */
    public void validateInputSignup() {
        boolean isEmailEntered = false;
        boolean isPasswordEntered = false;

        switch (RegExUtils.checkEmail(signupView.getEmailText())) {
            case OK:
                isEmailEntered = true;
                break;
            default:
                break;
        }

        switch (RegExUtils.checkPassword(signupView.getPasswordText())) {
            case OK:
                isPasswordEntered = true;
                break;
            default:
                break;
        }

        if (isEmailEntered && isPasswordEntered) {
            signupView.isButtonEnabled(true);
        } else {
            signupView.isButtonEnabled(false);
        }
    }

    /**
     * NULL, EMPTY and a failed pattern share one error message; any other result falls to default
     * and leaves the field's state unchanged.
     */
    public void validateEmail() {
        switch (RegExUtils.checkEmail(signupView.getEmailText())) {
            case OK:
                signupView.showEmailSuccess();
                break;
            case NULL:
            case EMPTY:
            case NOT_PASSED_REGEX:
                signupView.showEmailError(R.string.invalid_email_error);
                break;
            default:
                break;
        }
    }

    /**
     * Works like validateEmail, with a too-short password as the named failure; results not listed
     * leave the field unchanged.
     */
    public void validatePassword() {
        switch (RegExUtils.checkPassword(signupView.getPasswordText())) {
            case OK:
                signupView.showPasswordSuccess();
                break;
            case NULL:
            case EMPTY:
            case TOO_SHORT:
                signupView.showPasswordError(R.string.LOG_length_pwd_error);
                break;
            default:
                break;
        }
    }

    /**
     * Error and exception are handled alike, so the view cannot tell a reported failure from a
     * thrown one.
     */
    public void loadTermsAndConditionsUrls() {
        loadTermsAndConditionsUrlsUseCase.run(this, null, new FonsieUseCase.Listener<LoadTermsAndConditionsUrlsUseCase.SUCCESS, Void>() {
            @Override
            public void onSuccess(LoadTermsAndConditionsUrlsUseCase.SUCCESS success) {
                signupView.termsAndConditionsUrl(success.getTermsAndConditionsUrl(), success.getDataProtectionUrl(), success.getPrivacyPolicyUrl());
            }

            @Override
            public void onError(Void error) {
                signupView.loadTermsAndConditionsError();
            }

            @Override
            public void onException(Exception e) {
                signupView.loadTermsAndConditionsError();
            }
        });
    }

    /**
     * On success the view receives savedResponseUser, which only the sign-up path of performSignup
     * fills in; both failure paths report the same terms-saving error.
     */
    public void saveTermsAndConditionsVersion() {
        saveVersionTermsAndConditionsUseCase.run(this, null, new FonsieUseCase.Listener<Integer, Void>() {
            @Override
            public void onSuccess(Integer success) {
                signupView.onSuccess(savedResponseUser);
            }

            @Override
            public void onError(Void error) {
                signupView.saveTermsAndConditionsError();
            }

            @Override
            public void onException(Exception e) {
                signupView.saveTermsAndConditionsError();
            }
        });
    }

    /**
     * Read straight from the login interactor; this presenter keeps no copy.
     */
    public int getCurrentTermsVersion() {
        return loginInteractor.getCurrentTermsVersion();
    }
}
