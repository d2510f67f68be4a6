/*
 * Hosts the promocode redeem screen by inflating activity_redeem_promocode, and records create,
 * start and resume times with AppStartTrace before each superclass call.
 */
package com.torsarix.wifiapp.view.activity.promocode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsarix.wifiapp.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class PromocodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity");
        super.onCreate(savedInstanceState);
        // Unlike the gift screen, no toolbar is set up here.
        setContentView(R.layout.activity_redeem_promocode);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity");
        super.onStart();
    }
}
