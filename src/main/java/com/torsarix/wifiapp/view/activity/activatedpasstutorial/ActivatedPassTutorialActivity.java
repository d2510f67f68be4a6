/*
 * Screen shown after a pass is activated: on create it binds views, injects its analytics manager
 * and user datasource through the app component and records a screen event. Closing it saves a
 * preference to stop showing it when the switch is on. The lifecycle overrides report start
 * timings to the Firebase app start trace.
 */
package com.torsarix.wifiapp.view.activity.activatedpasstutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.ActivatedPassTutorialActivityModule;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class ActivatedPassTutorialActivity extends AppCompatActivity {

    private static final String ACTIVITY_NAME = "com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity";

    @BindView(R.id.switchNoShowMore)
    SwitchCompat switchNoShowMore;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    UserDatasource userDatasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timing call runs before super.onCreate and is keyed by this class's full name.
        AppStartTrace.setLauncherActivityOnCreateTime(ACTIVITY_NAME);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activated_pass_tutorial);
        ButterKnife.bind(this);
        // Injection must finish before the track call below, because analyticsManager is null
        // until then.
        MyApp.get(this).getAppComponent()
                .plus(new ActivatedPassTutorialActivityModule())
                .inject(this);

        analyticsManager.track(Event.SCREEN_ACTIVATED_SCREEN);
    }

    @OnClick(R.id.buttonCloseTutorial)
    public void onRedeemPromocodeOkContinueClick() {
        // Only when the switch is checked is the flag saved as false and an event tracked; the
        // screen closes either way.
        if (switchNoShowMore.isChecked()) {
            userDatasource.saveShowActivatedPassTutorial(false);
            analyticsManager.track(Event.DISABLE_ACTIVATED_SCREEN);
        }
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(ACTIVITY_NAME);
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(ACTIVITY_NAME);
        super.onStart();
    }
}
