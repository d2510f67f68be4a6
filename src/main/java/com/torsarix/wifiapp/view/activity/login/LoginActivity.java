/*
 * Login screen that collects an email and password and leaves validation, login and terms handling
 * to the injected LoginPresenter, reacting to its callbacks. Every text change asks the presenter
 * to revalidate, and it answers through the field error and button enable methods. A tap on login
 * shows a spinner and calls performLogin; onSuccess clears the task and opens the drawer, and
 * onFailure hides the spinner and shows a snackbar. When the terms must be accepted, the SDK is
 * disabled and a terms dialog is shown; after the terms are updated, the SDK is turned back on and
 * the presenter finishes the login.
 */
package com.torsarix.wifiapp.view.activity.login;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.LoginActivityModule;
import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.login.LoginPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.ColorUtil;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity;
import com.torsarix.wifiapp.view.activity.signup.SignupActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity
        implements LoginView, TermsAndConditionsDialog.OnTermsAndConditionsDialogListener {

    @Inject LoginPresenter loginPresenter;

    @Inject UserDatasource userDatasource;

    @Inject DeviceRepository deviceRepository;

    @BindView(R.id.text_input_layout_email) TextInputLayout textInputLayoutEmail;
    @BindView(R.id.edit_text_email) EditText editTextEmail;

    @BindView(R.id.text_input_layout_password) TextInputLayout textInputLayoutPassword;
    @BindView(R.id.edit_text_password) EditText editTextPassword;

    @BindView(R.id.button_login) Button buttonLogin;
    @BindView(R.id.avloadingindicatorview) AVLoadingIndicatorView avi;
    @BindView(R.id.relative_layout_avi) RelativeLayout rlAvi;

    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_FROM_REGISTER = "extra_from_register";
    public static final String EXTRA_NEW_LOGIN = "extra_new_login";
    /**
     * Result code this screen sets after a successful login.
     */
    public static final int RESULT_CLOSE = 11;

    @Inject AnalyticsManager analyticsManager;
    /**
     * True when this screen was opened from signup; the no-account link then finishes instead of
     * opening a second signup screen.
     */
    private boolean fromRegister;
    /**
     * Holds the most recent dialog; showTermsAndConditionsDialog replaces it with a new instance
     * each time it runs.
     */
    private TermsAndConditionsDialog termsAndConditionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.login.LoginActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        // Injection has to come before the tracking call below, since analyticsManager is empty
        // until then.
        MyApp.get(this).getAppComponent().plus((new LoginActivityModule(this))).inject(this);

        analyticsManager.track(Event.SCREEN_LOGIN);

        editTextEmail.setHint(getString(R.string.LOG_username_placeholder));
        editTextPassword.setHint(getString(R.string.LOG_pwd_placeholder));

        // Starts disabled; only the presenter can enable it, through isButtonEnabled.
        buttonLogin.setEnabled(false);

        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        // A null or empty extra leaves the field blank.
        if (email != null && !email.isEmpty()) {
            editTextEmail.setText(email);
        }

        fromRegister = getIntent().getBooleanExtra(EXTRA_FROM_REGISTER, false);

    }

    @Override
    public void showTermsAndConditions(int currentVersion) {

       analyticsManager.track(Event.SCREEN_TERMS_AND_CONDITIONS, Attribute.VERSION,
               Integer.toString(currentVersion));

        // Keep the SDK disabled until the terms and conditions are accepted
        loginPresenter.changeSdkStatus(false);

        showTermsAndConditionsDialog();
    }

    @OnClick(R.id.button_login)
    public void onButtonLoginClick() {

        analyticsManager.track(Event.TAP_LOGIN_SUBMIT);

        // The spinner stays up until stopAnimationLoading runs on failure, on a terms error or
        // when the terms dialog is closed.
        startAnimationLoading();

        loginPresenter.performLogin();

    }

    @OnClick(R.id.textView_forgot_password)
    public void onTextViewForgotPasswordClick() {
        Intent intent = new Intent(this, RecoverPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.textView_have_not_account, R.id.textView_have_not_account_clickable})
    public void onTextViewHaveNotAccountClick() {
        analyticsManager.track(Event.TAP_LOGIN_REGISTER);
        // Finishing goes back to the screen that started this one instead of stacking another
        // signup on top.
        if (fromRegister) {
            finish();
        } else {
            String email = editTextEmail.getText().toString();
            // The typed email is passed on under the same key, so the signup screen can prefill it
            // as this screen does.
            Intent intent = new Intent(this, SignupActivity.class);
            if (!email.isEmpty()) {
                intent.putExtra(EXTRA_EMAIL, email);
            }
            startActivity(intent);
        }
    }

    @OnFocusChange({R.id.edit_text_email, R.id.edit_text_password})
    public void onFocusChange() {
        if (editTextEmail.hasFocus()) {
            editTextEmail.setHint(null);
        } else {
            editTextEmail.setHint(getString(R.string.LOG_username_placeholder));
        }

        if (editTextPassword.hasFocus()) {
            editTextPassword.setHint(null);
        } else {
            editTextPassword.setHint(getString(R.string.LOG_pwd_placeholder));
        }
    }

    /**
     * Email edits rerun the login input validation.
     */
    @OnTextChanged(value = R.id.edit_text_email,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressWarnings("unused") /* Used by Butter Knife. */
    void afterEmailInput() {
        loginPresenter.validateInputLogin();
    }

    /**
     * Password edits validate the password and the login input.
     */
    @OnTextChanged(value = R.id.edit_text_password,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressWarnings("unused") /* Used by Butter Knife. */
    void afterPasswordInput() {
        // The password is validated before the overall input so the password error state is
        // updated first.
        loginPresenter.isValidPassword();
        loginPresenter.validateInputLogin();

    }

    @Override
    public String getEmailText() {
        return editTextEmail.getText().toString().trim();
    }

    @Override
    public String getPasswordText() {
        return editTextPassword.getText().toString().trim();
    }

    @Override
    public void showEmailError(int resId) {
        textInputLayoutEmail.setError(getString(resId));
    }

    @Override
    public void showEmailSuccess() {
        textInputLayoutEmail.setError(null);
    }

    @Override
    public void showPasswordError(int resId) {
        textInputLayoutPassword.setError(getString(resId));
    }

    @Override
    public void showPasswordSuccess() {
        textInputLayoutPassword.setError(null);
    }

    @Override
    public void isButtonEnabled(boolean isEnabled) {
        buttonLogin.setEnabled(isEnabled);
    }

    @Override
    public void startAnimationLoading() {
        // The null checks cover calls that arrive while these views are not bound.
        if (rlAvi != null && avi != null) {
            rlAvi.setVisibility(View.VISIBLE);
            avi.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {
        if (rlAvi != null && avi != null) {
            rlAvi.setVisibility(View.GONE);
            avi.smoothToHide();
        }
    }

    @Override
    public void onSuccess(ResponseToken responseToken) {

        // The username is read from the user datasource, so the stored user must already be there
        // when this callback runs.
        analyticsManager.track(Event.EVENT_LOGIN_SUCCESS, Attribute.USERNAME, userDatasource.loadUserData().getUsername());
        analyticsManager.updateMixpanelUserProfile(false);

        // Clears this activity and the ones below it in the task, so going back from the drawer
        // does not return to login.
        finishAffinity();

        // Open drawer activity
        Intent intent = new Intent(this, DrawerActivity.class);
        // Marks the drawer launch as coming straight from a new login.
        intent.putExtra(EXTRA_NEW_LOGIN, true);
        startActivity(intent);
        setResult(RESULT_CLOSE);
    }

    @Override
    public void onFailure(String responseError) {

        analyticsManager.track(Event.ERROR_LOGIN, Attribute.REASON, responseError);

        stopAnimationLoading();
        // The error text from the presenter is shown as is, and the same text is sent to analytics
        // above.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), responseError, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(this.getApplicationContext(),R.color.snackbar));
        snackbar.show();
    }


    @Override
    public void onBackPressed() {

        // The tap is tracked after super, so it is logged after the back press has been handled.
        super.onBackPressed();
        analyticsManager.track(Event.TAP_LOGIN_BACK);
    }


    @Override
    public void onAcceptTermsAndConditions() {

        // Dismisses only a dialog that is showing; the version is saved either way.
        if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
            termsAndConditionsDialog.dismiss();
        }

        analyticsManager.track(Event.TAP_TERMS_AND_CONDITIONS_ACCEPT);

        loginPresenter.saveTermsAndConditionsVersion();
    }

    @Override
    public void onCloseTermsAndConditions() {

        // The spinner is stopped only when a visible dialog was closed.
        if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
            termsAndConditionsDialog.dismiss();
            stopAnimationLoading();
        }
    }

    @Override
    public void updatedTermsAndConditions() {
        // We have updated the terms and conditions, let's change the status of SDK connection
        loginPresenter.changeSdkStatus(true);

        // The login flow resumes in the presenter only after the SDK has been enabled again.
        loginPresenter.finishLoginProcess();
    }

    @Override
    public void termsAndConditionsUrl(String termsAndConditionsUrl,
                                      String dataProtectionUrl,
                                      String privacyPolicyUrl) {
        // URLs that arrive before any dialog exists are dropped.
        if (termsAndConditionsDialog != null) {
            termsAndConditionsDialog.setUrls(termsAndConditionsUrl, dataProtectionUrl, privacyPolicyUrl);
        }
    }

    @Override
    public void saveTermsAndConditionsError() {

        // Shows the dialog again so the user can retry accepting, with the error snackbar shown on
        // top.
        showTermsAndConditionsDialog();

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.generic_error), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(this.getApplicationContext(),R.color.snackbar));
        snackbar.show();
    }

    private void showTermsAndConditionsDialog() {
        // A new dialog is made on each call, with this activity as its listener for the accept and
        // close callbacks.
        termsAndConditionsDialog = TermsAndConditionsDialog.newInstance(
                false, true, this);
        termsAndConditionsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);

        // Requested after the field is set, so termsAndConditionsUrl always finds a dialog to
        // receive the URLs.
        loginPresenter.loadTermsAndConditionsUrls();

        termsAndConditionsDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void loadTermsAndConditionsError() {

        // The spinner is stopped so the screen is usable again after the error.
        stopAnimationLoading();

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.generic_error), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(this.getApplicationContext(),R.color.snackbar));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        // The timing is recorded before super, as in onStart and onCreate.
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.login.LoginActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.login.LoginActivity");
        super.onStart();
    }
}
