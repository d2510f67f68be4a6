/*
 * Contact form screen that collects a name, an email and a message and hands them to CucaPresenter
 * when the send image is tapped. The presenter's answers come back through the CucaView callbacks:
 * toasts for generic, invalid-email and empty-field errors, a success toast, and close() to end
 * the screen. The presenter is injected in onCreate after the views are bound, so it is in place
 * before any tap can reach onSendViewClicked.
 */
package com.torsarix.wifiapp.view.activity.cuca;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.CucaActivityModule;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenter;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class CucaFormActivity extends AppCompatActivity implements CucaView {

    @Inject
    CucaPresenter cucaPresenter;

    @BindView(R.id.imageViewSend)
    ImageView imageViewSend;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle callback records its time for the Firebase Performance start trace, keyed
        // by this class's fully qualified name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuca_form);
        ButterKnife.bind(this);

        // Injection runs after ButterKnife binding, and both finish before the user can tap send.
        MyApp.get((this)).getAppComponent()
            .plus(new CucaActivityModule(this))
            .inject(this);
        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.CUCA_form_page_title);
    }

    @OnClick(R.id.imageViewSend)
    public void onSendViewClicked(){
        // The three texts are passed untrimmed and in the order name, email, message; an empty
        // field arrives as an empty string, not null.
        cucaPresenter.onSendClick(editTextName.getText().toString(),editTextEmail.getText().toString(),editTextMessage.getText().toString());
    }

    @Override
    public void showGenenericErrorMessage() {
        Toast.makeText(this, R.string.REG_error_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmailErrorMessage() {
        Toast.makeText(this, R.string.invalid_email_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(this, R.string.CUCA_form_feedback_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        // Ends the activity, which returns the user to the previous screen.
        finish();
    }


    @Override
    public void showEmptyFiledsErrorMessage() {
        Toast.makeText(this, R.string.CUCA_form_mandatory_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity");
        super.onStart();
    }
}
