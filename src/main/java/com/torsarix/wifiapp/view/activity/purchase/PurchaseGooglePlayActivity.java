/*
 * Hosts a Google Play purchase of one pass. onCreate reads the pass id, language, location and
 * duration from the launching intent and hands them to the injected presenter. The presenter then
 * calls back through the PurchaseGooglePlayView methods to show or hide the loading animation and
 * to open a success or error screen. Both result screens reuse GenericActivity, configured
 * entirely by intent extras, and this activity finishes itself after starting either one. Billing
 * results arriving in onActivityResult go to the presenter first, and billing is released in
 * onDestroy.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PurchaseGooglePlayActivityModule;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenter;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PurchaseGooglePlayActivity extends AppCompatActivity implements PurchaseGooglePlayView {

    @BindView(R.id.imageViewLoading)
    ImageView imageViewLoading;

    @Inject
    PurchaseGooglePlayPresenter purchaseGooglePlayPresenter;

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records this lifecycle moment for the Firebase Performance app-start trace before the
        // framework's own onCreate runs; onStart and onResume record their moments the same way.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_google_play);
        // Binding needs the layout set just above; it fills imageViewLoading, which startAnimation
        // and stopAnimation dereference.
        ButterKnife.bind(this);

        // Fills the @Inject fields through a subcomponent whose module is built from this
        // activity; this must come before the presenter call and the tracking below, or those
        // fields are still null.
        MyApp.get(this).getAppComponent()
                .plus(new PurchaseGooglePlayActivityModule(this))
                .inject(this);

        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.BUY_page_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // analyticsManager is read only when the back button is tapped, by which time
                // injection has run.
                analyticsManager.track(Event.TAP_PURCHASE_BACK);
                finish();
            }
        });

        // Without extras nothing can be bought, so the screen closes; individual keys that are
        // absent still come back as null and reach the presenter unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String passId = bundle.getString("pass_id");
            String language = bundle.getString("language");
            String location = bundle.getString("location");
            String duration = bundle.getString("pass_duration");

            purchaseGooglePlayPresenter.purchaseGooglePlayProduct(passId,
                    language, location, duration);
        } else {
            finish();
        }

        // Runs in both branches, so the screen event is tracked even when the activity is about to
        // finish for lack of extras.
        trackAnalyticEvent(Event.SCREEN_PURCHASE_GOOGLE_PLAY_PAYMENT, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's billing connection before the activity is torn down.
        purchaseGooglePlayPresenter.releaseBilling();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it consumed the result; only results it reports as
        // unhandled reach the default implementation.
        if (!purchaseGooglePlayPresenter.handleGooglePlayResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startAnimation() {
        imageViewLoading.setVisibility(View.VISIBLE);
        // The cast requires the view's background to be an AnimationDrawable; any other background
        // throws ClassCastException here and in stopAnimation.
        AnimationDrawable loadingAnimation = (AnimationDrawable) imageViewLoading.getBackground();
        loadingAnimation.start();
    }

    @Override
    public void stopAnimation() {
        // GONE also frees the view's layout space; stop halts the frame loop begun in
        // startAnimation.
        imageViewLoading.setVisibility(View.GONE);
        AnimationDrawable loadingAnimation = (AnimationDrawable) imageViewLoading.getBackground();
        loadingAnimation.stop();
    }

    @Override
    public void navigateToErrorScreen(String reason) {
        // The reason is recorded as the REASON attribute of the error event.
        trackAnalyticEvent(Event.SCREEN_PURCHASE_GOOGLE_PLAY_ERROR, reason);

        // GenericActivity takes its toolbar title, texts, image and button label from these
        // extras; finishing afterwards keeps Back from returning to the payment screen.
        Intent intent = new Intent(this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intent.putExtra("key_title", getString(R.string.BUY_payment_error_title));
        intent.putExtra("key_subtitle", getString(R.string.BUY_payment_error_text));
        intent.putExtra("key_drawable", R.drawable.ic_errorpayment);
        intent.putExtra("key_button_text", getString(R.string.BUY_payment_error_bt));
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToSuccessScreen(String duration, String passId) {
        trackAnalyticEvent(Event.SCREEN_PURCHASE_GOOGLE_PLAY_SUCCESS, null);

        Intent intent = new Intent(this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intent.putExtra("key_title", getString(R.string.BUY_success_title));
        intent.putExtra("key_subtitle", getString(R.string.BUY_success_text));
        intent.putExtra("key_drawable", R.drawable.ic_successpayment);
        intent.putExtra("key_button_text", getString(R.string.BUY_success_bt));
        // Unlike the error screen, the success screen's button opens PassBuyListActivity with
        // FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance forward instead of
        // stacking a new one, and passes it the bundle built below.
        intent.putExtra("key_button_start_activity", PassBuyListActivity.class.getName());
        intent.putExtra("key_button_start_activity_flags", Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putString("selected_pass_id", passId);
        // Bundle keys are read by name on the receiving side, so the spelling of
        // selecte_recent_pass has to stay as it is.
        bundle.putBoolean("selecte_recent_pass", true);
        intent.putExtra("key_button_start_activity_bundle", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Builds the attribute map from the launching intent on each call, and absent extras become
     * null values. For example, the error event with reason "timeout" yields six entries, while
     * the success and screen events yield five.
     */
    private void trackAnalyticEvent(Event event, final String reason) {
        final String location = getIntent().getStringExtra("location");
        final String language = getIntent().getStringExtra("language");
        final String passId = getIntent().getStringExtra("pass_id");
        final String duration = getIntent().getStringExtra("pass_duration");
        final String price = getIntent().getStringExtra("pass_price");

        // The double-brace initializer is an anonymous HashMap subclass, and it can read the
        // locals only because they are final.
        Map<Attribute, String> attributes = new HashMap<Attribute, String>() {{
                put(Attribute.PASS_NAME, passId);
                put(Attribute.LOCATION, location);
                put(Attribute.LANGUAGE, language);
                put(Attribute.DURATION, duration);
                put(Attribute.PRICE, price);
                if (reason != null)put(Attribute.REASON, reason);
        }};

        analyticsManager.track(event, attributes);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity");
        super.onStart();
    }
}
