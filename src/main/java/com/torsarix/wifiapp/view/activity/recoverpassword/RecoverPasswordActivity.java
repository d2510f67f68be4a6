/*
 * Collects an email address for password recovery and leaves validation and the request itself to
 * the injected presenter. Every text change asks the presenter to validate; the presenter pulls
 * the text with getEmailText and pushes the outcome back through showEmailError, showEmailSuccess
 * and isButtonEnabled. Submitting tracks an event and calls performRecoverPassword. Success
 * arrives as onSuccess, which opens the result screen and closes this one; failure arrives as
 * onFailure, which shows a snackbar.
 */
package com.torsarix.wifiapp.view.activity.recoverpassword;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityModule;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.ColorUtil;
import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class RecoverPasswordActivity extends AppCompatActivity implements RecoverPasswordView {

    @BindView(R.id.edit_text_email)
    EditText editTextEmail;
    @BindView(R.id.button_recover_password)
    Button buttonRecoverPassword;
    @BindView(R.id.back_button)
    ImageView imageViewBackButton;
    @BindView(R.id.text_input_layout_email)
    TextInputLayout textInputLayoutEmail;

    @Inject
    Resources resources;
    @Inject
    RecoverPasswordPresenter recoverPasswordPresenter;
    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);

        ButterKnife.bind(this);
        // Injection follows binding and must come before the tracking call and the resources
        // lookup below, which both use injected fields.
        MyApp.get(this).getAppComponent().plus(new RecoverPasswordActivityModule(this)).inject(this);

        analyticsManager.track(Event.SCREEN_LOGIN_FORGOT_PASSWORD);

        editTextEmail.setHint(resources.getString(R.string.FP_email_placeholder));
        // Starts disabled, and only the presenter's isButtonEnabled call can turn it on.
        buttonRecoverPassword.setEnabled(false);
    }

    @OnClick(R.id.back_button)
    public void onImageViewBackButton() {
        finish();
    }

    @OnClick(R.id.button_recover_password)
    public void onButtonRecoverPasswordClick() {
        analyticsManager.track(Event.TAP_LOGIN_FORGOT_PASSWORD_SUBMIT);
        recoverPasswordPresenter.performRecoverPassword();
    }

    @OnFocusChange(R.id.edit_text_email)
    public void onFocusChange() {
        // The placeholder is cleared while the field has focus and restored when focus leaves,
        // whatever the field contains.
        if (editTextEmail.hasFocus()) {
            editTextEmail.setHint(null);
        } else {
            editTextEmail.setHint(resources.getString(R.string.FP_email_placeholder));
        }
    }

    @OnTextChanged(value = R.id.edit_text_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailInput() {
        recoverPasswordPresenter.validateEmail();
        recoverPasswordPresenter.validateInputSignup();
    }

    @Override
    public String getEmailText() {
        return editTextEmail.getText().toString();
    }

    @Override
    public void showEmailError(int messageId) {
        // messageId must be a string resource id; getString throws Resources.NotFoundException for
        // an unknown one.
        textInputLayoutEmail.setError(resources.getString(messageId));
    }

    @Override
    public void showEmailSuccess() {
        // A null error clears the message shown under the field.
        textInputLayoutEmail.setError(null);
    }

    @Override
    public void isButtonEnabled(boolean isEnabled) {
        buttonRecoverPassword.setEnabled(isEnabled);
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, RecoverPasswordResultActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from the result screen skips it.
        finish();
    }

    @Override
    public void onFailure(String message) {
        // Anchored to the window's content root, so it needs no view from this layout; the
        // background is recolored with the app's snackbar color.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(getApplicationContext(), R.color.snackbar));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity");
        super.onStart();
    }
}
