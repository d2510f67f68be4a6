/*
 * Screen that lists passes for sale and starts buying one. onCreate binds the views, injects the
 * presenter and helpers, and reads a remote-config boolean that the list adapter is built with. It
 * then attaches that adapter to the RecyclerView. Each onResume reads the country code and network
 * ids from the launching intent's extras and asks the presenter for the list, which reaches the
 * adapter through updatePassBuyList. Taps from the adapter are tracked, and payment taps are
 * forwarded to the presenter together with the stored country code. The PassBuyListView methods
 * below handle loading, navigation, dialogs and the fallback screens.
 */
package com.torsarix.wifiapp.view.activity.passbuylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.di.subcomponent.PassBuyListActivityModule;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenter;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.NewPassType;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.generic.GenericActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;
import com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity;
import com.torsarix.wifiapp.view.adapter.passbuylist.ItemOffsetDecoration;
import com.torsarix.wifiapp.view.adapter.passbuylist.PassBuyListAdapter;
import com.torsarix.wifiapp.view.fragment.account.PassApplicabilitiesDialog;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.wang.avi.AVLoadingIndicatorView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Pass Buy List Activity
 */

public class PassBuyListActivity extends AppCompatActivity implements PassBuyListView {

    private static final String TAG = "PassBuyListActivity";

    /**
     * Intent extra keys. The first two are read from this activity's own intent in onResume. The
     * network ids key, the boundary and hotspot count keys and the three coverage position keys
     * are written into the map intent in onCoverageMapClick.
     */
    public static final String KEY_LOCALIZED_COUNTRY_CODE = "key_localized_country_code";
    public static final String KEY_LOCALIZED_NETWORKS_ID = "key_localized_networks_id";
    public static final String KEY_BOUNDARY_COUNTRY = "key_boundary_country";
    public static final String KEY_COVERAGE_HOTSPOT_COUNT = "key_coverage_hotspot_count";
    public static final String KEY_COVERAGE_LAT = "key_coverage_lat";
    public static final String KEY_COVERAGE_LNG = "key_coverage_lng";
    public static final String KEY_COVERAGE_ZOOM = "key_coverage_zoom";

    /**
     * Country code sent with every payment click. It is set from the intent in onResume or by
     * updateLocalizedCountryCode, and stays null until one of them sets it.
     */
    private String localizedCountryCode;
    /**
     * Network ids read from the intent and passed with the country code to the presenter. This is
     * null when the extra is absent.
     */
    private ArrayList<String> localizedNetworkIds;

    @BindView(R.id.recyclerViewPassBuyList) RecyclerView recyclerViewPassBuyList;
    @BindView(R.id.loadingBackgroundView) RelativeLayout loadingBackgroundView;
    @BindView(R.id.loadingView) AVLoadingIndicatorView loadingView;
    @BindView(R.id.viewContent) View viewContent;

    @Inject @Named("linear_layout_manager_vertical") LinearLayoutManager linearLayoutManager;

    @Inject PassBuyListPresenter passBuyListPresenter;

    @Inject AnalyticsManager analyticsManager;


    @Inject FirebaseRemoteConfigManager firebaseRemoteConfigManager;
    // ABTEST_NO_FONITO
    private boolean noFonitoABTest = false;

    /**
     * Built in onCreate after the remote-config flag is read, because the flag is a constructor
     * argument.
     */
    private PassBuyListAdapter passBuyListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_buy_list);
        // Views are bound before any setup code, since setupPassBuyListView and the loading
        // methods read these fields.
        ButterKnife.bind(this);
        // Injection sets the layout manager, presenter, analytics and remote-config fields, and
        // the code below reads them, so this call must stay ahead of it.
        MyApp.get(this).getAppComponent()
                .plus(new PassBuyListActivityModule(this))
                .inject(this);
        analyticsManager.track(Event.SCREEN_PURCHASE);

        ToolbarUtil.setup(
                this,
                ToolbarUtil.BUTTON.BACK,
                R.string.BUY_page_title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        analyticsManager.track(Event.TAP_PURCHASE_BACK);
                        finish();
                    }
                }
        );

        // fetch variant ID
        noFonitoABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_NO_FONITO);

        // The adapter gets this activity as its callback target plus the flag. It must exist
        // before setupPassBuyListView attaches it.
        passBuyListAdapter = new PassBuyListAdapter(this, noFonitoABTest);

        // setup views
        setupPassBuyListView();
    }

    @DebugLog
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance is brought back with a new intent. Either a non-null pass
        // id or the recent-pass flag counts as a new pass. Example: id null and flag false leaves
        // this screen open, while id "a" with flag false hands over to the drawer.
        String newPassId = intent.getStringExtra("selected_pass_id");
        boolean recentPass = intent.getBooleanExtra("selecte_recent_pass", false);
        if (newPassId != null || recentPass) {

            // When only the recent flag is set, the pass id tracked here is null.
            analyticsManager.track(Event.EVENT_USER_PASS_ADDED, Attribute.PASS_NAME, newPassId, Attribute.SOURCE, NewPassType.PURCHASE.name());

            // hand the new pass over to the DrawerActivity and show the tutorial there
            Intent intentDrawer = new Intent(this, DrawerActivity.class);
            intentDrawer.putExtra("selected_pass_id", newPassId);
            intentDrawer.putExtra("selecte_recent_pass", recentPass);
            intentDrawer.putExtra("show_tutorial", true);
            // REORDER_TO_FRONT brings an existing DrawerActivity forward instead of starting
            // another copy.
            intentDrawer.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intentDrawer);

            // Closing this screen after the handoff keeps back from the drawer from returning to
            // the purchase list.
            finish();

        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity");
        super.onResume();

        // Extras are read on every resume, not only on create, so the list is requested again each
        // time the screen returns to the foreground, for example after a payment or map screen. If
        // the extras lack the country key, the stored code is reset to null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // presenter with country code
            localizedCountryCode = bundle.getString(KEY_LOCALIZED_COUNTRY_CODE);
            localizedNetworkIds = bundle.getStringArrayList(KEY_LOCALIZED_NETWORKS_ID);
            // No request is made without a country code. A null network id list is passed on as it
            // is.
            if (localizedCountryCode != null) {
                passBuyListPresenter.getPassesBuyList(localizedCountryCode, localizedNetworkIds);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Setup views
     */

    private void setupPassBuyListView() {

        // recycler view
        recyclerViewPassBuyList.setLayoutManager(linearLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.horizontal_margin, false);
        recyclerViewPassBuyList.addItemDecoration(itemDecoration);
        // The adapter is attached once here. Later data goes to this same instance through
        // updatePassBuyList.
        recyclerViewPassBuyList.setAdapter(passBuyListAdapter);
    }

    /**
     * ------------------------------
     * Callbacks from the adapter
     * -------------------------------
     */


    @Override
    public void onPassBuyItemListClicked(PassBuy passBuy) {
        // Item taps are only tracked and logged; they start no purchase.
        analyticsManager.track(Event.TAP_PURCHASE_PASS, Attribute.PASS_NAME, passBuy.getProductId());
        FonLogger.i(TAG, "onPassBuyItemListClicked: " + passBuy.getPassDescription());
    }

    // payment buttons
    @Override
    public void onCreditCardPaymentClicked(PassBuy passBuy) {
        FonLogger.i(TAG, "onCreditCardPaymentClicked: " + passBuy.getProductId());
        analyticsManager.track(Event.TAP_PURCHASE_CREDIT_CARD, Attribute.PASS_NAME, String.valueOf(passBuy.getProductId()));
        // The three payment handlers differ only in the analytics event and the fixed method
        // label. Each gives the presenter the pass and the current country code, which may still
        // be null.
        passBuyListPresenter.onPaymentMethodClick(passBuy, localizedCountryCode, "RBS");
    }

    @Override
    public void onGooglePlayPaymentClicked(PassBuy passBuy) {
        FonLogger.i(TAG, "onGooglePlayPaymentClicked: " + passBuy.getProductId());
        analyticsManager.track(Event.TAP_PURCHASE_GOOGLE_PLAY, Attribute.PASS_NAME, String.valueOf(passBuy.getProductId()));
        passBuyListPresenter.onPaymentMethodClick(passBuy, localizedCountryCode, "GooglePlay");
    }

    @Override
    public void onPaypalPaymentClicked(PassBuy passBuy) {
        FonLogger.i(TAG, "onPaypalPaymentClicked: " + passBuy.getProductId());
        analyticsManager.track(Event.TAP_PURCHASE_PAYPAL, Attribute.PASS_NAME, String.valueOf(passBuy.getProductId()));
        passBuyListPresenter.onPaymentMethodClick(passBuy, localizedCountryCode, "Paypal");
    }

    /**
     * ------------------------------
     * Methods from the view interface
     * -------------------------------
     */

    @Override
    public void navigateToPurchaseView(Intent intent) {
        // Both purchase navigations just start the Intent they are given; the caller builds it.
        startActivity(intent);
    }

    @Override
    public void navigateToGooglePlayPurchaseView(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startAnimationLoading() {
        // Content is hidden while the spinner shows, and stopAnimationLoading does the reverse.
        // Both do nothing if the bound loading views are not set.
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
    public RecyclerView getPassBuyRecyclerView() {
        return recyclerViewPassBuyList;
    }

    // call adapter update
    @Override
    public void updatePassBuyList(HashMap<List<String>, List<PassBuy>> networksList) {
        // Hands the map straight to the adapter; the activity keeps no reference to it.
        passBuyListAdapter.updatePassBuyList(networksList);
    }

    @Override
    public Activity getActivity() {
        // Also used by showApplicabilitiesDialog as the dialog's activity.
        return this;
    }

    // show applicabilities
    @Override
    public void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
        PassApplicabilitiesDialog dialog = new PassApplicabilitiesDialog(getActivity(), applicabilities, PassApplicabilitiesDialog.FROM.PURCHASE);
        dialog.show();
    }

    @Override
    public void navigateToWhyFonView() {
        Intent intent = new Intent(this, WhyFonActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateToNoProductsScreen() {

        // finish() only schedules closing, so the generic screen still starts below. Back from it
        // does not return here.
        finish();

        Intent intent = new Intent(this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intent.putExtra("key_title", getString(R.string.BUY_products_error_title));
        intent.putExtra("key_subtitle", "");
        intent.putExtra("key_drawable", R.drawable.img_nopass);
        intent.putExtra("key_button_text", getString(R.string.BUY_products_error_bt));
        startActivity(intent);

        // Zero transition animations make the swap to the generic screen look instant.
        overridePendingTransition(0, 0);

    }

    @Override
    public void navigateToErrorScreen() {

        finish();

        Intent intent = new Intent(this, GenericActivity.class);
        intent.putExtra("key_toolbar_title", getString(R.string.BUY_page_title));
        intent.putExtra("key_title", getString(R.string.BUY_products_internet_error_title));
        intent.putExtra("key_subtitle", "");
        intent.putExtra("key_drawable", R.drawable.img_nopass);
        intent.putExtra("key_button_text", getString(R.string.BUY_products_internet_error_bt));
        // Unlike the no-products screen, this one also passes this class name and the original
        // extras under the button keys. If the original intent had no extras, null is stored.
        intent.putExtra("key_button_start_activity", PassBuyListActivity.class.getName());
        intent.putExtra("key_button_start_activity_bundle", getIntent().getExtras());
        startActivity(intent);

        overridePendingTransition(0, 0);
    }

    @Override
    public void onCoverageMapClick(String productName, String localisedCountry, int localisedSpotCount, PassCoveragePosition passPosition, List<String> localizedNetworkIds) {

        analyticsManager.track(Event.TAP_PURCHASE_COVERAGE, Attribute.PASS_NAME, productName);
        // navigate to PassMapCoverageActivity, focused on the pass position when there is one
        Intent intentPassMapCoverage = new Intent(this, PassMapCoverageActivity.class);
        intentPassMapCoverage.putExtra(KEY_BOUNDARY_COUNTRY, localisedCountry);
        // The ids are copied into a new ArrayList because putExtra has no List overload. A null
        // list would throw in the ArrayList constructor.
        intentPassMapCoverage.putExtra(KEY_LOCALIZED_NETWORKS_ID,new ArrayList(localizedNetworkIds));
        intentPassMapCoverage.putExtra(KEY_COVERAGE_HOTSPOT_COUNT, localisedSpotCount );
        // Without a position the lat, lng and zoom extras are left out, so the map gets only the
        // country, network ids and hotspot count.
        if(passPosition != null){
            intentPassMapCoverage.putExtra(KEY_COVERAGE_LAT, passPosition.getLat());
            intentPassMapCoverage.putExtra(KEY_COVERAGE_LNG, passPosition.getLon());
            intentPassMapCoverage.putExtra(KEY_COVERAGE_ZOOM, passPosition.getZoom());
        }
        startActivity(intentPassMapCoverage);
    }

    @Override
    public void updateLocalizedCountryCode(String countryCode) {
        // Replaces the code used by later payment clicks. The next onResume reads the intent again
        // and may overwrite it.
        this.localizedCountryCode = countryCode;
    }

    @Override
    public void clickOnWhyFonFooter() {
        // The footer tap goes to the presenter; WhyFonActivity is started only through
        // navigateToWhyFonView.
        passBuyListPresenter.clickOnWhyFonFooter();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_help_menu, menu);
        // Returning true makes the help menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.item_help) {

            Intent intent = new Intent(this, HelpActivity.class);
            // Help opens at the catalog FAQ section through the open_faq_tag extra. Any other item
            // falls through to the default handling.
            intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.OPEN_CATALOG.getValue());
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity");
        super.onStart();
    }
}
