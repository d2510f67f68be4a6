/*
 * Hosts the gift screen by inflating activity_present and setting up a toolbar with a close button
 * and the gift page title. Each lifecycle callback records its time with AppStartTrace before
 * calling the superclass.
 */
package com.torsarix.wifiapp.view.activity.present;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

public class PresentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mark is taken before super.onCreate runs, so it comes before layout inflation and
        // toolbar setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.present.PresentActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present);
        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.CLOSE, R.string.GIFT_page_title);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.present.PresentActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.present.PresentActivity");
        super.onStart();
    }
}
