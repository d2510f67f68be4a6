/*
 * Drives the login screen. It reads the email and password from the view and checks them, both to
 * enable the button and to give feedback per field. On login it runs a callback chain: a
 * successful token request stores the token and then checks the terms version. If new terms must
 * be shown, the view displays them; otherwise finishLoginProcess loads the user passes, then the
 * sharing user, and hands the stored token to the view. The token field is the only state shared
 * across these callbacks. Other methods load the terms URLs, save the accepted terms version, and
 * start or stop the connectivity SDK.
 */
package com.torsarix.wifiapp.presenter.login;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.RegExUtils;
import com.torsarix.wifiapp.view.activity.login.LoginView;

import javax.inject.Inject;

/**
 * @class LoginPresenter
 * @brief User presenter for login activity
 */
public class LoginPresenter extends FonsiePresenter {

    private LoginView loginView;
    private LoginInteractor loginInteractor;
    /**
     * Set only by a successful token request in performLogin and read when finishLoginProcess
     * succeeds. It stays null until such a request has succeeded.
     */
    private ResponseToken token;
    private CheckTermsVersionUseCase checkTermsVersionUseCase;
    private SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase;
    private LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase;
    private FonSdkManager fonSdkManager;

    @Inject
    public LoginPresenter(LoginView loginView, LoginInteractor loginInteractor,
                          CheckTermsVersionUseCase checkTermsVersionUseCase,
                          SaveVersionTermsAndConditionsUseCase saveVersionTermsAndConditionsUseCase,
                          LoadTermsAndConditionsUrlsUseCase loadTermsAndConditionsUrlsUseCase,
                          FonSdkManager fonSdkManager) {

        this.loginView = loginView;
        this.loginInteractor = loginInteractor;
        this.checkTermsVersionUseCase = checkTermsVersionUseCase;
        this.saveVersionTermsAndConditionsUseCase = saveVersionTermsAndConditionsUseCase;
        this.loadTermsAndConditionsUrlsUseCase = loadTermsAndConditionsUrlsUseCase;
        this.fonSdkManager = fonSdkManager;
    }

    /**
     * Performs the actual authentication.
     */
    public void performLogin() {

        // The email and password are read from the view at call time, not cached; the listener's
        // callbacks decide the next step.
        loginInteractor.createToken(loginView.getEmailText(),
                loginView.getPasswordText(),
                new OnLoginCompletedListener() {
                    @Override
                    public void onSuccess(ResponseToken responseToken) {
                        // The token must be stored before the terms check, because
                        // finishLoginProcess, reached from that check or called later, passes this
                        // field to the view.
                        token = responseToken;
                        checkTermsAndConditionsVersion();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        loginView.onFailure(errorMessage);
                    }
                });
    }

    /**
     * Checks if terms and conditions have been updated
     */
    private void checkTermsAndConditionsVersion() {
        checkTermsVersionUseCase.run(this, null,
                new FonsieUseCase.Listener<CheckTermsVersionUseCase.SUCCESS, Void>() {
                    @Override
                    public void onSuccess(CheckTermsVersionUseCase.SUCCESS output) {
                        // When new terms must be accepted, the chain stops here and the view shows
                        // them with the current version. finishLoginProcess is not called on this
                        // path.
                        if (output.isShowTermsScreen()) {
                            loginView.showTermsAndConditions(output.getCurrentVersion());
                        } else {
                            finishLoginProcess();
                        }
                    }

                    @Override
                    public void onError(Void output) {
                        FonLogger.e("LOGIN_PRESENTER", "checkTermsVersionError");
                        // The error branch carries no output, so the view receives a null message
                        // here.
                        loginView.onFailure(null);
                    }

                    @Override
                    public void onException(Exception e) {
                        // If the exception has no message, the log text ends in "null" and the
                        // view receives null.
                        FonLogger.e("LOGIN_PRESENTER", "checkTermsVersionException" + e.getMessage());
                        loginView.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * Gets the user passes and the sharing user, then notifies the login success.
     */
    public void finishLoginProcess() {
        // Passes are fetched first, and the sharing user only after that succeeds. A failure at
        // either step logs it and sends that step's message to the view, and the remaining steps
        // are skipped.
        loginInteractor.getUserPasses(new OnGetPassesCompleted() {
            @Override
            public void onSuccess() {
                loginInteractor.getSharingUser(new OnGetRoutersCompleted() {
                    @Override
                    public void onSuccess() {
                        // This is the token performLogin last stored, or null if no successful
                        // token request came before this call.
                        loginView.onSuccess(token);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        FonLogger.e("LOGIN_PRESENTER", "getSharingUserError" + errorMessage);
                        loginView.onFailure(errorMessage);
                    }
                });

            }

            @Override
            public void onFailure(String errorMessage) {
                FonLogger.e("LOGIN_PRESENTER", "getUserPassesError" + errorMessage);
                loginView.onFailure(errorMessage);
            }
        });
    }

    /**
     * Call to verify if email and password are valid to enable or desable button.
     */
    public void validateInputLogin() {
        // Only an OK result counts as valid; any other result from either check leaves its flag
        // false.
        boolean validEmail = false;
        boolean validPassword = false;
        switch (RegExUtils.checkEmail(loginView.getEmailText())) {
            case OK:
                validEmail = true;
                break;
        }
        switch (RegExUtils.checkPassword(loginView.getPasswordText())) {
            case OK:
                validPassword = true;
                break;
        }

        // Example: a valid email with a too-short password gives true and false, so the button is
        // disabled.
        if (validEmail && validPassword) {
            loginView.isButtonEnabled(true);
        } else {
            loginView.isButtonEnabled(false);
        }

    }


    /**
     * @return password is valid or not
     */
    public boolean isValidPassword() {
        boolean isValid = false;

        // OK shows success; NULL, EMPTY and TOO_SHORT show the length error. Any other result
        // shows nothing in the view and still returns false.
        switch (RegExUtils.checkPassword(loginView.getPasswordText())) {
            case OK:
                FonLogger.i("LOGIN_PRESENTER", "OK");
                isValid = true;
                loginView.showPasswordSuccess();
                break;
            case NULL:
            case EMPTY:
            case TOO_SHORT:
                loginView.showPasswordError(R.string.LOG_length_pwd_error);
                break;
        }

        return isValid;
    }


    /**
     * @return email is valid or not
     */
    public boolean isValidEmail() {
        boolean isValid = false;

        // OK shows success; NULL, EMPTY and NOT_PASSED_REGEX show the invalid email error. Any
        // other result shows nothing in the view and still returns false.
        switch (RegExUtils.checkEmail(loginView.getEmailText())) {
            case OK:
                FonLogger.i("LOGIN_PRESENTER", "OK");
                isValid = true;
                loginView.showEmailSuccess();
                break;
            case NULL:
            case EMPTY:
            case NOT_PASSED_REGEX:
                loginView.showEmailError(R.string.invalid_email_error);
                break;
        }

        return isValid;
    }

    /**
     * Loads the urls of terms and conditions
     */
    public void loadTermsAndConditionsUrls() {
        // The error and exception paths both report the same load error, so the view cannot tell
        // them apart.
        loadTermsAndConditionsUrlsUseCase.run(this, null,
                new FonsieUseCase.Listener<LoadTermsAndConditionsUrlsUseCase.SUCCESS, Void>() {
                    @Override
                    public void onSuccess(LoadTermsAndConditionsUrlsUseCase.SUCCESS output) {
                        // The three URLs are passed in a fixed order: terms and conditions, data
                        // protection, then privacy policy.
                        loginView.termsAndConditionsUrl(
                                output.getTermsAndConditionsUrl(),
                                output.getDataProtectionUrl(),
                                output.getPrivacyPolicyUrl());
                    }

                    @Override
                    public void onError(Void output) {
                        loginView.loadTermsAndConditionsError();
                    }

                    @Override
                    public void onException(Exception e) {
                        loginView.loadTermsAndConditionsError();
                    }
                });
    }

    /**
     * Saves terms and conditions version
     */
    public void saveTermsAndConditionsVersion() {
        saveVersionTermsAndConditionsUseCase.run(this, null,
                new FonsieUseCase.Listener<Integer, Void>() {
                    @Override
                    public void onSuccess(Integer output) {
                        // The Integer output is ignored; the view is only told that the terms were
                        // updated.
                        loginView.updatedTermsAndConditions();
                    }

                    @Override
                    public void onError(Void output) {
                        // As with loading, a failed save and a thrown exception lead to the same
                        // view error.
                        loginView.saveTermsAndConditionsError();
                    }

                    @Override
                    public void onException(Exception e) {
                        loginView.saveTermsAndConditionsError();
                    }
                });
    }

    /**
     * Changes sdk status
     *
     * @param start true if sdk should start, false if the sdk should stop
     */
    public void changeSdkStatus(boolean start) {
        // Each branch acts only when the current status differs from the target. With start true,
        // any status other than STOPPED does nothing; with start false, a STOPPED SDK is left
        // alone.
        if (start) {
            if (fonSdkManager.getCurrentStatus() == WifiStatus.STOPPED) {
                fonSdkManager.initialize();
            }
        } else {
            if (fonSdkManager.getCurrentStatus() != WifiStatus.STOPPED) {
                fonSdkManager.stop();
            }
        }
    }
}
