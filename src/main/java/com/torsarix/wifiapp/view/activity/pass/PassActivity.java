/*
 * Shows the activity_pass layout and records the create, start and resume times with Firebase
 * Performance's AppStartTrace. Each time is taken just before the matching super call and tagged
 * with this class's fully qualified name.
 */
package com.torsarix.wifiapp.view.activity.pass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsarix.wifiapp.R;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * Pass activity
 */

public class PassActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.pass.PassActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.pass.PassActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.pass.PassActivity");
        super.onStart();
    }
}
