/*
 * Shows the user's referral code and starts the app's share flow, logging each step to analytics.
 * onCreate binds views, injects the presenter and analytics, sets up the toolbar and registers a
 * receiver for share-choice broadcasts. onResume asks the presenter for the referral code each
 * time the screen returns. The ShareAppView methods act on the screen: showReferralCode stores and
 * displays the code, the loading methods toggle the share button, and navigateToShareDialog
 * launches the intent it is given.
 */
package com.torsarix.wifiapp.view.activity.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.ShareAppActivityModule;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class ShareActivity extends AppCompatActivity implements ShareAppView {

    @Inject ShareAppPresenter shareAppPresenter;
    @Inject AnalyticsManager analyticsManager;
    @BindView(R.id.llShareContainer) LinearLayout llShareContainer;
    @BindView(R.id.buttonShareApp) Button buttonShareApp;
    @BindView(R.id.texViewUserPromocode) TextView texViewUserPromocode;

    /**
     * Holds the last code passed to showReferralCode. Until that first call, a tap on share hands
     * the presenter this initial empty string.
     */
    private String referralCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.share.ShareActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ButterKnife.bind(this);
        // Injection has to come before the toolbar setup and the tracking call below, because both
        // the back listener and the screen event use analyticsManager.
        MyApp.get(this).getAppComponent().plus(new ShareAppActivityModule(this)).inject(this);

        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.SHR_page_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.track(Event.TAP_SHARE_EXIT);
                finish();
            }
        });

        ViewCompat.setElevation(llShareContainer, DimenUtils.convertDpToPixel(this, 16));
        analyticsManager.track(Event.SCREEN_SHARE);

        // The receiver is registered here and unregistered in onDestroy, so it stays active across
        // pause and stop for as long as the activity exists. The field initializer has already
        // run, so broadcastReceiver is not null at this point.
        registerReceiver(broadcastReceiver, new IntentFilter("SHARE_APP_FILTER"));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.share.ShareActivity");
        super.onResume();
        shareAppPresenter.getReferralCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @OnClick(R.id.buttonShareApp)
    public void onClickButtonShare() {
        analyticsManager.track(Event.TAP_SHARE_NEXT);
        Resources resources = getResources();
        PackageManager pm = getPackageManager();
        shareAppPresenter.createShareAppDialog(resources, pm, referralCode);
    }

    @Override
    public void startAnimationLoading() {
        // While the button is disabled, taps on it never reach onClickButtonShare, so a second
        // share request cannot start during loading.
        buttonShareApp.setEnabled(false);
    }

    @Override
    public void stopAnimationLoading() {
        buttonShareApp.setEnabled(true);
    }

    @Override
    public void showReferralCode(String referralCode) {
        this.referralCode = referralCode;
        texViewUserPromocode.setText(referralCode);
    }

    @Override
    public void navigateToShareDialog(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.share.ShareActivity");
        super.onStart();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the broadcast carries no PACKAGE_NAME extra, and
            // that null is passed on as the OPTION attribute.
            String appName = intent.getStringExtra("PACKAGE_NAME");
            analyticsManager.track(Event.TAP_SHARE_OPTION, Attribute.OPTION, appName);
        }
    };
}
