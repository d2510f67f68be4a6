/*
 * Shows the screen that follows a successful password-recovery request and closes itself when
 * either back control is tapped. onCreate inflates the layout, binds the two views through
 * ButterKnife, injects analyticsManager through the app component, then logs the screen view. The
 * injection must come before the tracking call, because the field is null until then. Each
 * lifecycle callback first records its time for Firebase Performance's app start trace.
 */
package com.torsarix.wifiapp.view.activity.recoverpasswordresult;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.RecoverPasswordActivityResultModule;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class RecoverPasswordResultActivity extends AppCompatActivity implements RecoverPasswordResultView {

    @BindView(R.id.button_recover_password_back)
    Button buttonRecoverPassword;
    @BindView(R.id.back_button)
    ImageView imageViewBackButton;

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password_result);

        ButterKnife.bind(this);
        MyApp.get(this).getAppComponent().plus(new RecoverPasswordActivityResultModule(this)).inject(this);

        analyticsManager.track(Event.SCREEN_LOGIN_FORGOT_PASSWORD_SUCCESS);
    }

    /**
     * Both click handlers only finish the activity, so the header arrow and the bottom button
     * behave the same way. Neither sets a result before finishing, so nothing is returned to the
     * calling screen.
     */
    @OnClick(R.id.back_button)
    public void onImageViewBackButton() {
        finish();
    }

    @OnClick(R.id.button_recover_password_back)
    public void onButtonBackClick() {
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity");
        super.onStart();
    }
}
