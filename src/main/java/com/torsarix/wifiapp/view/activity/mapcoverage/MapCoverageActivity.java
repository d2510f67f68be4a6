/*
 * Activity that shows R.layout.activity_map_coverage and otherwise only reports its onCreate,
 * onStart and onResume to AppStartTrace. Each call passes the activity's full class name and runs
 * before the superclass method.
 */
package com.torsarix.wifiapp.view.activity.mapcoverage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsarix.wifiapp.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class MapCoverageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the superclass setup and the layout inflation come
        // after it.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_coverage);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity");
        super.onStart();
    }
}
