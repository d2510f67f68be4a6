/*
 * Splash screen that starts the app: on creation it fetches remote config values, tracks a
 * one-time install event and the splash screen view, starts the looping animation and launches
 * ConnectedHotspotsIntentService. SplashPresenter drives the next step by calling back through the
 * SplashPresenter.View methods to open onboarding, home or an error screen, or to show the terms
 * dialog. The terms flow keeps one dialog in termsAndConditionsDialog. Showing it asks the
 * presenter for URLs, which arrive in termsAndConditionsUrl, and accepting saves the version.
 * After a save, updatedTermsAndConditions re-enables the SDK status and goes home, while
 * saveTermsAndConditionsError reopens the dialog with an error snackbar.
 */
package com.torsarix.wifiapp.view.activity.splash;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.architecture.FonsieActivity;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.connectivity.ConnectedHotspotsIntentService;
import com.torsarix.wifiapp.di.subcomponent.SplashActivityModule;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.presenter.splash.SplashPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.ColorUtil;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.onboarding.OnBoardingActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;
import com.google.firebase.perf.metrics.AppStartTrace;

import javax.inject.Inject;

public class SplashActivity extends FonsieActivity implements SplashPresenter.View, TermsAndConditionsDialog.OnTermsAndConditionsDialogListener {
    //region UI
    @BindView(R.id.imageViewSplashAnimation) ImageView imageViewSplashAnimation;
    //endregion

    //region Injections
    @Inject SplashPresenter splashPresenter;
    /**
     * The injected fields are package-private because SplashActivity_MembersInjector assigns them
     * directly from the same package, and they stay null until inject() has run.
     */
    @Inject AnalyticsManager analyticsManager;
    @Inject ConfigurationDataSource configurationDataSource;
    @Inject FirebaseRemoteConfigManager firebaseRemoteConfigManager;
    //endregion

    //region Variables
    private TermsAndConditionsDialog termsAndConditionsDialog;
    //endregion

    //region FonsieActivity Contract
    @Override protected FonsiePresenter getPresenter() {
        return splashPresenter;
    }

    @Override protected void inject() {
        // Builds a subcomponent from the app component with SplashActivityModule and fills the
        // @Inject fields through it.
        MyApp.get(this).getAppComponent().plus(new SplashActivityModule()).inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_splash;
    }
    //endregion

    //region Activity Lifecycle
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The start trace is recorded before calling super, so its timestamp comes before any of
        // the base class's own onCreate work; onStart and onResume follow the same order.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.splash.SplashActivity");
        super.onCreate(savedInstanceState);

        // Binding sets imageViewSplashAnimation, so it must come before the animation is started
        // below.
        ButterKnife.bind(this);

        firebaseRemoteConfigManager.fetchValues(this);

        // The install event is sent only while the stored flag is false, and saving true right
        // after keeps later launches from sending it again.
        if (!configurationDataSource.isAppInstallSent()) {
            analyticsManager.track(Event.EVENT_APP_INSTALL);
            configurationDataSource.saveAppInstallSent(true);
        }
        // The image view's background in the layout must be an AnimationDrawable, or the cast
        // right after this tracking call throws ClassCastException.
        analyticsManager.track(Event.SCREEN_SPLASH);
        ((AnimationDrawable) imageViewSplashAnimation.getBackground()).start();

        // The hotspot service is started on every creation of this screen, including the fresh
        // instance launched by loadTermsAndConditionsError.
        Intent serviceIntent = new Intent(this, ConnectedHotspotsIntentService.class);
        startService(serviceIntent);
    }
    //endregion

    //region Flow Navigation
    @Override public void navigateToOnboardingScreen() {
        // finish() removes the splash from the back stack, so Back from onboarding does not return
        // here.
        Intent intent = new Intent(this, OnBoardingActivity.class);
        startActivity(intent);
        finish();
    }

    @Override public void navigateToHomeScreen() {
        Intent intent = new Intent(this, DrawerActivity.class);

        // Each notification extra is copied only when present, so DrawerActivity sees the same
        // presence or absence the splash was launched with.
        if (getIntent().hasExtra("push_notification_info")) {
            intent.putExtra("push_notification_info", getIntent().getStringExtra("push_notification_info"));
        }

        if (getIntent().hasExtra("proximity_notification_info")) {
            intent.putExtra("proximity_notification_info", getIntent().getStringExtra("proximity_notification_info"));
        }

        if (getIntent().hasExtra("key_burning_pass_notification")) {
            intent.putExtra("key_burning_pass_notification", getIntent().getBooleanExtra("key_burning_pass_notification", false));
        }

        startActivity(intent);
        finish();
    }

    @Override public void navigateToErrorScreen() {
        // Unlike the other navigation methods this does not call finish(), so the splash stays
        // underneath and Back from the error screen returns to it.
        Intent intent = new Intent(this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", "");
        intent.putExtra("key_title", getString(R.string.SP_connection_error_title));
        intent.putExtra("key_subtitle", getString(R.string.SP_connection_error_text));
        intent.putExtra("key_drawable", R.drawable.img_cloud_error);
        intent.putExtra("key_button_text", getString(R.string.SP_connection_error_btn));
        startActivity(intent);
    }
    //endregion

    //region Terms and Conditions
    @Override public void showTermsAndConditions(int currentVersion) {
        // The version is sent as text, e.g. 3 becomes "3". changeSdkStatus(false) here is reversed
        // by updatedTermsAndConditions once acceptance has been saved.
        showTermsAndConditionsDialog();
        analyticsManager.track(Event.SCREEN_TERMS_AND_CONDITIONS, Attribute.VERSION, Integer.toString(currentVersion));
        splashPresenter.changeSdkStatus(false);
    }

    private void showTermsAndConditionsDialog() {
        // A new dialog replaces any earlier reference on every call, which lets
        // saveTermsAndConditionsError show one again after onAcceptTermsAndConditions dismissed
        // the old one.
        termsAndConditionsDialog = TermsAndConditionsDialog.newInstance(false, true, this);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes, to the full-screen
        // one.
        termsAndConditionsDialog.setStyle(0, R.style.FullScreenDialog);
        // URLs are requested before show() and land in termsAndConditionsUrl, which fills
        // whichever dialog the field holds when they arrive.
        splashPresenter.loadTermsAndConditionsUrls();
        termsAndConditionsDialog.show(getFragmentManager(), "dialog");
    }

    @Override public void onAcceptTermsAndConditions() {
        // The visibility check skips dismissing a dialog that is not showing, but tracking and
        // saving the version run regardless.
        if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
            termsAndConditionsDialog.dismiss();
        }
        analyticsManager.track(Event.TAP_TERMS_AND_CONDITIONS_ACCEPT);
        splashPresenter.saveTermsAndConditionsVersion();
    }

    /**
     * Closing the dialog triggers no navigation here.
     */
    @Override public void onCloseTermsAndConditions() {
        // no-op
    }

    @Override public void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl) {
        // The null check covers URLs arriving before any dialog has been created by this activity.
        if (termsAndConditionsDialog != null) {
            termsAndConditionsDialog.setUrls(termsAndConditionsUrl, dataProtectionUrl, privacyPolicyUrl);
        }
    }

    @Override public void loadTermsAndConditionsError() {
        // Restarts the splash as a fresh instance, so onCreate runs again: remote config fetch,
        // splash tracking and the hotspot service all repeat.
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override public void updatedTermsAndConditions() {
        // Restores the SDK status that showTermsAndConditions turned off, then goes home, carrying
        // over any notification extras.
        splashPresenter.changeSdkStatus(true);
        navigateToHomeScreen();
    }

    @Override public void saveTermsAndConditionsError() {
        // Shows a fresh dialog and reloads its URLs so the user can accept again, with a long
        // snackbar on the content root reporting the failure.
        showTermsAndConditionsDialog();
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.generic_error), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ColorUtil.getColor(getApplicationContext(), R.color.snackbar));
        snackbar.show();
    }
    //endregion

    //region Activity Performance traces
    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.splash.SplashActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.splash.SplashActivity");
        super.onStart();
    }
    //endregion
}
