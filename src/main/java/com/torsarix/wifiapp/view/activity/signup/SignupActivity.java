/*
 * Runs the email-and-password sign-up screen: ButterKnife binds the views and their listeners,
 * Dagger injects the presenter and helpers, and every edit in the two fields asks SignupPresenter
 * to validate. The presenter answers through the SignupView callbacks, which set field errors and
 * enable the sign-up button. Submitting goes through a confirmation dialog and then a
 * terms-and-conditions dialog whose links the presenter loads. Accepting the terms starts the
 * presenter's sign-up call, and its onSuccess or onFailure either replaces this screen with
 * DrawerActivity or shows the error. The loading overlay stays up from confirmation until the
 * screen is left, a failure, a load error or closing the terms dialog.
 */
package com.torsarix.wifiapp.view.activity.signup;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.di.subcomponent.SignupActivityModule;
import com.torsarix.wifiapp.model.entity.swagger.ResponseUser;
import com.torsarix.wifiapp.presenter.signup.SignupPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.ColorUtil;
import com.torsarix.wifiapp.util.view.DialogFactory;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import javax.inject.Inject;

public class SignupActivity extends AppCompatActivity implements SignupView, TermsAndConditionsDialog.OnTermsAndConditionsDialogListener {

    /**
     * Request code for the login screen; onActivityResult only reacts to results that carry this
     * code.
     */
    public static final int REQUEST_CODE_LOGIN = 111;

    /**
     * Injected fields have package access so the injector and the view binding in this package can
     * assign them; none of them is usable before the inject call in onCreate.
     */
    @Inject
    SignupPresenter signupPresenter;

    @Inject
    Resources resources;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    FirebaseRemoteConfigManager firebaseRemoteConfigManager;

    @BindView(R.id.textview_near_me)
    TextView tvNearMe;

    @BindView(R.id.edit_text_email)
    EditText editTextEmail;

    @BindView(R.id.edit_text_password)
    EditText editTextPassword;

    @BindView(R.id.text_input_layout_email)
    TextInputLayout textInputLayoutEmail;
    
    @BindView(R.id.text_input_layout_password)
    TextInputLayout textInputLayoutPassword;
    
    @BindView(R.id.button_signup)
    Button buttonSignup;

    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;

    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView avi;

    @BindView(R.id.button_signup_google)
    Button buttonSignupGoogle;

    private TermsAndConditionsDialog termsAndConditionsDialog;
    /**
     * Read from remote config once in onCreate and used only there, to show or hide the Google
     * button.
     */
    private boolean signUpWithGoogleABTest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reports this activity's creation time to the Firebase Performance app-start trace before
        // any other setup; onStart and onResume report their times the same way.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.signup.SignupActivity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding attaches the text watchers before injection, but no text changes between these
        // two lines, so the watchers cannot reach a still-null presenter.
        ButterKnife.bind(this);
        // Injection must come before the setText below, because filling the email fires
        // afterEmailInput, which calls signupPresenter.
        MyApp.get(this).getAppComponent().plus(new SignupActivityModule(this)).inject(this);

        analyticsManager.track(Event.SCREEN_REGISTER);

        signUpWithGoogleABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_REGISTER_GOOGLE);

        if (signUpWithGoogleABTest) {
            buttonSignupGoogle.setVisibility(View.VISIBLE);
        } else {
            buttonSignupGoogle.setVisibility(View.GONE);
        }

        editTextEmail.setHint(resources.getString(R.string.FP_email_placeholder));
        editTextPassword.setHint(resources.getString(R.string.LOG_pwd_placeholder));

        // Starts disabled; only isButtonEnabled, driven by the presenter's validation, turns it
        // back on.
        buttonSignup.setEnabled(false);

        // Underline the "near me" text view
        tvNearMe.setPaintFlags(tvNearMe.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // An email handed over by the caller pre-fills the field, and an absent or empty extra
        // leaves it blank; setting the text triggers the same validation as typing.
        String email = getIntent().getStringExtra("extra_email");

        if (email != null && !email.isEmpty()) {
            editTextEmail.setText(email);
        }
    }

    @Override
    public String getEmailText() {
        return editTextEmail.getText().toString().trim();
    }

    @Override
    public String getPasswordText() {
        // A password made only of spaces therefore reads as empty.
        return editTextPassword.getText().toString().trim();
    }

    @Override
    public void showEmailError(int messageId) {
        // Message ids are string resource ids resolved here; the success methods pass null, which
        // clears the error text on the layout.
        textInputLayoutEmail.setError(resources.getString(messageId));
    }

    @Override
    public void showEmailSuccess() {
        textInputLayoutEmail.setError(null);
    }

    @Override
    public void showPasswordError(int messageId) {
        textInputLayoutPassword.setError(resources.getString(messageId));
    }

    @Override
    public void showPasswordSuccess() {
        textInputLayoutPassword.setError(null);
    }


    @Override
    public void isButtonEnabled(boolean state) {
        buttonSignup.setEnabled(state);
    }

    @Override
    public void startAnimationLoading() {
        // The null checks skip the overlay once the binding's unbind has cleared these fields.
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

    @OnClick(R.id.button_signup)
    public void onButtonSignupClick() {

        analyticsManager.track(Event.TAP_REGISTER_SUBMIT);

        String title = resources.getString(R.string.REG_alert_title);
        // The dialog text embeds the email field content as typed.
        String message = resources.getString(R.string.REG_alert_text, editTextEmail.getText().toString());

        // The listener passed last runs on confirmation; it starts the loading overlay before
        // opening the terms dialog, so the overlay covers the screen while the terms load.
        DialogFactory.createSimpleTwoButtonsDialog(this, title, message, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                analyticsManager.track(Event.ALERT_REGISTER_CONFIRM);

                startAnimationLoading();

                showTermsAndConditions();
            }
        }).show();
    }

    @OnClick(R.id.button_signup_google)
    public void onButtonSignupGoogleClick() {

        analyticsManager.track(Event.TAP_REGISTER_GOOGLE);

        // Google sign-up only shows a notice; no sign-up call is made.
        Toast.makeText(this, R.string.REG_alert_google_availablesoon, Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.text_view_i_have_account_1, R.id.text_view_i_have_account_2})
    public void onTextViewHaveAccountClick() {

        analyticsManager.track(Event.TAP_REGISTER_LOGIN);

        String email = editTextEmail.getText().toString();

        Intent intent = new Intent(this, LoginActivity.class);
        // The current email, if any, is passed on under the same extra key this screen reads in
        // onCreate.
        if (!email.isEmpty()) {
            intent.putExtra("extra_email", email);
        }
        // Marks that the login screen was opened from registration.
        intent.putExtra("extra_from_register", true);

        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_CODE_LOGIN) {

            // Only result code 11 from the login screen closes this screen as well; any other
            // result leaves it open for sign-up.
            if (resultCode == 11) {

                finish();
            }
        }
    }

    @OnClick(R.id.textview_near_me)
    public void onNearMeClickListener() {

        Intent intent = new Intent(this, MapCoverageActivity.class);
        startActivity(intent);
    }

	/*
     * butter knife listener for focus change event (Email)
	 */

    @OnFocusChange(R.id.edit_text_email)
    void onFocusChangeEmail() {

        // The hint is removed while the field is focused and restored on leaving it, using the
        // same string set in onCreate.
        if (editTextEmail.hasFocus()) {
            editTextEmail.setHint(null);
        } else {
            editTextEmail.setHint(resources.getString(R.string.FP_email_placeholder));
        }
    }

    @OnFocusChange(R.id.edit_text_password)
    void onFocusChangePassword() {

        // Same hint toggling for the password field.
        if (editTextPassword.hasFocus()) {
            editTextPassword.setHint(null);
        } else {
            editTextPassword.setHint(resources.getString(R.string.LOG_pwd_placeholder));

        }
    }

	/*
	 * butter knife listeners for text change events (email and password)
	 */

    @OnTextChanged(value = R.id.edit_text_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailInput() {
        // The field is validated on its own first, then the pair is checked so the button state
        // reflects both fields; the password handler does the same.
        signupPresenter.validateEmail();
        signupPresenter.validateInputSignup();
    }

    @OnTextChanged(value = R.id.edit_text_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPasswordInput() {
        signupPresenter.validatePassword();
        signupPresenter.validateInputSignup();
    }

    @Override
    public void onSuccess(ResponseUser responseUser) {

        // The tracked username is read from the response's identifiers and credentials.
        analyticsManager.track(Event.EVENT_USER_REGISTER, Attribute.USERNAME, responseUser.getIdentifiers().getCredentials().getUsername());
        analyticsManager.updateMixpanelUserProfile(true);

        // Starting Drawer Activity and finishing this Activity
        finishAffinity();

        // finishAffinity has already closed this activity and those below it with the same
        // affinity, so Back from DrawerActivity does not return to sign-up.
        Intent intent = new Intent(this, DrawerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFailure(final String errorMessage) {

        // A one-entry map, built with an initializer block, attaches the error text as the failure
        // reason.
        analyticsManager.track(Event.ERROR_USER_REGISTER, new HashMap<Attribute, String>() {{
            put(Attribute.REASON, errorMessage);
        }});

        // Stopping the overlay lets the user edit and resubmit; the snackbar is anchored on the
        // sign-up button.
        stopAnimationLoading();

        Snackbar snackbar = Snackbar.make(buttonSignup, errorMessage, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl) {

        // URLs that arrive when no dialog exists are dropped; showTermsAndConditionsDialog assigns
        // the field before requesting them, so the normal reply finds it.
        if (null != termsAndConditionsDialog) {
            termsAndConditionsDialog.setUrls(termsAndConditionsUrl, dataProtectionUrl, privacyPolicyUrl);
        }
    }

    @Override
    public void loadTermsAndConditionsError() {

        // A load failure ends the attempt: the overlay stops, and the generic error snackbar sits
        // on the content root with the app's snackbar colour.
        stopAnimationLoading();

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.generic_error), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(getApplicationContext(), R.color.snackbar));
        snackbar.show();
    }

    @Override
    public void saveTermsAndConditionsError() {

        // A save failure opens a fresh terms dialog, which reloads the URLs, so the user can
        // accept again; the loading overlay stays up.
        showTermsAndConditionsDialog();

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.generic_error), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(getApplicationContext(), R.color.snackbar));
        snackbar.show();
    }

    public void showTermsAndConditions() {

        showTermsAndConditionsDialog();

        // The tracked version is the presenter's current terms version as a decimal string, so 3
        // becomes "3".
        analyticsManager.track(Event.SCREEN_TERMS_AND_CONDITIONS, Attribute.VERSION, Integer.toString(signupPresenter.getCurrentTermsVersion()));
    }

    private void showTermsAndConditionsDialog() {

        // Every call creates a new dialog that replaces any earlier one, so later URL callbacks
        // and accept or close handling act on the newest instance.
        termsAndConditionsDialog = TermsAndConditionsDialog.newInstance(false, true, this);
        termsAndConditionsDialog.setStyle(TermsAndConditionsDialog.STYLE_NORMAL, R.style.FullScreenDialog);

        // Requested before show; the reply lands in termsAndConditionsUrl, which updates this
        // instance.
        signupPresenter.loadTermsAndConditionsUrls();

        termsAndConditionsDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onAcceptTermsAndConditions() {
        // The visibility check skips dismissing a dialog that is not on screen.
        if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
            termsAndConditionsDialog.dismiss();
        }

        analyticsManager.track(Event.TAP_TERMS_AND_CONDITIONS_ACCEPT);

        // The loading overlay started at confirmation stays up until onSuccess or onFailure.
        signupPresenter.performSignupTokenAuthorization();
    }

    @Override
    public void onCloseTermsAndConditions() {
        // Closing ends the attempt, but the overlay is stopped only when the dialog was visible.
        if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
            termsAndConditionsDialog.dismiss();

            stopAnimationLoading();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.signup.SignupActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.signup.SignupActivity");
        super.onStart();
    }
}
