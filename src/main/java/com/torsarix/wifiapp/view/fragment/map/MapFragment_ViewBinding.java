/*
 * Connects a map screen's fragment to the views of its inflated layout and sends user input on
 * those views to the fragment's handler methods. The constructor looks up each view by resource
 * id, stores it in a field of the target fragment, and attaches click or checked-change listeners
 * that call back into the same fragment. Views that carry a listener are also kept in private
 * fields here, so that unbind can later detach their listeners. The constructor must run once the
 * layout exists, and unbind clears all of this and may run only once.
 */
package com.torsarix.wifiapp.view.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.util.places.SearchBoxView;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * T is bounded by MapFragment, so a MapFragment subclass can be passed in and gets the same fields
 * and handlers. The Unbinder interface is the handle the fragment keeps so it can release every
 * binding in one call.
 */
public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
    /**
     * Set in the constructor and set to null at the end of unbind, so a null value here means the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * This field and the ones below each keep a view that has a listener attached. They exist only
     * so unbind can remove those listeners, including from five views that have no field in the
     * target.
     */
    private View autoConnectLayoutView;
    private View tvAutoConnectView;
    private View swAutoConnectView;
    private View menuToolbarView;
    private View searchToolbarView;
    private View locateMeView;
    private View clearSearchView;
    private View closeWelcomeView;
    private View closeFoneroView;
    private View hotspotDistanceView;
    private View cancelRouteView;
    private View scanWifiView;
    private View scanWifiErrorLinkView;
    private View locationNeededActiveView;
    private View locationNeededNoActiveView;
    private View tryAgainView;
    private View passBuyNotNowView;
    private View passBuyView;
    private View welcomeGoToAccountView;
    private View foneroGoToAccountView;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType, which throw with the
     * quoted description when the id is missing from source or the view has the wrong type. A
     * layout without any one of these ids therefore fails here, not later in the fragment.
     * Listeners are attached as the constructor goes, but they call into target only when the user
     * acts on a view.
     */
    @UiThread
    public MapFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Finds the view by id and casts it to the given class in one call; used for fields that
        // need no listener.
        target.llMapConnectivityError = Utils.findRequiredViewAsType(source, R.id.linear_layout_map_error_connectivity, "field 'llMapConnectivityError'", LinearLayout.class);
        target.rlMapConnectivity = Utils.findRequiredViewAsType(source, R.id.relative_layout_map_connectivity, "field 'rlMapConnectivity'", RelativeLayout.class);
        // A view that is both a field and a listener host is found once as a plain View, cast for
        // the field, kept for unbind, and then given its listener. This lets one lookup serve both
        // purposes.
        View view = Utils.findRequiredView(source, R.id.relative_layout_auto_connect, "field 'rlAutoConnect' and method 'onLayoutAutoConnectClick'");
        target.rlAutoConnect = Utils.castView(view, R.id.relative_layout_auto_connect, "field 'rlAutoConnect'", RelativeLayout.class);
        autoConnectLayoutView = view;
        // The debouncing listener ignores further clicks until the main thread runs the re-enable
        // it posts. Because of this, a fast double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutAutoConnectClick();
            }
        });
        // This text view calls the same handler as the layout above, so a tap on either view runs
        // onLayoutAutoConnectClick.
        view = Utils.findRequiredView(source, R.id.viewAutoConnect, "field 'tvAutoConnect' and method 'onLayoutAutoConnectClick'");
        target.tvAutoConnect = Utils.castView(view, R.id.viewAutoConnect, "field 'tvAutoConnect'", TextView.class);
        tvAutoConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutAutoConnectClick();
            }
        });
        // The switch gets a checked-change listener, not a click listener, and it is not
        // debounced. CompoundButton reports every change of checked state, including one made by
        // calling setChecked from code, so fragment code that sets swAutoConnect also triggers
        // onSwitchCheckedChange.
        view = Utils.findRequiredView(source, R.id.switchAutoConnect, "field 'swAutoConnect' and method 'onSwitchCheckedChange'");
        target.swAutoConnect = Utils.castView(view, R.id.switchAutoConnect, "field 'swAutoConnect'", SwitchCompat.class);
        swAutoConnectView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state and is the only value passed on; the button argument
                // is dropped.
                target.onSwitchCheckedChange(p1);
            }
        });
        target.flHotspotInfoContainer = Utils.findRequiredViewAsType(source, R.id.viewHotspotInfoContainer, "field 'flHotspotInfoContainer'", FrameLayout.class);
        target.llHotspotInfoPre = Utils.findRequiredViewAsType(source, R.id.viewHotspotInfoPre, "field 'llHotspotInfoPre'", LinearLayout.class);
        target.llHotspotInfo = Utils.findRequiredViewAsType(source, R.id.viewHotspotInfo, "field 'llHotspotInfo'", LinearLayout.class);
        // Unlike most handlers here, this handler and the search and clear-search handlers receive
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.imageview_menu_toolbar, "field 'ivMenuToolbar' and method 'onMenuToolbarClick'");
        target.ivMenuToolbar = Utils.castView(view, R.id.imageview_menu_toolbar, "field 'ivMenuToolbar'", ImageView.class);
        menuToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the menu toolbar image itself, the same object just stored in
                // ivMenuToolbar.
                target.onMenuToolbarClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_search_toolbar, "field 'ivSearchToolbar' and method 'onSearchToolbarClick'");
        target.ivSearchToolbar = Utils.castView(view, R.id.imageview_search_toolbar, "field 'ivSearchToolbar'", ImageView.class);
        searchToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchToolbarClick(p0);
            }
        });
        // The image gets no listener; taps on the locate-me control are handled through
        // relativeLayoutLocateMe below.
        target.ivLocateMe = Utils.findRequiredViewAsType(source, R.id.imageview_locateme, "field 'ivLocateMe'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_layout_locateme, "field 'relativeLayoutLocateMe' and method 'onLocateMeClick'");
        target.relativeLayoutLocateMe = Utils.castView(view, R.id.relative_layout_locateme, "field 'relativeLayoutLocateMe'", RelativeLayout.class);
        locateMeView = view;
        // A locate-me tap ends in onLocateMeClick, which takes no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocateMeClick();
            }
        });
        target.animationLoadingHotspot = Utils.findRequiredViewAsType(source, R.id.animationLoadingHotspot, "field 'animationLoadingHotspot'", AVLoadingIndicatorView.class);
        // Clear-search taps reach onSearchClearClick with the image view as argument.
        view = Utils.findRequiredView(source, R.id.imageview_clear_search, "field 'ivClearSearch' and method 'onSearchClearClick'");
        target.ivClearSearch = Utils.castView(view, R.id.imageview_clear_search, "field 'ivClearSearch'", ImageView.class);
        clearSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClearClick(p0);
            }
        });
        // The fields from here to the close-welcome button are only looked up and stored; the
        // fragment drives them itself, and unbind has only to null them.
        target.llDummy = Utils.findRequiredViewAsType(source, R.id.linear_layout_dummy, "field 'llDummy'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'etSearch'", EditText.class);
        target.rlPassBuy = Utils.findRequiredViewAsType(source, R.id.relative_layout_passbuy_map, "field 'rlPassBuy'", RelativeLayout.class);
        target.relativeLayoutWelcomePass = Utils.findRequiredViewAsType(source, R.id.relative_layout_welcome_pass, "field 'relativeLayoutWelcomePass'", RelativeLayout.class);
        target.imageViewHotspot = Utils.findRequiredViewAsType(source, R.id.imageViewHotspot, "field 'imageViewHotspot'", ImageView.class);
        target.textViewHotspotTitle = Utils.findRequiredViewAsType(source, R.id.textViewHotspotTitle, "field 'textViewHotspotTitle'", TextView.class);
        target.textViewHotspotName = Utils.findRequiredViewAsType(source, R.id.textViewHotspotName, "field 'textViewHotspotName'", AutoResizeTextView.class);
        target.shimmerHotspotUnavailableLoading = Utils.findRequiredViewAsType(source, R.id.shimmerHotspotUnavailableLoading, "field 'shimmerHotspotUnavailableLoading'", ShimmerFrameLayout.class);
        target.shimmerPrice = Utils.findRequiredViewAsType(source, R.id.shimmerPrice, "field 'shimmerPrice'", ShimmerFrameLayout.class);
        target.llHotspotUnavailableContent = Utils.findRequiredViewAsType(source, R.id.llHotspotUnavailableContent, "field 'llHotspotUnavailableContent'", LinearLayout.class);
        target.llHotspotUnavailable = Utils.findRequiredViewAsType(source, R.id.viewHotspotInfoUnavailable, "field 'llHotspotUnavailable'", LinearLayout.class);
        target.llHotspotInfoPending = Utils.findRequiredViewAsType(source, R.id.viewHotspotInfoPending, "field 'llHotspotInfoPending'", LinearLayout.class);
        target.textViewHotspotUnavailableNetwork = Utils.findRequiredViewAsType(source, R.id.textViewHotspotUnavailableNetwork, "field 'textViewHotspotUnavailableNetwork'", AutoResizeTextView.class);
        target.imageViewHotspotUnavailableNetwork = Utils.findRequiredViewAsType(source, R.id.imageViewHotspotUnavailableNetwork, "field 'imageViewHotspotUnavailableNetwork'", ImageView.class);
        target.textViewHotspotUnavailableMinPriceTitle = Utils.findRequiredViewAsType(source, R.id.textViewHotspotUnavailableMinPriceTitle, "field 'textViewHotspotUnavailableMinPriceTitle'", TextView.class);
        target.textViewHotspotUnavailableMinPrice = Utils.findRequiredViewAsType(source, R.id.textViewHotspotUnavailableMinPrice, "field 'textViewHotspotUnavailableMinPrice'", AutoResizeTextView.class);
        target.imageViewHotspotUnavailableMinPrice = Utils.findRequiredViewAsType(source, R.id.imageViewHotspotUnavailableMinPrice, "field 'imageViewHotspotUnavailableMinPrice'", ImageView.class);
        target.imageViewHotspotUnavailableArrow = Utils.findRequiredViewAsType(source, R.id.imageViewHotspotUnavailableArrow, "field 'imageViewHotspotUnavailableArrow'", ImageView.class);
        // From here the two close buttons each call their own handler with no arguments.
        view = Utils.findRequiredView(source, R.id.buttonCloseWelcome, "field 'buttonCloseWelcome' and method 'onCloseWelcomeClick'");
        target.buttonCloseWelcome = Utils.castView(view, R.id.buttonCloseWelcome, "field 'buttonCloseWelcome'", ImageView.class);
        closeWelcomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseWelcomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCloseFonero, "field 'buttonCloseFonero' and method 'onCloseFoneroClick'");
        target.buttonCloseFonero = Utils.castView(view, R.id.buttonCloseFonero, "field 'buttonCloseFonero'", ImageView.class);
        closeFoneroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseFoneroClick();
            }
        });
        // The distance layout works as a button: a tap on it asks the fragment for a route through
        // onGetRouteToMarker.
        view = Utils.findRequiredView(source, R.id.linear_layout_distance, "field 'llHotspotDistance' and method 'onGetRouteToMarker'");
        target.llHotspotDistance = Utils.castView(view, R.id.linear_layout_distance, "field 'llHotspotDistance'", LinearLayout.class);
        hotspotDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetRouteToMarker();
            }
        });
        target.llRouteInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutRouteInfo, "field 'llRouteInfo'", LinearLayout.class);
        target.textViewRouteTime = Utils.findRequiredViewAsType(source, R.id.textViewRouteTime, "field 'textViewRouteTime'", TextView.class);
        // The field name and the id differ: relativeLayoutHeader is filled from
        // R.id.relativeLayout. Renaming one does not affect the other, because the lookup goes
        // only by the id.
        target.relativeLayoutHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayoutHeader'", RelativeLayout.class);
        target.relativeLayoutSearchOption = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSearchOption, "field 'relativeLayoutSearchOption'", RelativeLayout.class);
        target.relativeLayoutRouteOption = Utils.findRequiredViewAsType(source, R.id.relativeLayoutRouteOption, "field 'relativeLayoutRouteOption'", RelativeLayout.class);
        // The cancel-route image removes the route through onRemoveRouteClick, the counterpart of
        // onGetRouteToMarker above.
        view = Utils.findRequiredView(source, R.id.imageViewCancelRoute, "field 'imageViewCancelRoute' and method 'onRemoveRouteClick'");
        target.imageViewCancelRoute = Utils.castView(view, R.id.imageViewCancelRoute, "field 'imageViewCancelRoute'", ImageView.class);
        cancelRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveRouteClick();
            }
        });
        // Two progress views are held here with no listener: the rlAvi container and the
        // loadingView indicator.
        target.rlAvi = Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.textViewOpenMaps = Utils.findRequiredViewAsType(source, R.id.textViewOpenMaps, "field 'textViewOpenMaps'", TextView.class);
        target.searchBoxView = Utils.findRequiredViewAsType(source, R.id.searchBoxView, "field 'searchBoxView'", SearchBoxView.class);
        // The scan-wifi layout is clickable, while its text, arrow, animation and error views
        // below are only stored.
        view = Utils.findRequiredView(source, R.id.linearLayoutScanWifi, "field 'linearLayoutScanWifi' and method 'onScanWifiClicked'");
        target.linearLayoutScanWifi = Utils.castView(view, R.id.linearLayoutScanWifi, "field 'linearLayoutScanWifi'", LinearLayout.class);
        scanWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanWifiClicked();
            }
        });
        target.textViewScanWifi = Utils.findRequiredViewAsType(source, R.id.textViewScanWifi, "field 'textViewScanWifi'", TextView.class);
        target.imageViewScanWifiArrow = Utils.findRequiredViewAsType(source, R.id.imageViewScanWifiArrow, "field 'imageViewScanWifiArrow'", ImageView.class);
        target.animationScanWifi = Utils.findRequiredViewAsType(source, R.id.animationScanWifi, "field 'animationScanWifi'", AVLoadingIndicatorView.class);
        target.layoutScanWifiError = Utils.findRequiredViewAsType(source, R.id.layoutScanWifiError, "field 'layoutScanWifiError'", LinearLayout.class);
        target.textViewScanWifiErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewScanWifiErrorMessage, "field 'textViewScanWifiErrorMessage'", TextView.class);
        // Inside the scan error layout only the link text view takes clicks; the message text
        // above has no listener.
        view = Utils.findRequiredView(source, R.id.textViewScanWifiErrorLink, "field 'textViewScanWifiErrorLink' and method 'onScanWifiErrorLinkClicked'");
        target.textViewScanWifiErrorLink = Utils.castView(view, R.id.textViewScanWifiErrorLink, "field 'textViewScanWifiErrorLink'", TextView.class);
        scanWifiErrorLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanWifiErrorLinkClicked();
            }
        });
        target.textViewHotspotPendingName = Utils.findRequiredViewAsType(source, R.id.textViewHotspotPendingName, "field 'textViewHotspotPendingName'", AutoResizeTextView.class);
        target.llActivatePass = Utils.findRequiredViewAsType(source, R.id.llActivatePass, "field 'llActivatePass'", LinearLayout.class);
        // The two location-needed layouts get separate handlers, so the fragment can tell which of
        // the two was tapped.
        view = Utils.findRequiredView(source, R.id.linear_layout_location_needed_active, "field 'linearLayoutLocationNeededActive' and method 'onLocationNeededActiveClicked'");
        target.linearLayoutLocationNeededActive = Utils.castView(view, R.id.linear_layout_location_needed_active, "field 'linearLayoutLocationNeededActive'", LinearLayout.class);
        locationNeededActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationNeededActiveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_location_needed_no_active, "field 'linearLayoutLocationNeededNoActive' and method 'onLocationNeededNoActiveClicked'");
        target.linearLayoutLocationNeededNoActive = Utils.castView(view, R.id.linear_layout_location_needed_no_active, "field 'linearLayoutLocationNeededNoActive'", LinearLayout.class);
        locationNeededNoActiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationNeededNoActiveClicked();
            }
        });
        target.relativeLayoutWelcomeFonero = Utils.findRequiredViewAsType(source, R.id.relative_layout_welcome_fonero, "field 'relativeLayoutWelcomeFonero'", RelativeLayout.class);
        // From here on, five views are bound only for their click listener: the target has no
        // field for them, and the description names just the method. The private field is their
        // only reference, which unbind needs.
        view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgainClick();
            }
        });
        // The pass-buy buttons have separate handlers for declining and buying.
        view = Utils.findRequiredView(source, R.id.button_pass_buy_not_now, "method 'onPassBuyNotNowClick'");
        passBuyNotNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassBuyNotNowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_pass_buy_map, "method 'onPassBuyClick'");
        passBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassBuyClick();
            }
        });
        // The welcome and fonero go-to-account buttons also have separate handlers, though both
        // lead toward account screens by name.
        view = Utils.findRequiredView(source, R.id.buttonGoToAccount, "method 'onWelcomeGoToAccountClick'");
        welcomeGoToAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWelcomeGoToAccountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFoneroGoToAccount, "method 'onFoneroGoToAccountClick'");
        foneroGoToAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFoneroGoToAccountClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local so that the null check and all the assignments below use
        // one reference.
        T target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field assigned in the constructor is set to null here. A binding added there also
        // needs its line in this list, or the fragment keeps that view after unbind.
        target.llMapConnectivityError = null;
        target.rlMapConnectivity = null;
        target.rlAutoConnect = null;
        target.tvAutoConnect = null;
        target.swAutoConnect = null;
        target.flHotspotInfoContainer = null;
        target.llHotspotInfoPre = null;
        target.llHotspotInfo = null;
        target.ivMenuToolbar = null;
        target.ivSearchToolbar = null;
        target.ivLocateMe = null;
        target.relativeLayoutLocateMe = null;
        target.animationLoadingHotspot = null;
        target.ivClearSearch = null;
        target.llDummy = null;
        target.etSearch = null;
        target.rlPassBuy = null;
        target.relativeLayoutWelcomePass = null;
        target.imageViewHotspot = null;
        target.textViewHotspotTitle = null;
        target.textViewHotspotName = null;
        target.shimmerHotspotUnavailableLoading = null;
        target.shimmerPrice = null;
        target.llHotspotUnavailableContent = null;
        target.llHotspotUnavailable = null;
        target.llHotspotInfoPending = null;
        target.textViewHotspotUnavailableNetwork = null;
        target.imageViewHotspotUnavailableNetwork = null;
        target.textViewHotspotUnavailableMinPriceTitle = null;
        target.textViewHotspotUnavailableMinPrice = null;
        target.imageViewHotspotUnavailableMinPrice = null;
        target.imageViewHotspotUnavailableArrow = null;
        target.buttonCloseWelcome = null;
        target.buttonCloseFonero = null;
        target.llHotspotDistance = null;
        target.llRouteInfo = null;
        target.textViewRouteTime = null;
        target.relativeLayoutHeader = null;
        target.relativeLayoutSearchOption = null;
        target.relativeLayoutRouteOption = null;
        target.imageViewCancelRoute = null;
        target.rlAvi = null;
        target.loadingView = null;
        target.textViewOpenMaps = null;
        target.searchBoxView = null;
        target.linearLayoutScanWifi = null;
        target.textViewScanWifi = null;
        target.imageViewScanWifiArrow = null;
        target.animationScanWifi = null;
        target.layoutScanWifiError = null;
        target.textViewScanWifiErrorMessage = null;
        target.textViewScanWifiErrorLink = null;
        target.textViewHotspotPendingName = null;
        target.llActivatePass = null;
        target.linearLayoutLocationNeededActive = null;
        target.linearLayoutLocationNeededNoActive = null;
        target.relativeLayoutWelcomeFonero = null;

        // The anonymous listeners capture target. Without this removal, a view that outlives the
        // binding would keep the fragment reachable, and a late click could call a handler whose
        // fields are now null.
        autoConnectLayoutView.setOnClickListener(null);
        autoConnectLayoutView = null;
        tvAutoConnectView.setOnClickListener(null);
        tvAutoConnectView = null;
        ((CompoundButton) swAutoConnectView).setOnCheckedChangeListener(null);
        swAutoConnectView = null;
        menuToolbarView.setOnClickListener(null);
        menuToolbarView = null;
        searchToolbarView.setOnClickListener(null);
        searchToolbarView = null;
        locateMeView.setOnClickListener(null);
        locateMeView = null;
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        closeWelcomeView.setOnClickListener(null);
        closeWelcomeView = null;
        closeFoneroView.setOnClickListener(null);
        closeFoneroView = null;
        hotspotDistanceView.setOnClickListener(null);
        hotspotDistanceView = null;
        cancelRouteView.setOnClickListener(null);
        cancelRouteView = null;
        scanWifiView.setOnClickListener(null);
        scanWifiView = null;
        scanWifiErrorLinkView.setOnClickListener(null);
        scanWifiErrorLinkView = null;
        locationNeededActiveView.setOnClickListener(null);
        locationNeededActiveView = null;
        locationNeededNoActiveView.setOnClickListener(null);
        locationNeededNoActiveView = null;
        // The five listener-only views are cleared the same way. Their private fields were the
        // only place they were held, so without these lines their listeners would never be
        // removed.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        passBuyNotNowView.setOnClickListener(null);
        passBuyNotNowView = null;
        passBuyView.setOnClickListener(null);
        passBuyView = null;
        welcomeGoToAccountView.setOnClickListener(null);
        welcomeGoToAccountView = null;
        foneroGoToAccountView.setOnClickListener(null);
        foneroGoToAccountView = null;

        // Nulled last, after all fields and listeners are cleared; this is what makes a later call
        // fail at the check at the top.
        this.target = null;
    }
}
