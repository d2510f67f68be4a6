/*
 * Runs a pass purchase in a WebView, driven by an injected PurchasePresenter. onCreate shows an
 * animated redirect panel, hides the other layouts, passes the intent extras to the presenter
 * through extraInfo and then calls purchase(). The presenter answers through the PurchaseView
 * methods: it loads or POSTs pages, reveals the purchase layout, shows a validating overlay, and
 * navigates to a generic success or error screen. The WebView client reports the URLs it navigates
 * to and finishes loading back to the presenter. Analytics events go out only for the "RBS" and
 * "Paypal" payment methods, with attributes read again from the intent extras.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PurchaseActivityModule;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.FonLogger;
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

public class PurchaseActivity extends AppCompatActivity implements PurchaseView {

    /**
     * Tag for the FonLogger messages written by the WebView client.
     */
    private static final String LOG_TAG = "PURCHASE_ACTIVITY";

    /**
     * Intent extra keys, each read with getStringExtra; a missing extra becomes null and is passed
     * on unchanged to the presenter and to analytics.
     */
    public final static String EXTRA_PASS_ID         = "pass_id";
    public final static String EXTRA_PASS_DURATION   = "pass_duration";
    public final static String EXTRA_PASS_DESCRIPTION = "pass_description";
    public final static String EXTRA_PASS_PRICE      = "pass_price";
    public final static String EXTRA_PAYMENT_METHOD  = "payment_method";
    public final static String EXTRA_LOCATION        = "location";
    public final static String EXTRA_LANGUAGE        = "language";

    /**
     * Progress overlay: shown when a page starts and on explicit loads or posts, hidden when a
     * page finishes.
     */
    @BindView(R.id.progressBarPurchase)
    FrameLayout progressBarPurchase;

    /**
     * Redirect panel that is visible at start with its frame animation running; showPurchaseView
     * fades it out.
     */
    @BindView(R.id.layoutPurchaseRedirect)
    View layoutPurchaseRedirect;
    @BindView(R.id.webViewPurchase)
    WebView webViewPurchase;
    @BindView(R.id.layoutPurchase)
    LinearLayout layoutPurchase;

    @BindView(R.id.textViewPassInfo)
    TextView textViewPassInfo;

    /**
     * Inner dialog of the validating overlay; onCreate gives it a 16dp elevation.
     */
    @BindView(R.id.layoutValidatingDialog)
    LinearLayout layoutValidatingDialog;
    /**
     * Validating overlay, hidden at start and revealed by showCheckingPassBilledDialog.
     */
    @BindView(R.id.layoutValidating)
    FrameLayout layoutValidating;

    @BindView(R.id.imageViewPurchaseRedirect)
    ImageView imageViewPurchaseRedirect;
    @BindView(R.id.imageViewValidating)
    ImageView imageViewValidating;

    /**
     * Stays null until the subcomponent injection in onCreate runs.
     */
    @Inject
    PurchasePresenter purchasePresenter;

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        // Views are bound before the visibility setup below, which dereferences every bound field.
        ButterKnife.bind(this);

        // Injection through the app component plus a subcomponent built with this activity. It
        // sets purchasePresenter and analyticsManager, so it must run before setupWebView,
        // extraInfo, purchase and the tracking calls.
        MyApp.get(this)
                .getAppComponent()
                .plus(new PurchaseActivityModule(this))
                .inject(this);

        ToolbarUtil.setup(this, ToolbarUtil.BUTTON.BACK, R.string.BUY_page_title);

        // Initial state: only the redirect panel is visible, with its animation running. The casts
        // assume both image backgrounds are AnimationDrawables; any other drawable throws
        // ClassCastException.
        layoutPurchaseRedirect.setVisibility(View.VISIBLE);
        ((AnimationDrawable)imageViewPurchaseRedirect.getBackground()).start();
        layoutPurchase.setVisibility(View.GONE);
        progressBarPurchase.setVisibility(View.GONE);
        layoutValidating.setVisibility(View.GONE);
        ((AnimationDrawable)imageViewValidating.getBackground()).stop();
        ViewCompat.setElevation(layoutValidatingDialog, DimenUtils.convertDpToPixel(PurchaseActivity.this, 16));

        // The client is installed before purchase() so that the presenter's first load already
        // reports its URLs.
        setupWebView();

        // The argument order is location, language, payment method, pass id, duration,
        // description, price, which differs from the order the extra keys are declared in.
        purchasePresenter.extraInfo(
                getIntent().getStringExtra(EXTRA_LOCATION),
                getIntent().getStringExtra(EXTRA_LANGUAGE),
                getIntent().getStringExtra(EXTRA_PAYMENT_METHOD),
                getIntent().getStringExtra(EXTRA_PASS_ID),
                getIntent().getStringExtra(EXTRA_PASS_DURATION),
                getIntent().getStringExtra(EXTRA_PASS_DESCRIPTION),
                getIntent().getStringExtra(EXTRA_PASS_PRICE));

        // Called only after extraInfo, so the presenter already holds the pass and payment data
        // when the purchase starts.
        purchasePresenter.purchase();

        trackPurchaseScreen();
    }

    private void setupWebView() {
        // JavaScript is turned on for the payment pages loaded into this WebView.
        webViewPurchase.getSettings().setJavaScriptEnabled(true);

        webViewPurchase.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webViewPurchase.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is reported to the presenter first and then loaded in this same
                // WebView. Returning true tells WebView that the app handled the URL, so no
                // external browser opens.
                FonLogger.i(LOG_TAG, "Processing webview url loading... " + url);
                purchasePresenter.webViewLoadingUrl(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner covers every page start, including redirects inside the payment
                // flow.
                progressBarPurchase.setVisibility(View.VISIBLE);
            }

            @SuppressLint("JavascriptInterface")
            @Override
            public void onPageFinished(WebView view, String url) {
                // The presenter is told about the URL again here, so the same URL can reach
                // webViewLoadingUrl twice: once on navigation and once when it finishes.
                FonLogger.i(LOG_TAG, "Finished loading URL: " + url);
                progressBarPurchase.setVisibility(View.GONE);
                purchasePresenter.webViewLoadingUrl(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; the presenter is not notified.
                FonLogger.e(LOG_TAG, "Error code: " + errorCode + ", description: " + description + ", failing url: " + failingUrl);
            }
        });
    }

    @Override
    public void showPassInfo(String passDuration, String passPrice) {
        // For example, duration "7 days" and price "5.00" give BUY_cc_text2 + " 7 days " +
        // BUY_cc_text3 + " 5.00".
        textViewPassInfo.setText(getString(R.string.BUY_cc_text2) + " " + passDuration + " " + getString(R.string.BUY_cc_text3) + " " + passPrice);
    }

    @Override
    public void showPurchaseView() {
        // The fade starts after a 3000 ms delay and lasts 800 ms. Only when it ends is the panel
        // set GONE and its frame animation stopped. The purchase layout is made visible right
        // away, while the panel is still shown.
        layoutPurchaseRedirect.animate()
                .alpha(0f)
                .setStartDelay(3000)
                .setDuration(800)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutPurchaseRedirect.setVisibility(View.GONE);
                        ((AnimationDrawable)imageViewPurchaseRedirect.getBackground()).stop();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
        layoutPurchase.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadWebViewUrl(String url) {
        // The spinner is shown before loadUrl, so it is already visible before onPageStarted
        // fires.
        progressBarPurchase.setVisibility(View.VISIBLE);
        webViewPurchase.loadUrl(url);
    }

    @Override
    public void postWebViewUrl(String url, byte[] formData) {
        progressBarPurchase.setVisibility(View.VISIBLE);
        // WebView.postUrl sends formData as the POST body, which must be form-urlencoded.
        webViewPurchase.postUrl(url, formData);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void navigateToSuccessScreen(String duration, String passId) {
        // Tracked before leaving. The generic screen is configured entirely through string-keyed
        // extras, which name PassBuyListActivity and the REORDER_TO_FRONT flag for its button, so
        // an existing list instance is brought forward rather than stacked again.
        trackPurchaseSuccessScreen();
        Intent intentSuccess = new Intent(this, GenericActivity.class);
        intentSuccess.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intentSuccess.putExtra("key_title", getString(R.string.BUY_success_title));
        intentSuccess.putExtra("key_subtitle", getString(R.string.BUY_success_text));
        intentSuccess.putExtra("key_drawable", R.drawable.ic_successpayment);
        intentSuccess.putExtra("key_button_text", getString(R.string.BUY_success_bt));
        intentSuccess.putExtra("key_button_start_activity", PassBuyListActivity.class.getName());
        intentSuccess.putExtra("key_button_start_activity_flags", Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Carries the purchased pass id and a true flag under the exact keys shown, for the list
        // screen the button opens.
        Bundle bundle = new Bundle();
        bundle.putString("selected_pass_id", passId);
        bundle.putBoolean("selecte_recent_pass", true);
        intentSuccess.putExtra("key_button_start_activity_bundle", bundle);
        startActivity(intentSuccess);
        // Finishing this activity keeps Back from returning to the payment page.
        finish();
    }

    @Override
    public void navigateToErrorScreen(String reason) {
        // Unlike the success path, no button target is set. The reason goes only to analytics.
        trackPurchaseErrorScreen(reason);
        //start error screen and close
        Intent intentError = new Intent(this, GenericActivity.class);
        intentError.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intentError.putExtra("key_title", getString(R.string.BUY_payment_error_title));
        intentError.putExtra("key_subtitle", getString(R.string.BUY_payment_error_text));
        intentError.putExtra("key_drawable", R.drawable.ic_errorpayment);
        intentError.putExtra("key_button_text", getString(R.string.BUY_payment_error_bt));
        startActivity(intentError);
        finish();
    }

    @Override
    public void showCheckingPassBilledDialog() {
        // The overlay is made visible and its animation started, then it is faded in over 500 ms.
        // The later alpha(1f) replaces alphaBy(0f), so the fade runs from the view's current alpha
        // up to 1.
        layoutValidating.setVisibility(View.VISIBLE);
        ((AnimationDrawable) imageViewValidating.getBackground()).start();
        layoutValidating.animate().alphaBy(0f).alpha(1f).setDuration(500).start();
    }

    private void trackPurchaseScreen() {
        // Only "RBS", tracked as credit_card, and "Paypal" produce an event; any other or missing
        // method sends nothing. Calling equals on the literal means a null extra simply fails the
        // match.
        String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        if("RBS".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_CREDIT_CARD_PAYMENT, CREDIT_CARD, null);
        } else if("Paypal".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_PAYPAL_PAYMENT, PAYPAL, null);
        }
    }

    private void trackPurchaseSuccessScreen() {
        String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        // Success sends two events per method: the method-specific screen event and the shared
        // purchase-success event.
        if("RBS".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_CREDIT_CARD_SUCCESS, CREDIT_CARD, null);
            trackAnalyticEvent(Event.EVENT_PURCHASE_SUCCESS, CREDIT_CARD, null);
        } else if("Paypal".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_PAYPAL_SUCCESS, PAYPAL, null);
            trackAnalyticEvent(Event.EVENT_PURCHASE_SUCCESS, PAYPAL, null);
        }
    }

    private void trackPurchaseErrorScreen(String reason) {
        String paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        // The presenter's reason is attached only to error events.
        if("RBS".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_CREDIT_CARD_ERROR, CREDIT_CARD, reason);
        } else if("Paypal".equals(paymentMethod)) {
            trackAnalyticEvent(Event.SCREEN_PURCHASE_PAYPAL_ERROR, PAYPAL, reason);
        }
    }

    private void trackAnalyticEvent(Event event, final String paymentMethod, final String reason) {
        // Extras are read again from the intent on every call instead of being cached in fields.
        final String location = getIntent().getStringExtra(EXTRA_LOCATION);
        final String language = getIntent().getStringExtra(EXTRA_LANGUAGE);
        final String passId = getIntent().getStringExtra(EXTRA_PASS_ID);
        final String passDuration = getIntent().getStringExtra(EXTRA_PASS_DURATION);
        final String passPrice = getIntent().getStringExtra(EXTRA_PASS_PRICE);

        // Double-brace initialization builds an anonymous HashMap subclass that captures the final
        // locals. Null extras are stored as null values, while REASON is added only when it is
        // non-null.
        Map<Attribute, String> parameters = new HashMap<Attribute, String>(){{
            put(Attribute.PASS_NAME, passId);
            put(Attribute.LOCATION, location);
            put(Attribute.LANGUAGE, language);
            put(Attribute.DURATION, passDuration);
            put(Attribute.PRICE, passPrice);
            put(Attribute.PAYMENT_METHOD, paymentMethod);
            if(reason != null)
                put(Attribute.REASON, reason);
        }};

        analyticsManager.track(event, parameters);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity");
        super.onStart();
    }

    /**
     * Payment-method values sent in the PAYMENT_METHOD analytics attribute.
     */
    public static final String CREDIT_CARD = "credit_card";
    public static final String PAYPAL = "paypal";
}
