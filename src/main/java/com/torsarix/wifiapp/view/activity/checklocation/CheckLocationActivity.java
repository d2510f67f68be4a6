/*
 * Shows a loading screen while the injected presenter checks the device location, then moves on
 * either to the pass list screen with the detected country code or to a generic error screen.
 * onCreate binds the views and injects the presenter and analytics manager. onResume reads the
 * network id list from the launching intent and starts the check, so every return to the
 * foreground runs it again, and onPause tells the presenter. The presenter answers through the
 * CheckLocationView callbacks, which toggle the loading overlay and pick the next screen, and the
 * permission button asks it to request location again.
 */
package com.torsarix.wifiapp.view.activity.checklocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.CheckLocationActivityModule;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenter;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This activity makes the geolocation to detect de country code, when it finish goes to be PassBuyListActivity
 */
public class CheckLocationActivity extends AppCompatActivity implements CheckLocationView {

    /**
     * Read from the "key_localized_networks_id" extra in onResume and forwarded unchanged to
     * PassBuyListActivity; it stays null when the launching intent has no extras.
     */
    private ArrayList<String> localizedNetworkIds;
    @Inject
    CheckLocationPresenter checkLocationPresenter;
    @Inject
    AnalyticsManager analyticsManager;
    @BindView(R.id.loadingBackgroundView)
    RelativeLayout loadingBackgroundView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.viewContent)
    View viewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle callback records its time for the Firebase Performance start trace, keyed
        // by this class's fully qualified name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_location);
        // Binding has to follow setContentView because ButterKnife looks the fields up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Builds the activity subcomponent with this activity as its module argument and fills the
        // @Inject fields; this must finish before onResume calls checkLocationPresenter.
        MyApp.get((this)).getAppComponent()
            .plus(new CheckLocationActivityModule(this))
            .inject(this);

        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.BUY_page_title);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity");
        super.onResume();
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            localizedNetworkIds = extra.getStringArrayList("key_localized_networks_id");
        }
        // Runs on every resume, not only the first one, so coming back from another screen or
        // dialog triggers a fresh location check.
        checkLocationPresenter.checkLocation();
    }

    @Override
    protected void onPause() {
        checkLocationPresenter.onPause();
        super.onPause();
    }

    @Override
    public void startAnimationLoading() {
        // Leaves the screen unchanged when either overlay view is null; otherwise it hides the
        // content and shows the spinner.
        if (loadingBackgroundView != null && loadingView != null) {
            viewContent.setVisibility(View.GONE);
            loadingBackgroundView.setVisibility(View.VISIBLE);
            loadingView.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {
        if (loadingBackgroundView != null && loadingView != null) {
            viewContent.setVisibility(View.VISIBLE);
            loadingBackgroundView.setVisibility(View.GONE);
            loadingView.smoothToHide();
        }
    }

    @Override
    public void navigatePassBuyListActivity(String localizedCountryCode) {
        //update detected country on MixPanel
        analyticsManager.updateMixpanelUserProperty(UserProperties.DETECTED_COUNTRY, CountryNameFormatter.getCountryNameFromCode(localizedCountryCode));

        //Start new Activity
        finish();
        Intent intent = new Intent(this, PassBuyListActivity.class);
        intent.putExtra("key_localized_country_code", localizedCountryCode);
        intent.putExtra("key_localized_networks_id", localizedNetworkIds);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void navigateLocalizedCountryError() {
        // The button extras carry this class name and the original launching extras, which is the
        // data needed to start this check again with the same network ids.
        finish();
        Intent intent = new Intent(CheckLocationActivity.this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intent.putExtra("key_title", getString(R.string.BUY_products_internet_error_title));
        intent.putExtra("key_subtitle", "");
        intent.putExtra("key_drawable", R.drawable.img_nopass);
        intent.putExtra("key_button_text", getString(R.string.BUY_products_internet_error_bt));
        intent.putExtra("key_button_start_activity", CheckLocationActivity.class.getName());
        intent.putExtra("key_button_start_activity_bundle", getIntent().getExtras());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.buttonPermission)
    public void onClickPermissionButton() {
        // The permission button hands the retry to the presenter instead of acting on the view
        // itself.
        checkLocationPresenter.requestLocation();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity");
        super.onStart();
    }
}
