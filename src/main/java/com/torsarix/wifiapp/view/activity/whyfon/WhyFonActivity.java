/*
 * Static explanation screen that inflates its layout, tracks a SCREEN_PURCHASE_WHY_FON view event
 * and sets up a toolbar with a back button and its title. Injection is done inline in onCreate.
 * The same start trace calls as the splash are made in onCreate, onStart and onResume, each before
 * super.
 */
package com.torsarix.wifiapp.view.activity.whyfon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.WhyFonActivityModule;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class WhyFonActivity extends AppCompatActivity {
    //region Injections
    @Inject AnalyticsManager analyticsManager;
    //endregion

    //region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity");
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife binds against it.
        setContentView(R.layout.activity_why_fon);

        ButterKnife.bind(this);
        // analyticsManager stays null until this line, so the tracking call below must stay after
        // it.
        MyApp.get(this).getAppComponent().plus(new WhyFonActivityModule()).inject(this);

        analyticsManager.track(Event.SCREEN_PURCHASE_WHY_FON);
        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.WFA_page_title);
    }
    //endregion

    //region Activity Performance traces
    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity");
        super.onStart();
    }
    //endregion
}
