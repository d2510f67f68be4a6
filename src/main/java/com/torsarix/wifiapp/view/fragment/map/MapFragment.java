/*
 * Drives the hotspot map screen hosted in DrawerActivity. It binds layout views with ButterKnife,
 * gets its presenter, repositories, resources and analytics by injection, and forwards user
 * actions to MapPresenter: search, marker taps, the auto-connect switch, route requests and Wi-Fi
 * scans. Its MapView methods redraw the screen when called. The bottom of the screen holds several
 * footer panels that replace one another, and changeFooter is the main path that slides one out
 * and another in. selectedMarker and routeWaitingForLocation are shared state, set when a point is
 * chosen or a route is asked for and cleared together when the selection, search or route is
 * cancelled. FonMapView is created in onViewCreated but only initialized in
 * onLoadConfigurationSuccess, and the fragment's resume, pause, destroy and low-memory callbacks
 * are passed on to it.
 */
package com.torsarix.wifiapp.view.fragment.map;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torsarix.architecture.FonsieFragment;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.MapActivityModule;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.map.RouteInfo;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManagerImpl;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.map.MapPresenter;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.NewPassType;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.map.FonMapView;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.torsarix.wifiapp.view.activity.map.FonMarkerClusterManager;
import com.torsarix.wifiapp.view.activity.pass.PassActivity;
import com.torsarix.wifiapp.view.util.places.SearchBoxView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Besides the presenter-facing MapView methods, it takes search-box callbacks from SearchBoxView
 * and marker and touch callbacks from FonMapView, which are attached once the map is initialized.
 */
public class MapFragment extends FonsieFragment implements MapView, SearchBoxView.Callback,
        FonMapView.MarkerListener, FonMapView.TouchableCallback, FonMapView.OnActivityProvider {

    /********************************************* Constants ***********************************/
    private static final String NAVIGATION_APPLICATION_DEFAULT_NAME = "google maps";

    /********************************************* Fragment states    **************************/

    public static final String IS_NEW_LOGIN = "is_new_login";

    /**
     * Read from the arguments in onViewCreated, defaulting to false when the argument is missing.
     * When true, the presenter is asked to check the sharing-user banner.
     */
    private boolean isNewLogin = false;

    /**
     * Stores the flag in the argument bundle rather than a constructor field, so the value is
     * still there when the system recreates the fragment and restores its arguments.
     */
    public static MapFragment newInstance(boolean isNewLogin) {

        MapFragment mapFragment = new MapFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_NEW_LOGIN, isNewLogin);
        mapFragment.setArguments(arguments);

        return mapFragment;
    }

    /********************************************* Layout Elements *****************************/

    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView loadingView;

    /**
     * Overlay around loadingView; startAnimationLoading and stopAnimationLoading always toggle the
     * two together.
     */
    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;

    /**
     * Connectivity error panel. The measured height of its parent is also the slide distance used
     * by changeFooter for every footer.
     */
    @BindView(R.id.linear_layout_map_error_connectivity)
    LinearLayout llMapConnectivityError;

    @BindView(R.id.relative_layout_map_connectivity)
    RelativeLayout rlMapConnectivity;

    /**
     * Catalog prompt shown by showPassBuyWindows. Either of its buttons also tells the presenter
     * to disable it.
     */
    @BindView(R.id.relative_layout_passbuy_map)
    RelativeLayout rlPassBuy;

    @BindView(R.id.relative_layout_welcome_pass)
    RelativeLayout relativeLayoutWelcomePass;

    /**
     * Kept from setWelcomePromotionAndActivate so that the go-to-account button can pass its id
     * on. While it is null that button does nothing.
     */
    private Pass welcomePass;
    /**
     * Boxed, so it stays null until a welcome pass arrives. onWelcomeGoToAccountClick reads it
     * only after checking that welcomePass is set.
     */
    private Boolean activatedWelcomePass;

    /**
     * Banner shown by showSharingUserDialog. It is hidden by its close button or when a search
     * starts.
     */
    @BindView(R.id.relative_layout_welcome_fonero)
    RelativeLayout relativeLayoutWelcomeFonero;

    @BindView(R.id.relative_layout_locateme)
    RelativeLayout relativeLayoutLocateMe;

    /**
     * Search header. setRoute paints it orange and swaps the search option for the route option,
     * and onRemoveRouteClick reverts both.
     */
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayoutHeader;

    @BindView(R.id.relativeLayoutSearchOption)
    RelativeLayout relativeLayoutSearchOption;

    @BindView(R.id.relativeLayoutRouteOption)
    RelativeLayout relativeLayoutRouteOption;

    /**
     * Footer used for scan failures. showScanWifiNetworksNotFound and showScanWifiConnectionFailed
     * fill in its texts.
     */
    @BindView(R.id.layoutScanWifiError)
    LinearLayout layoutScanWifiError;

    @BindView(R.id.textViewScanWifiErrorMessage)
    TextView textViewScanWifiErrorMessage;

    @BindView(R.id.textViewScanWifiErrorLink)
    TextView textViewScanWifiErrorLink;

    /**
     * Connect button inside llHotspotInfo. It takes the place of llHotspotDistance when the
     * walking estimate truncates to zero minutes, and it is disabled while a connection attempt
     * runs.
     */
    @BindView(R.id.linearLayoutScanWifi)
    LinearLayout linearLayoutScanWifi;

    @BindView(R.id.textViewScanWifi)
    TextView textViewScanWifi;

    @BindView(R.id.animationScanWifi)
    AVLoadingIndicatorView animationScanWifi;

    @BindView(R.id.imageViewScanWifiArrow)
    ImageView imageViewScanWifiArrow;

    @BindView(R.id.imageview_menu_toolbar)
    ImageView ivMenuToolbar;

    @BindView(R.id.imageview_search_toolbar)
    ImageView ivSearchToolbar;

    @BindView(R.id.imageview_clear_search)
    ImageView ivClearSearch;

    @BindView(R.id.imageview_locateme)
    ImageView ivLocateMe;

    /**
     * Location prompt inside the available-point footer, shown when the map view cannot compute a
     * distance to the point.
     */
    @BindView(R.id.linear_layout_location_needed_active)
    LinearLayout linearLayoutLocationNeededActive;

    /**
     * Location prompt inside the pending footer, shown when a no-pass point is tapped before any
     * location is known.
     */
    @BindView(R.id.linear_layout_location_needed_no_active)
    LinearLayout linearLayoutLocationNeededNoActive;

    /**
     * Distance row of llHotspotInfo. Tapping it opens the how-to-connect dialog, which can request
     * a route.
     */
    @BindView(R.id.linear_layout_distance)
    LinearLayout llHotspotDistance;

    /**
     * Spinner that takes the locate-me icon's place while markers load.
     */
    @BindView(R.id.animationLoadingHotspot)
    AVLoadingIndicatorView animationLoadingHotspot;

    /**
     * Footer shown in route mode with the time, mode and distance text.
     */
    @BindView(R.id.linearLayoutRouteInfo)
    LinearLayout llRouteInfo;
    @BindView(R.id.textViewRouteTime)
    TextView textViewRouteTime;
    @BindView(R.id.textViewOpenMaps)
    TextView textViewOpenMaps;
    @BindView(R.id.imageViewCancelRoute)
    ImageView imageViewCancelRoute;

    /**
     * Undoes everything setRoute changed. It clears the drawn route and the selection, drops any
     * pending route request and returns to the default footer. It restores the white header with
     * the search option and the dark menu icon, and removes the back-key listener. Besides the
     * cancel icon, it is called from the open-in-maps button and from that back-key listener.
     */
    @OnClick(R.id.imageViewCancelRoute)
    public void onRemoveRouteClick() {
        fonMapView.clearSelectedRoute();
        selectedMarker = null;
        routeWaitingForLocation = false;
        changeFooter(llHotspotInfoPre);
        relativeLayoutHeader.setBackground(resources.getDrawable(R.drawable.custom_square_white));
        relativeLayoutSearchOption.setVisibility(View.VISIBLE);
        relativeLayoutRouteOption.setVisibility(View.GONE);
        ivMenuToolbar.setImageDrawable(resources.getDrawable(R.drawable.ic_action_menu));
        // Removing the listener installed by setRoute lets Back behave normally again once no
        // route is shown.
        this.getView().setOnKeyListener(null);
    }

    /********************************************* Hotspot information *****************************/

    @BindView(R.id.viewHotspotInfoContainer)
    FrameLayout flHotspotInfoContainer;

    /**
     * Default footer. changeFooter checks it first when looking for the current footer, and
     * restarts the bob animation only when asked to show it.
     */
    @BindView(R.id.viewHotspotInfoPre)
    LinearLayout llHotspotInfoPre;

    /**
     * Footer for a point where the user's pass works, tinted orange by showMarkerSelected.
     */
    @BindView(R.id.viewHotspotInfo)
    LinearLayout llHotspotInfo;

    @BindView(R.id.textViewHotspotTitle)
    TextView textViewHotspotTitle;

    @BindView(R.id.textViewHotspotName)
    AutoResizeTextView textViewHotspotName;

    @BindView(R.id.imageViewHotspot)
    ImageView imageViewHotspot;

    /**
     * Footer for a point without a pass. It shows a shimmer placeholder until updateMinPassPrice
     * fills in the content.
     */
    @BindView(R.id.viewHotspotInfoUnavailable)
    LinearLayout llHotspotUnavailable;

    @BindView(R.id.shimmerPrice)
    ShimmerFrameLayout shimmerPrice;

    @BindView(R.id.shimmerHotspotUnavailableLoading)
    ShimmerFrameLayout shimmerHotspotUnavailableLoading;

    @BindView(R.id.textViewHotspotUnavailableMinPriceTitle)
    TextView textViewHotspotUnavailableMinPriceTitle;

    @BindView(R.id.textViewHotspotUnavailableNetwork)
    AutoResizeTextView textViewHotspotUnavailableNetwork;

    @BindView(R.id.textViewHotspotUnavailableMinPrice)
    AutoResizeTextView textViewHotspotUnavailableMinPrice;

    @BindView(R.id.imageViewHotspotUnavailableNetwork)
    ImageView imageViewHotspotUnavailableNetwork;

    @BindView(R.id.imageViewHotspotUnavailableMinPrice)
    ImageView imageViewHotspotUnavailableMinPrice;

    @BindView(R.id.imageViewHotspotUnavailableArrow)
    ImageView imageViewHotspotUnavailableArrow;

    @BindView(R.id.llHotspotUnavailableContent)
    LinearLayout llHotspotUnavailableContent;

    /**
     * Footer for pending points, also reused for no-pass points when no location is known.
     * changeFooter treats it as the current footer whenever none of the others is VISIBLE.
     */
    @BindView(R.id.viewHotspotInfoPending)
    LinearLayout llHotspotInfoPending;

    @BindView(R.id.textViewHotspotPendingName)
    AutoResizeTextView textViewHotspotPendingName;

    /**
     * Activate button of the pending footer. It is hidden when the same footer is reused for the
     * location-needed case.
     */
    @BindView(R.id.llActivatePass)
    LinearLayout llActivatePass;

    /********************************************* Elements ************************************/

    Unbinder unbinder;

    /**
     * Handed to FonMapView.initialize together with userDatasource; this fragment does not call it
     * directly.
     */
    @Inject
    MapRepository mapRepository;

    @Inject
    AnalyticsManager analyticsManager;

    /********************************************* Injects ************************************/

    @Inject
    MapPresenter mapPresenter;

    @Inject
    UserDatasource userDatasource;

    /**
     * Injected resources, read for the padding dimensions, drawables and strings used throughout.
     */
    @Inject
    Resources resources;

    /**
     * Invisible view used as a focus target. Requesting focus on it takes focus away from the
     * search field before a footer or camera change.
     */
    @BindView(R.id.linear_layout_dummy)
    LinearLayout llDummy;

    /**
     * Auto-connect banner. It stays visible only while auto-connect is off, and whether it is
     * shown decides between the one-object and two-object bottom map padding.
     */
    @BindView(R.id.relative_layout_auto_connect)
    RelativeLayout rlAutoConnect;

    @BindView(R.id.viewAutoConnect)
    TextView tvAutoConnect;

    @BindView(R.id.switchAutoConnect)
    SwitchCompat swAutoConnect;

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;

    /********************************************* Animations ******************************/

    private ObjectAnimator bobAnimation;

    /********************************************* Fon Map View ********************************/

    FonMapView fonMapView;

    /********************************************* Selected FonMarker **************************/

    FonMarker selectedMarker;
    /**
     * True when a route was asked for before any location was known. onMarkerRouteChange then
     * fetches directions at the first available location and resets the flag. Every path that sets
     * selectedMarker to null also resets this flag.
     */
    boolean routeWaitingForLocation;

    /**
     * Camera zoom for the user's own position, also passed to FonMapView.initialize. The search
     * zoom of 15 is a wider view than this level of 17.
     */
    private static final float ZOOM_MY_LOCATION_PLACE = 17F;
    private static final float ZOOM_SEARCH_PLACE = 15F;

    /*********************************************    Buttons   *******************************/

    @BindView(R.id.buttonCloseWelcome)
    ImageView buttonCloseWelcome;

    @BindView(R.id.buttonCloseFonero)
    ImageView buttonCloseFonero;

    /**
     * Search field handed to searchBoxView.initialize in onViewCreated.
     */
    @BindView(R.id.edit_text_search) EditText etSearch;

    /********************************************* Initialization ******************************/

    private DrawerActivity drawerActivity;

    /********************************************* Listeners ***********************************/

    private MapConnectivityListener mapConnectivityListener;

    /**
     * Makes onResume request location settings only on the first resume of this fragment instance.
     * After that, prompts come only from the locate-me button, the location-needed prompts or the
     * route dialog.
     */
    private boolean hasBeenLocationRequired = false;

    private boolean isFooterAnimated = false;

    /********************************************* Lifecycle methods **************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Toolbar visibility, the drawer, keyboard hiding and account navigation all go through
        // drawerActivity, so those actions need a DrawerActivity host. With any other host the
        // field stays null.
        if (context instanceof DrawerActivity) {

            this.drawerActivity = (DrawerActivity) context;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Instantiate token for Firebase Cloud Messaging
        FirebaseInstanceId.getInstance().getToken();

        // GET BUNDLE
        isNewLogin = getArguments().getBoolean(IS_NEW_LOGIN, false);

        // INDICATE THAT LAYOUT BINDS IS COMPLETE
        unbinder = ButterKnife.bind(this, view);

        analyticsManager.track(Event.SCREEN_MAP);

        initializeSearchBoxView(etSearch);

        drawerActivity.setToolbarVisibility(View.GONE);

        // The map view gets its lifecycle calls from this fragment: create here, then resume,
        // pause, destroy and low-memory from the matching fragment callbacks.
        fonMapView = (FonMapView) view.findViewById(R.id.viewMapFon);

        fonMapView.onCreateMap(savedInstanceState);

        MapsInitializer.initialize(this.getActivity());

        // INITIALIZE AUTO CONNECT RELATIVE LAYOUT TO HIDE
        rlAutoConnect.setVisibility(View.GONE);

        // GET AUTO CONNECT STATE
        mapPresenter.getAutoConnectState();

        if (isNewLogin) mapPresenter.checkSharingUserDialog();

        // CHECK FOR WELCOME PASS
        mapPresenter.getWelcomePromoPass();

        // GET MAP CONFIGURATION
        mapPresenter.getMapConfiguration();

        // TEXTS AUTO REDIMENSION TEXT VIEWS
        float minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 4, getResources().getDisplayMetrics()
        );

        textViewHotspotName.setMinTextSize(minTextSize);
        textViewHotspotPendingName.setMinTextSize(minTextSize);
        textViewHotspotUnavailableNetwork.setMinTextSize(minTextSize);

    }

    /**
     * Each resume checks the app version, resumes the map and refreshes the available and pending
     * network ids. It then swaps back to the default footer, starts the location API through the
     * presenter and restarts the bob animation. The footer goes back to llHotspotInfoPre on every
     * resume, even though selectedMarker is not cleared here.
     */
    @Override
    public void onResume() {

        super.onResume();

        mapPresenter.checkAppVersion();;

        // fonMapView is only set in onViewCreated. When it is null, all map work of this resume is
        // skipped and the failure is only logged.
        if (fonMapView == null) {

            FonLogger.e("MAP_FRAGMENT", "fonMapView is null");

        } else {

            fonMapView.onResumeMap();

            // UPDATE LOCALIZED NETWORKS
            fonMapView.updateAvailableNetworkIds(this.mapPresenter.loadAvailableNetworkIds());
            mapPresenter.loadPendingNetworkIds();

            // SHOW FONSIE
            changeFooter(llHotspotInfoPre);

            // START PRESENTERS
            mapPresenter.startGoogleApi();

            if (!hasBeenLocationRequired) {

                fonMapView.requestLocationSettings();
                hasBeenLocationRequired = true;

            }

            animateBobFooter(true);

        }

    }

    @Override
    public void onPause() {

        super.onPause();

        if (fonMapView != null) {

            fonMapView.onPauseMap();

        }

        // Paired with startGoogleApi in onResume, so the presenter's location API is only started
        // while the fragment is resumed.
        mapPresenter.stopGoogleApi();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Tied to onDestroy rather than onDestroyView, so the map view is destroyed when the
        // fragment itself goes away.
        if (fonMapView != null) {

            fonMapView.onDestroyMap();

        }

    }

    /********************************************* Methods Fonsie ******************************/

    @Override
    protected FonsiePresenter getPresenter() {
        return mapPresenter;
    }

    @Override
    protected void inject() {
        MyApp.get(getActivity().getApplicationContext())
                .getAppComponent()
                .plus(new MapActivityModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    /**
     * Passes the system's low-memory signal on to the map view.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fonMapView.onLowMemoryMap();
    }

    /********************************************* Methods MapView ******************************/

    @Override
    public void onLoadAutoConnect(boolean isEnabled) {

        isAutoConnectionEnabled(isEnabled);
    }

    /**
     * Showing goes through showPassBuyWindows, which also logs the catalog alert, so every visible
     * report counts as one alert.
     */
    @Override
    public void onLoadPassBuyWindowsState(boolean isVisible) {

        if (isVisible) showPassBuyWindows();
        else hidePassBuyWindows();
    }

    /**
     * Only here does FonMapView receive its repositories, a new permissions manager, analytics,
     * this fragment, the available network ids, the zoom and initial coordinates from the
     * presenter, and paddings built from the left and two-object bottom dimensions. Pending
     * network ids are then reloaded for the freshly initialized map.
     */
    @Override
    public void onLoadConfigurationSuccess() {

        fonMapView.initialize(
                mapRepository, userDatasource, new PermissionsManagerImpl(getActivity().getApplication()),
                analyticsManager, this, mapPresenter.loadAvailableNetworkIds(),
                false, true,
                ZOOM_MY_LOCATION_PLACE, mapPresenter.getInitialLocation().latitude,
                mapPresenter.getInitialLocation().longitude,
                3.5F,
                (int)resources.getDimension(R.dimen.map_padding_left),
                (int)resources.getDimension(R.dimen.map_padding_bottom_2_objects),
                0,
                (int)resources.getDimension(R.dimen.map_padding_bottom_2_objects),
                false
        );

        mapPresenter.loadPendingNetworkIds();

        fonMapView.setMarkerListener(this);
        fonMapView.setTouchableCallback(this);

        // Requested only after setMarkerListener and setTouchableCallback, so the marker and touch
        // callbacks of the map are attached before any markers load.
        mapPresenter.getTilesAndMarkers();

    }

    /**
     * Does nothing, so after a failure the map view stays uninitialized and no tiles or markers
     * are requested.
     */
    @Override
    public void onLoadConfigurationFailure() {
    }

    /**
     * Clears the bottom of the screen for search results. The three point footers become INVISIBLE
     * and the banners become GONE, while llRouteInfo, layoutScanWifiError and llHotspotInfoPending
     * keep their state. After this, a following changeFooter sees none of the three hidden footers
     * as VISIBLE.
     */
    @Override
    public void onSearchStart() {

        // HIDE OTHER VIEWS
        if (llHotspotInfoPre != null) {
            this.llHotspotInfoPre.setVisibility(View.INVISIBLE);
        }

        if (llHotspotInfo != null) {
            this.llHotspotInfo.setVisibility(View.INVISIBLE);
        }

        if (llHotspotUnavailable != null) {
            llHotspotUnavailable.setVisibility(View.INVISIBLE);
        }

        if (rlAutoConnect != null) {
            this.rlAutoConnect.setVisibility(View.GONE);
        }

        if (rlPassBuy != null) {
            rlPassBuy.setVisibility(View.GONE);
        }

        if (relativeLayoutWelcomePass != null) {
            relativeLayoutWelcomePass.setVisibility(View.GONE);
        }

        if (relativeLayoutWelcomeFonero != null) {

            this.relativeLayoutWelcomeFonero.setVisibility(View.GONE);

        }

        // Bottom padding drops to 0 because nothing is left below the map. onClickPlaceSearchBox
        // and onSearchClearClick put back the one-object padding.
        fonMapView.setPaddingMap(
                (int)resources.getDimension(R.dimen.map_padding_left),
                0,
                0,
                0);

    }

    /**
     * Registers this fragment as the search box callback, so text changes, focus changes and place
     * clicks come back through the SearchBoxView.Callback methods of this class.
     */
    public void initializeSearchBoxView(EditText searchText){
        this.searchBoxView.initialize(this, searchText);
    }

    /**
     * The screen event is tracked on every call, but the panel only slides in when it is not
     * already visible, so repeated errors animate once. When it appears, the activity toolbar is
     * shown, map scrolling is locked and the listener, if any, is told connected is false.
     */
    @Override
    public void showInternetError() {

        analyticsManager.track(Event.SCREEN_MAP_NO_INTERNET);

        if (llMapConnectivityError != null) {

            if (llMapConnectivityError.getVisibility() != View.VISIBLE) {

                drawerActivity.setToolbarVisibility(View.VISIBLE);

                this.llMapConnectivityError.setVisibility(View.VISIBLE);

                // Slides up from the parent's bottom edge. With a parent measured at 800 px, the Y
                // offset goes from 800 to 0 over 500 ms.
                TranslateAnimation animationConnectivity = new TranslateAnimation(
                        0.0f, 0.0f,((View)llMapConnectivityError.getParent() ).getMeasuredHeight(), 0.0f);
                animationConnectivity.setDuration(500);
                llMapConnectivityError.startAnimation(animationConnectivity);

                this.fonMapView.setScrollGestureEnabled(false);

                if (mapConnectivityListener != null) {

                    mapConnectivityListener.onMapConnectivityChange(false);

                }

            }
        }
    }

    /**
     * Mirror of showInternetError, entered only when the panel is not GONE. The slide-down starts
     * and the panel is set GONE right away, so the listener hears connected is true and scrolling
     * returns without waiting for the 500 ms animation.
     */
    @Override
    public void hideInternetError() {

        if (llMapConnectivityError != null) {

            if (llMapConnectivityError.getVisibility() != View.GONE) {

                drawerActivity.setToolbarVisibility(View.GONE);

                TranslateAnimation animationConnectivity = new TranslateAnimation(
                        0.0f, 0.0f, 0.0f, ((View) llMapConnectivityError.getParent()).getMeasuredHeight());
                animationConnectivity.setDuration(500);

                llMapConnectivityError.startAnimation(animationConnectivity);

                this.llMapConnectivityError.setVisibility(View.GONE);

                if (mapConnectivityListener != null) {

                    mapConnectivityListener.onMapConnectivityChange(true);

                }

                this.fonMapView.setScrollGestureEnabled(true);

            }

        }

    }

    /**
     * Passes the tile URL template straight to the map view.
     */
    @Override
    public void addTileOverlay(String urlCartoDbTiles) {

        fonMapView.addFonTileOverlay(urlCartoDbTiles);

    }

    /**
     * Forwards every text change to the presenter's search; this method does no filtering of its
     * own.
     */
    @Override
    public void onTextChangedSearchBox(String text) {

        this.mapPresenter.onSearchTextChange(text);

    }

    /**
     * Runs onSearchStart both when focus is gained and when it is lost, so footers and banners are
     * cleared either way. With focus, the locate-me button and menu icon give way to the search
     * and clear icons; without focus the reverse happens and the keyboard is hidden. The icon swap
     * is skipped when relativeLayoutLocateMe is null, as happens before binding or after
     * unbinding.
     */
    @Override
    public void onFocusChangeSearchBox(View view, boolean hasFocus) {

        onSearchStart();

        if (relativeLayoutLocateMe != null) {

            if (hasFocus){

                relativeLayoutLocateMe.setVisibility(View.INVISIBLE);
                this.ivMenuToolbar.setVisibility(View.INVISIBLE);
                this.ivSearchToolbar.setVisibility(View.VISIBLE);
                this.ivClearSearch.setVisibility(View.VISIBLE);

            } else {

                relativeLayoutLocateMe.setVisibility(View.VISIBLE);
                this.ivMenuToolbar.setVisibility(View.VISIBLE);
                this.ivSearchToolbar.setVisibility(View.INVISIBLE);
                this.ivClearSearch.setVisibility(View.INVISIBLE);
                drawerActivity.hideKeyboard(view);

            }
        }
    }

    /**
     * A null place only logs the tap. For a real place it moves focus off the search field,
     * restores the one-object padding and the default footer, and drops the selection and any
     * pending route. It then re-reads the auto-connect state so its banner can return after
     * onSearchStart hid it, and lets the presenter resolve the place.
     */
    @Override
    public void onClickPlaceSearchBox(Place place) {

        analyticsManager.track(Event.TAP_MAP_SEARCH);

        if (place != null) {

            if (llDummy != null) {

                llDummy.requestFocus();

            }

            // CHANGE MAP PADDING
            fonMapView.setPaddingMap((int)resources.getDimension(R.dimen.map_padding_left), 0, 0,
                    (int)resources.getDimension(R.dimen.map_padding_bottom_1_object));

            // SHOW FONSY
            changeFooter(llHotspotInfoPre);

            // CHANGE VIEWS IF SOME MARKER IS SELECTED
            this.selectedMarker = null;
            routeWaitingForLocation = false;
            mapPresenter.getAutoConnectState();

            this.mapPresenter.onClickPlace(place);

        }

    }

    /**
     * Closes the suggestions, puts the place name in the field and moves the camera to the place
     * at ZOOM_SEARCH_PLACE. A null placeInfo is ignored.
     */
    @Override
    public void centerOnPlaceSelected(PlaceInfo placeInfo) {

        if (placeInfo != null) {

            searchBoxView.hide();
            searchBoxView.setSearchText(placeInfo.getName());

            this.fonMapView.animateCamera(placeInfo.getLatLng(), ZOOM_SEARCH_PLACE);

        }

    }

    /**
     * Ignores a null list or an unbound search box. An empty list is still passed on, which
     * empties the suggestions.
     */
    @Override
    public void setPlaces(List<Place> places) {

        // UPDATE ALL ADAPTER FROM SEARCH BOX
        if ((places != null) && (this.searchBoxView != null)) {

            this.searchBoxView.setPlaces(places);

        }

    }

    /**
     * Builds the POI_INFO analytics text from a HashMap toString, for example {Lat=40.4, Lon=-3.7,
     * NetworkId=12, SSID=x}, in no fixed key order. With a null marker only the SSID entry is
     * present, and a null ssid is stored and printed as null.
     */
    private String getPoiInfo(FonMarker selectedMarker, String ssid) {

        Map<String, String> params = new HashMap<>();

        if (selectedMarker != null) {
            params.put("Lat", Double.toString(selectedMarker.getLatitude()));
            params.put("Lon", Double.toString(selectedMarker.getLongitude()));
            params.put("NetworkId", selectedMarker.getNetworkId());
        }

        params.put("SSID", ssid);
        return params.toString();

    }

    /**
     * Picks the footer for a tapped point from two flags checked in order: available wins over
     * pending, and neither means no pass. When views are unbound (llDummy null) nothing happens.
     * Otherwise it first stores the marker as selectedMarker, notifies the presenter, logs the tap
     * with getPoiInfo, pulls focus to llDummy and resets the connect button through
     * hideScanLayout.
     */
    @Override
    public void showMarkerSelected(FonMarker selectedFonMarker, String ssid, boolean isAvailable, boolean isPending) {

        if (llDummy != null) {

            this.mapPresenter.showMarkerSelectedCalled();
            this.selectedMarker = selectedFonMarker;

            analyticsManager.track(Event.TAP_MAP_POI,
                    Attribute.POI_INFO, getPoiInfo(selectedFonMarker, ssid),
                    Attribute.LAST_POI_CONNECTION, selectedFonMarker.getLastVisitedDate());

            llDummy.requestFocus();

            hideScanLayout();

            // Available: orange footer with the SSID, or a generic paid label when ssid is null.
            // With a marker, a measurable distance leaves the distance row in place, unless the
            // estimate means the user is already there. With no distance, the location-needed
            // prompt replaces the distance row.
            if (isAvailable) {

                // CO ACTIVATED
                this.imageViewHotspot.setImageDrawable(resources.getDrawable(R.drawable.ic_poi_detail));
                llHotspotInfo.setBackground(resources.getDrawable(R.drawable.custom_square_orange));

                this.textViewHotspotName.setVisibility(View.VISIBLE);
                textViewHotspotTitle.setText(this.resources.getString(R.string.MAP_detail_ssid_label1));

                textViewHotspotTitle.setTextColor( ContextCompat.getColor(this.getActivity(),R.color.white));

                this.llHotspotDistance.setVisibility(View.VISIBLE);

                if (selectedFonMarker != null) {

                    linearLayoutScanWifi.setVisibility(View.GONE);
                    linearLayoutLocationNeededActive.setVisibility(View.GONE);

                    llHotspotDistance.setVisibility(View.VISIBLE);

                    if(ssid != null)
                    {
                        this.textViewHotspotName.setText(ssid);
                    }
                    else
                    {
                        this.textViewHotspotName.setText(this.resources.getString(R.string.MAP_detail_paid_label1));
                    }

                    FonMarkerClusterManager.DistanceHotspot distanceHotspot = fonMapView.getDistance(selectedFonMarker);

                    if(distanceHotspot != null) {

                        // The cast truncates, so any estimate under one minute (for example 0.8)
                        // counts as being at the hotspot and shows the connect button.
                        if ((int) distanceHotspot.getWalkingMinEstimation() == 0) {

                            showScanLayout();

                        }

                    } else {

                        this.linearLayoutLocationNeededActive.setVisibility(View.VISIBLE);
                        this.linearLayoutLocationNeededActive.setEnabled(true);
                        this.llHotspotDistance.setVisibility(View.GONE);
                        changeFooter(llHotspotInfo);

                    }

                } else {

                    llHotspotDistance.setOnClickListener(null);

                }

                changeFooter(llHotspotInfo);

            } else if (isPending) {

                // PENDING
                if (selectedFonMarker != null) {
                    if(ssid != null)
                    {
                        this.textViewHotspotPendingName.setText(ssid);
                    }
                    else
                    {
                        this.textViewHotspotPendingName.setText(this.resources.getString(R.string.MAP_detail_paid_label1));
                    }
                }

                // Pending points use this footer with the activate button shown and the location
                // prompt hidden. The no-location case below reuses it with the opposite pair.
                changeFooter(llHotspotInfoPending);

                this.llActivatePass.setVisibility(View.VISIBLE);
                this.linearLayoutLocationNeededNoActive.setVisibility(View.GONE);

                // The handler reads the selectedMarker field when tapped, not the marker passed
                // in, so it logs whichever point is selected at that moment before opening
                // PassActivity.
                llActivatePass.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Map<String, String> params = new HashMap<>();
                        params.put("Lat", String.valueOf(selectedMarker.getLatitude()));
                        params.put("Lon", String.valueOf(selectedMarker.getLongitude()));
                        params.put("NetworkId", String.valueOf(selectedMarker.getNetworkId()));
                        params.put("SSID", ssid);

                        analyticsManager.track(Event.TAP_MAP_POI_ACTIVATE,
                                Attribute.POI_INFO,
                                params.toString());

                        Intent activatePass = new Intent(getActivity(), PassActivity.class);
                        startActivity(activatePass);

                    }

                });

            } else {

                // NO PASS
                Location latestLocation = fonMapView.getLatestLocation();
                // No pass with a known location: the unavailable footer shows a shimmer
                // placeholder while the presenter looks up the cheapest pass from that location,
                // and updateMinPassPrice later fills in the content. Without a location, the
                // pending footer is reused with the activate button hidden and the location-needed
                // prompt shown.
                if (latestLocation != null) {
                    shimmerHotspotUnavailableLoading.setVisibility(View.VISIBLE);
                    shimmerHotspotUnavailableLoading.startShimmerAnimation();
                    llHotspotUnavailableContent.setVisibility(View.GONE);

                    changeFooter(llHotspotUnavailable);

                    // SEARCH FOR DISTANCE AND MINPRICE
                    mapPresenter.getUnavailableMinPrice(selectedFonMarker, ssid, latestLocation);

                } else {

                    if(selectedFonMarker != null) {
                        if (ssid != null) {
                            textViewHotspotPendingName.setText(ssid);
                        } else {
                            textViewHotspotPendingName.setText(this.resources.getString(R.string.MAP_detail_paid_label1));
                        }
                    }

                    changeFooter(llHotspotInfoPending);

                    this.llActivatePass.setVisibility(View.GONE);
                    this.linearLayoutLocationNeededNoActive.setVisibility(View.VISIBLE);

                }
            }

        }

    }

    /**
     * Puts the connect button in its idle state: connect label, arrow shown, spinner hidden and
     * enabled. It takes the distance row's place in llHotspotInfo.
     */
    @Override
    public void showScanLayout() {

        textViewScanWifi.setText(R.string.MAP_detail_connect_label);
        animationScanWifi.hide();
        animationScanWifi.setVisibility(View.GONE);
        imageViewScanWifiArrow.setVisibility(View.VISIBLE);
        linearLayoutScanWifi.setVisibility(View.VISIBLE);
        linearLayoutScanWifi.setEnabled(true);
        llHotspotDistance.setVisibility(View.GONE);

        changeFooter(llHotspotInfo);

    }

    /**
     * Inverse of showScanLayout's visibility swap; it leaves the button label and enabled state as
     * they were.
     */
    private void hideScanLayout(){

        linearLayoutScanWifi.setVisibility(View.GONE);
        llHotspotDistance.setVisibility(View.VISIBLE);

    }

    /**
     * Returns to the default footer and drops the selection and pending route. Unlike
     * onRemoveRouteClick, it leaves the drawn route, the header and the back-key listener as they
     * are.
     */
    @Override
    public void hideMarkerSelected() {

        llDummy.requestFocus();

        this.selectedMarker = null;
        routeWaitingForLocation = false;
        changeFooter(llHotspotInfoPre);

    }

    /**
     * Answers from the map view's own selection, not from the selectedMarker field of this
     * fragment.
     */
    @Override
    public Marker getMarkerSelected() {
        return fonMapView.getMarkerSelected();
    }

    /**
     * Only forwards the tap to the presenter; no view is changed here.
     */
    @Override
    public void onMarkerClicked(FonMarker selectedFonMarker) {

        mapPresenter.onMarkerClicked(selectedFonMarker);

    }

    /**
     * Second half of a deferred route request. The first call that finds a location clears the
     * flag before asking for directions, so the request is sent once. Calls made while no location
     * is known leave the flag set for the next change.
     */
    @Override
    public void onMarkerRouteChange() {

        if (routeWaitingForLocation) {
            Location actualLocation = fonMapView.getLatestLocation();
            if (actualLocation != null) {
                routeWaitingForLocation = false;
                mapPresenter.getDirectionsToMarker(actualLocation, selectedMarker, fonMapView.isWalkingRoute(selectedMarker));
            }
        }

    }

    /**
     * isAdded skips the view work once the fragment is detached. The locate-me icon is hidden
     * while the spinner shows, and onStopLoadMarkers swaps them back.
     */
    @Override
    public void onStartLoadMarkers() {

        if(isAdded()) {
            this.ivLocateMe.setVisibility(View.GONE);
            this.animationLoadingHotspot.smoothToShow();
        }

    }

    @Override
    public void onStopLoadMarkers() {

        if(isAdded()) {
            this.animationLoadingHotspot.smoothToHide();
            this.ivLocateMe.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onMapEvent(MotionEvent ev) {
        // DISABLED
    }

    /**
     * Empties the search text and pulls focus from the field before passing the isPoiSelected flag
     * to the presenter.
     */
    @Override
    public void onMapClick(boolean isPoiSelected) {

        searchBoxView.setSearchText(null);

        llDummy.requestFocus();

        mapPresenter.onMapClicked(isPoiSelected);

    }

    @Override
    public void onMapZoomChange(boolean isTilesVisible) {

        // DISABLED
    }

    /**
     * Returning false lets the map handle every touch event.
     */
    @Override
    public boolean shouldSkipTouchEvent(MotionEvent ev) {

        return false;

    }

    /**
     * After unbind, every bound view field is null again; that state is what the many null checks
     * on views in this class test for.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        this.unbinder.unbind();

    }

    /**
     * Optional. When unset, connectivity changes only affect the views of this fragment.
     */
    public void setMapConnectivityListener(MapConnectivityListener mapConnectivityListener) {
        this.mapConnectivityListener = mapConnectivityListener;
    }

    @Override
    public void locationPermissionGranted() {

        this.mapPresenter.locationPermissionGranted();

    }

    @Override
    public void locationPermissionRequested() {

        // DISABLED

    }

    /**
     * On: orange banner and checked switch, then after 300 ms the banner is hidden and the bottom
     * padding drops to one object. Off: white banner and unchecked switch, with the banner shown
     * at once and two-object padding. setChecked fires onSwitchCheckedChange, and if this runs
     * before the fragment is resumed, that change is not sent back to the presenter.
     */
    @Override
    public void isAutoConnectionEnabled(boolean isEnabled) {

        if (rlAutoConnect != null) {

            if (isEnabled) {

                this.tvAutoConnect.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

                this.rlAutoConnect.setBackgroundResource(R.drawable.custom_square_orange);

                this.swAutoConnect.setChecked(true);

                // The runnable checks rlAutoConnect again because the views may have been unbound
                // during the 300 ms delay.
                this.rlAutoConnect.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (rlAutoConnect != null) {
                            rlAutoConnect.setVisibility(View.GONE);
                        }

                        fonMapView.setPaddingMap(
                            (int) resources.getDimension(R.dimen.map_padding_left), 0, 0,
                            (int) resources.getDimension(R.dimen.map_padding_bottom_1_object));
                    }

                }, 300);

            } else {

                this.tvAutoConnect.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

                this.rlAutoConnect.setBackgroundResource(R.drawable.custom_square_white);

                this.swAutoConnect.setChecked(false);

                this.rlAutoConnect.setVisibility(View.VISIBLE);

                fonMapView.setPaddingMap(
                        (int)resources.getDimension(R.dimen.map_padding_left),
                        0,
                        0,
                        (int)resources.getDimension(R.dimen.map_padding_bottom_2_objects));
            }

        }

    }

    /**
     * Fires for user toggles and for setChecked calls alike. Only changes made while the fragment
     * is resumed reach the presenter.
     */
    @OnCheckedChanged(R.id.switchAutoConnect)
    public void onSwitchCheckedChange(boolean isChecked) {

        if (isResumed()) {

            mapPresenter.onAutoConnectClick(isChecked);

        }

    }

    @Override
    public void showPassBuyWindows() {

        analyticsManager.track(Event.ALERT_MAP_VISIT_CATALOG);

        if (rlPassBuy != null) rlPassBuy.setVisibility(View.VISIBLE);

    }

    @Override
    public void hidePassBuyWindows() {

        if (rlPassBuy != null) rlPassBuy.setVisibility(View.GONE);

    }

    @Override
    public void changeToolbarImage(int imageResourcer) {

        ivMenuToolbar.setImageResource(imageResourcer);

    }

    /**
     * Non-cancelable dialog, so Back and outside taps do not close it. Its only button opens this
     * app's store page, first through the market: scheme and, if no activity handles that, through
     * the store's web address.
     */
    @Override
    public void showUpdateVersionDialog() {

        analyticsManager.track(Event.ALERT_SPLASH_OUTDATED_VERSION);

        new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.Alert_version_outdated)
                .setPositiveButton(R.string.REG_alert_button_ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {

                        String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object

                        try {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                        } catch (ActivityNotFoundException anfe) {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                        }
                    }
                }).setCancelable(false).show();

    }

    /**
     * Completes the no-pass footer started in showMarkerSelected by removing the placeholder and
     * showing the content. A non-null minPrice gives a white, tappable card priced from minPrice.
     * A null minPrice gives a grey card with not-available texts, no click listener and no arrow.
     * Nothing changes when the placeholder view is unbound.
     */
    @Override
    public void updateMinPassPrice(String minPrice, String ssid, String countryCode, String networkId, String lat, String lng) {

        if (shimmerHotspotUnavailableLoading != null) {

            shimmerHotspotUnavailableLoading.setVisibility(View.GONE);

            llHotspotUnavailableContent.setVisibility(View.VISIBLE);

            if (minPrice != null) {

                llHotspotUnavailable.setBackgroundResource(R.drawable.custom_square_white);
                imageViewHotspotUnavailableMinPrice.setImageDrawable(resources.getDrawable(R.drawable.ic_ticket));
                imageViewHotspotUnavailableNetwork.setImageDrawable(resources.getDrawable(R.drawable.ic_paid_network));
                textViewHotspotUnavailableMinPrice.setText(getString(R.string.MAP_detail_paid_price_from, minPrice));
                textViewHotspotUnavailableMinPriceTitle.setText(getString(R.string.MAP_detail_paid_price1));
                // The tap logs the purchase with the point data and minPrice, then opens
                // CheckLocationActivity limited to this one network id.
                llHotspotUnavailableContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Map<String, String> params = new HashMap<>();
                        params.put("Lat", lat);
                        params.put("Lon", lng);
                        params.put("NetworkId", networkId);
                        params.put("SSID", ssid);

                        analyticsManager.track(Event.TAP_MAP_POI_PURCHASE,
                                Attribute.POI_INFO, params.toString(),
                                Attribute.MINPRICE, minPrice);

                        Intent intent = new Intent(getActivity(), CheckLocationActivity.class);

                        ArrayList<String> networkIds = new ArrayList<>();
                        networkIds.add(networkId);
                        // An ArrayList is Serializable, so putExtra accepts the one-element list
                        // directly.
                        intent.putExtra("key_localized_networks_id", networkIds);

                        startActivity(intent);

                    }

                });

                if(ssid != null) {

                    textViewHotspotUnavailableNetwork.setText(ssid);

                } else {

                    textViewHotspotUnavailableNetwork.setText(this.resources.getString(R.string.MAP_detail_paid_label1));

                }

                // The price area shimmers only while a price is offered; the null-price branch
                // stops it.
                shimmerPrice.startShimmerAnimation();
                imageViewHotspotUnavailableArrow.setVisibility(View.VISIBLE);

            } else {

                llHotspotUnavailable.setBackgroundResource(R.drawable.custom_square_gray);
                imageViewHotspotUnavailableMinPrice.setImageDrawable(resources.getDrawable(R.drawable.ic_ticket_off));
                imageViewHotspotUnavailableNetwork.setImageDrawable(resources.getDrawable(R.drawable.ic_paid_network_off));
                textViewHotspotUnavailableMinPrice.setText(getString(R.string.MAP_detail_paid_na_bottom));
                textViewHotspotUnavailableMinPriceTitle.setText(getString(R.string.MAP_detail_paid_na_top));

                if(ssid != null) {

                    textViewHotspotUnavailableNetwork.setText(ssid);

                } else {

                    textViewHotspotUnavailableNetwork.setText(this.resources.getString(R.string.MAP_detail_paid_label1));

                }

                llHotspotUnavailableContent.setOnClickListener(null);
                shimmerPrice.stopShimmerAnimation();
                imageViewHotspotUnavailableArrow.setVisibility(View.INVISIBLE);

            }

        }

    }

    /**
     * Each call shows the welcome banner and logs two events, plus the auto-activate event when
     * activateIfFreshLogin is true. The pass and flag are then stored for
     * onWelcomeGoToAccountClick. welcomePass must not be null since its getters are read
     * unconditionally, and activateIfFreshLogin is unboxed in the if, so a null flag would throw.
     */
    @Override
    public void setWelcomePromotionAndActivate(Pass welcomePass, Boolean activateIfFreshLogin) {

        if (relativeLayoutWelcomePass != null) {

            relativeLayoutWelcomePass.setVisibility(View.VISIBLE);

        }

        this.analyticsManager.track(
                Event.ALERT_MAP_WELCOME_GIFT,
                Attribute.PASS_NAME, welcomePass.getName(),
                Attribute.PASS_ID, welcomePass.getPassId()
        );

        this.analyticsManager.track(
                Event.EVENT_USER_PASS_ADDED,
                Attribute.PASS_NAME, welcomePass.getName(),
                Attribute.SOURCE, NewPassType.FREETRIAL.name()
        );

        if (activateIfFreshLogin) {

            this.analyticsManager.track(
                    Event.EVENT_ACCOUNT_AUTOACTIVATE_PASS,
                    Attribute.PASS_NAME, welcomePass.getName(),
                    Attribute.PASS_ID, welcomePass.getPassId()
            );
        }

        this.welcomePass = welcomePass;
        this.activatedWelcomePass = activateIfFreshLogin;

    }

    /**
     * Logs the reason, and only on this path asks the presenter for the pass-buy prompt state, so
     * a found welcome pass does not also request that prompt here.
     */
    @Override
    public void welcomePromotionNotFound(String failedReason) {

        analyticsManager.track(Event.ERROR_MAP_WELCOME_GIFT, Attribute.REASON, failedReason);

        mapPresenter.getPassBuyWindowsState();

    }

    /**
     * Switches the screen to route mode. It draws the route when one is present, swaps in the
     * route footer and orange header with the route option, wires the open-in-maps button and
     * captures Back to cancel. A null routeInfo or an unbound route footer leaves the screen
     * unchanged.
     */
    @Override
    public void setRoute(final RouteInfo routeInfo, final FonMarker selectedMapPoint) {

        if (routeInfo != null) {

            if (llRouteInfo != null) {

                if (routeInfo.getRoute() != null) {

                    this.fonMapView.selectRoute(routeInfo.getRoute(), selectedMapPoint);

                }

                changeFooter(llRouteInfo);

                // The text is time, mode label, then distance in brackets. A time of 12 min and a
                // distance of 900 m give 12 min, the walking label, then (900 m). Any mode other
                // than DRIVING gets the walking label.
                textViewRouteTime.setText(
                        routeInfo.getTotalTime()
                                + " "
                                + (
                                routeInfo.getTravelMode() == RouteInfo.TravelMode.DRIVING
                                        ?
                                        getString(R.string.MAP_route_car)
                                        :
                                        getString(R.string.MAP_route_walking)
                        )
                                + " ("
                                +
                                routeInfo.getTotalDistance()
                                + ")"
                );

                relativeLayoutHeader.setBackground(resources.getDrawable(R.drawable.custom_square_orange));
                relativeLayoutSearchOption.setVisibility(View.GONE);
                relativeLayoutRouteOption.setVisibility(View.VISIBLE);
                ivMenuToolbar.setImageDrawable(resources.getDrawable(R.drawable.ic_action_menu_white));

                // Cancels the in-app route first, then hands navigation to the Google Maps app
                // with the point's coordinates and mode. If that app is missing, its store page is
                // opened instead.
                textViewOpenMaps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String applicationName = "google maps";

                        analyticsManager.track(Event.TAP_MAP_POI_NAVIGATE,
                                Attribute.APPLICATION, applicationName);

                        onRemoveRouteClick();

                        if (isGoogleMapsInstalled()) {

                            // d is the default, so any travel mode other than the two listed
                            // navigates as driving.
                            String mode = "d";

                            switch (routeInfo.getTravelMode()) {

                                case DRIVING: mode = "d"; break;
                                case WALKING: mode = "w"; break;

                            }

                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + selectedMapPoint.getLatitude() + "," + selectedMapPoint.getLongitude() + "&mode="+mode);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);

                        } else {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("market://details?id=com.google.android.apps.maps"));

                            MapFragment.this.startActivity(i);

                        }

                    }

                });

                // The view must be focusable and focused for its OnKeyListener to receive the Back
                // key. onRemoveRouteClick removes the listener again.
                this.getView().setFocusableInTouchMode(true);
                this.getView().requestFocus();

                this.getView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if( keyCode == KeyEvent.KEYCODE_BACK ) {

                            onRemoveRouteClick();
                            return true;

                        } else {

                            return false;

                        }

                    }
                });

            }

        }

    }

    /**
     * Checks whether the app is installed by asking the package manager for its package;
     * getApplicationInfo throws NameNotFoundException when it is absent.
     */
    private boolean isGoogleMapsInstalled()

    {

        try

        {

            this.getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

            return true;

        }

        catch (PackageManager.NameNotFoundException e) {

            return false;

        }
    }

    /**
     * Both views are checked, so calls after unbinding are ignored.
     */
    @Override
    public void startAnimationLoading() {

        if (rlAvi != null && loadingView != null) {

            this.rlAvi.setVisibility(View.VISIBLE);
            this.loadingView.smoothToShow();

        }

    }

    @Override
    public void stopAnimationLoading() {

        if (rlAvi != null && loadingView != null) {

            this.rlAvi.setVisibility(View.GONE);
            this.loadingView.smoothToHide();

        }

    }

    /**
     * The trying and connecting states differ only in their label: button disabled, arrow hidden,
     * spinner shown.
     */
    @Override
    public void showScanWifiTryingToConnect() {

        textViewScanWifi.setText(R.string.MAP_detail_trying_label);
        linearLayoutScanWifi.setEnabled(false);
        imageViewScanWifiArrow.setVisibility(View.GONE);
        animationScanWifi.smoothToShow();

    }

    @Override
    public void showScanWifiConnecting() {

        textViewScanWifi.setText(R.string.MAP_detail_connecting_label);
        linearLayoutScanWifi.setEnabled(false);
        imageViewScanWifiArrow.setVisibility(View.GONE);
        animationScanWifi.smoothToShow();

    }

    /**
     * The connected state keeps the button disabled and hides the spinner; only showScanLayout
     * enables the button again.
     */
    @Override
    public void showScanWifiConnected() {

        textViewScanWifi.setText(R.string.MAP_detail_connected_label);
        linearLayoutScanWifi.setEnabled(false);
        imageViewScanWifiArrow.setVisibility(View.GONE);
        animationScanWifi.smoothToHide();

    }

    /**
     * Both scan errors share layoutScanWifiError and differ only in message and link text. The
     * link opens the help FAQ through onScanWifiErrorLinkClicked.
     */
    @Override
    public void showScanWifiNetworksNotFound() {

        changeFooter(layoutScanWifiError);
        textViewScanWifiErrorMessage.setText(R.string.MAP_detail_not_found_label1);
        textViewScanWifiErrorLink.setText(R.string.MAP_detail_not_found_label2);

    }

    @Override
    public void showScanWifiConnectionFailed() {

        changeFooter(layoutScanWifiError);
        textViewScanWifiErrorMessage.setText(R.string.MAP_detail_connectivity_error_label1);
        textViewScanWifiErrorLink.setText(R.string.MAP_detail_connectivity_error_label2);

    }

    /**
     * Shows the in-layout relativeLayoutWelcomeFonero banner; no dialog is created.
     */
    @Override
    public void showSharingUserDialog() {

        analyticsManager.track(Event.ALERT_MAP_SHARING_USER);

        this.relativeLayoutWelcomeFonero.setVisibility(View.VISIBLE);

    }

    /********************************************* Layout Callbacks *****************************/

    @OnClick({R.id.relative_layout_auto_connect, R.id.viewAutoConnect})
    public void onLayoutAutoConnectClick() {

        // Taps on the banner or its label flip the switch, and the user property records the new
        // value, so a switch that was unchecked records true. The change reaches the presenter
        // through onSwitchCheckedChange.
        boolean isChecked = swAutoConnect.isChecked();

        analyticsManager.track(Event.TAP_MAP_ENABLE_AUTOCONNECT);

        analyticsManager.updateMixpanelUserProperty(UserProperties.AUTOCONNECT, Boolean.toString(!isChecked));

        this.swAutoConnect.setChecked(!isChecked);

    }

    @OnClick(R.id.llRetry)
    public void onTryAgainClick() {

        analyticsManager.track(Event.TAP_MAP_NO_INTERNET_RETRY);

        // Retry only reloads tiles and markers; the error panel goes away only when
        // hideInternetError is called.
        mapPresenter.getTilesAndMarkers();

    }

    @OnClick(R.id.relative_layout_locateme)
    public void onLocateMeClick() {

        analyticsManager.track(Event.TAP_MAP_MY_LOCATION);

        llDummy.requestFocus();

        // Location settings are always requested, but the camera moves only when a last location
        // is already known. Without one, the tap leaves the camera where it is.
        this.fonMapView.requestLocationSettings();

        Location myLocation = this.fonMapView.getLatestLocation();

        if (myLocation != null) {

            LatLng myPlace = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

            this.fonMapView.animateCamera(myPlace, ZOOM_MY_LOCATION_PLACE);

        }

    }

    @OnClick(R.id.imageview_menu_toolbar)
    public void onMenuToolbarClick(View view) {

        // Opens the drawer in every mode, including route mode where the icon is the white
        // variant.
        this.drawerActivity.openDrawer();

    }

    @OnClick(R.id.imageview_search_toolbar)
    public void onSearchToolbarClick(View view) {

        // Acts as if the first suggestion was picked. onClickPlaceSearchBox ignores a null place.
        this.onClickPlaceSearchBox(searchBoxView.getFirstPlace());

    }

    /**
     * Resets the search UI step by step: empty the text, let the search box handle back, apply the
     * unfocused state (which also runs onSearchStart and hides the keyboard), then pull focus
     * away. After that, the one-object padding returns and the default footer is made visible
     * directly, without changeFooter, so it does not slide in and the bob animation is not
     * restarted. Finally, getAutoConnectState lets the banner return.
     */
    @OnClick(R.id.imageview_clear_search)
    public void onSearchClearClick(View view) {

        // GET OUT SO LAYOUT STATE REMAINS IN ORIGINAL STATE
        if (searchBoxView != null) this.searchBoxView.setSearchText(null);
        if (searchBoxView != null) this.searchBoxView.onBackPressed();
        onFocusChangeSearchBox(view, false);
        if (llDummy != null) this.llDummy.requestFocus();

        // CHANGE MAP PADDING
        fonMapView.setPaddingMap((int)resources.getDimension(R.dimen.map_padding_left), 0, 0,
                (int)resources.getDimension(R.dimen.map_padding_bottom_1_object));

        // SHOW FONSY
        if (this.llHotspotInfoPre != null) {
            llHotspotInfoPre.setVisibility(View.VISIBLE);
        }

        mapPresenter.getAutoConnectState();

    }

    @OnClick(R.id.textViewPassBuyNotNow)
    public void onPassBuyNotNowClick() {

        this.mapPresenter.disablePassBuyWindow();
        this.hidePassBuyWindows();

    }

    /**
     * Like the not-now button it disables the prompt through the presenter, and it also opens
     * CheckLocationActivity without any network ids.
     */
    @OnClick(R.id.textViewPassBuy)
    public void onPassBuyClick() {

        this.mapPresenter.disablePassBuyWindow();
        this.hidePassBuyWindows();

        Intent intent = new Intent(this.getContext(), CheckLocationActivity.class);
        this.startActivity(intent);

    }

    /**
     * Does nothing until setWelcomePromotionAndActivate has stored a pass. Then it logs the tap
     * and opens the account screen with the pass id and the stored activation flag.
     */
    @OnClick(R.id.textViewWelcomeGoToAccount)
    public void onWelcomeGoToAccountClick() {

        if (this.welcomePass != null) {

            analyticsManager.track(
                    Event.TAP_MAP_WELCOME_GIFT,
                    Attribute.PASS_NAME, this.welcomePass.getName(),
                    Attribute.PASS_ID, this.welcomePass.getPassId()
            );

            this.drawerActivity.navigateToAccountWithParams(
                    false,
                    this.welcomePass.getPassId(),
                    this.activatedWelcomePass,
                    false
            );

        }

    }

    @OnClick(R.id.relative_layout_fonero_welcome)
    public void onFoneroGoToAccountClick() {

        // Same account navigation as the welcome pass button, but with no pass id and the flag
        // false.
        this.drawerActivity.navigateToAccountWithParams(false, null, false, false);

    }

    @OnClick(R.id.imageViewCloseFonero)
    public void onCloseFoneroClick() {

        relativeLayoutWelcomeFonero.setVisibility(View.GONE);

    }

    @OnClick(R.id.imageViewCloseWelcome)
    public void onCloseWelcomeClick() {

        analyticsManager.track(Event.TAP_MAP_CLOSE_WELCOME_GIFT);

        relativeLayoutWelcomePass.setVisibility(View.GONE);

    }

    /**
     * Logs the SDK's current Wi-Fi status by its enum name, with the selected point or empty text
     * when there is none, before asking the presenter to scan. The status must not be null since
     * name() is called on it.
     */
    @OnClick(R.id.linearLayoutScanWifi)
    public void onScanWifiClicked() {

        WifiStatus sdkWifiStatus = mapPresenter.getSdkCurrentStatus();

        analyticsManager.track(Event.TAP_MAP_POI_SCAN_WIFI,
                Attribute.POI_INFO, ((selectedMarker == null) ? "" : getPoiInfo(selectedMarker, "")),
                Attribute.STATUS, sdkWifiStatus.name());

        mapPresenter.onClickScanWifi();

    }

    /**
     * Both location prompts only ask the map view for location settings again.
     */
    @OnClick(R.id.linear_layout_location_needed_active)
    public void onLocationNeededActiveClicked() {

        fonMapView.requestLocationSettings();

    }

    @OnClick(R.id.linear_layout_location_needed_no_active)
    public void onLocationNeededNoActiveClicked() {

        fonMapView.requestLocationSettings();

    }

    /**
     * Opens help with the FAQ tag for scan errors, taken from the enum's value and stored under
     * open_faq_tag.
     */
    @OnClick(R.id.textViewScanWifiErrorLink)
    public void onScanWifiErrorLinkClicked() {

        analyticsManager.track(Event.TAP_MAP_POI_FAQS, Attribute.POI_INFO,
                ((selectedMarker == null) ? "" : getPoiInfo(selectedMarker, "")));

        Intent intent = new Intent(getActivity(), HelpActivity.class);

        intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.FAQ_TO_OPEN_WHEN_SCAN_ERROR.getValue());

        startActivity(intent);
    }

    /********************************************* Route **************************************/

    @OnClick(R.id.linear_layout_distance)
    public void onGetRouteToMarker() {

        // The distance row opens the how-to-connect dialog instead of routing directly. Its close
        // button only dismisses. Its main button, when a point is selected, requests location
        // settings and then either asks for directions now or sets routeWaitingForLocation for
        // onMarkerRouteChange. The dialog closes in every case.
        analyticsManager.track(Event.TAP_MAP_POI_MOVE_CLOSER,
                Attribute.POI_INFO, selectedMarker == null ? "" : getPoiInfo(selectedMarker,""));

        // findViewById runs on the shown dialog's content, so that layout must contain
        // imageView_close and button_how.
        final Dialog dialog = new HowToConnectTutorialDialog(getActivity()).show();
        dialog.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }

        });

        dialog
                .findViewById(R.id.button_how)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selectedMarker != null) {

                            analyticsManager.track(Event.TAP_MAP_POI_ROUTE);

                            fonMapView.requestLocationSettings();

                            Location actualLocation = fonMapView.getLatestLocation();

                            if (actualLocation != null) {

                                routeWaitingForLocation = false;

                                // The map view decides per point whether the route is walking or
                                // driving; the same call is used in the deferred path.
                                boolean isWalkingRoute = fonMapView.isWalkingRoute(selectedMarker);

                                mapPresenter.getDirectionsToMarker(actualLocation, selectedMarker, isWalkingRoute);

                            } else {

                                // ROUTE IS REQUESTED AGAIN ONCE A LOCATION IS AVAILABLE
                                routeWaitingForLocation = true;

                            }

                        }

                        dialog.dismiss();

                    }

                });
    }

    /********************************************* Facade - Footer *****************************/

    private void changeFooter(ViewGroup footerToShow) {

        // Finds the current footer by testing visibility in a fixed order, falling back to
        // llHotspotInfoPending when none of the other five is VISIBLE. The bob animation is
        // started or stopped at the end even when no swap is needed.
        ViewGroup currentFooter;

        if (llHotspotInfoPre.getVisibility() == View.VISIBLE) {

            currentFooter = llHotspotInfoPre;

        } else if (llHotspotInfo.getVisibility() == View.VISIBLE) {

            currentFooter = llHotspotInfo;

        } else if (llRouteInfo.getVisibility() == View.VISIBLE) {

            currentFooter = llRouteInfo;

        } else if (layoutScanWifiError.getVisibility() == View.VISIBLE) {

            currentFooter = layoutScanWifiError;

        } else if (llHotspotUnavailable.getVisibility() == View.VISIBLE) {

            currentFooter = llHotspotUnavailable;

        } else {

            currentFooter = llHotspotInfoPending;

        }

        // When current and target differ, the old footer slides down by the parent height while
        // the target is brought to the front and slides up over the same 500 ms.
        if (currentFooter != footerToShow) {


            // The slide distance is the measured height of llMapConnectivityError's parent. With
            // 800 px, the old footer moves from 0 down to 800 and the new one from 800 up to 0.
            TranslateAnimation animationHide = new TranslateAnimation(
                    0.0f, 0.0f, 0.0f, ((View)llMapConnectivityError.getParent()).getMeasuredHeight());
            animationHide.setDuration(500);

            currentFooter.startAnimation(animationHide);
            // The old footer stays VISIBLE so its slide-out is drawn; the delayed runnable below
            // hides it.
            currentFooter.setVisibility(View.VISIBLE);

            footerToShow.bringToFront();

            TranslateAnimation animationShow = new TranslateAnimation(
                    0.0f, 0.0f, ((View)llMapConnectivityError.getParent()).getMeasuredHeight(), 0.0f);
            animationShow.setDuration(500);

            footerToShow.startAnimation(animationShow);
            footerToShow.setVisibility(View.VISIBLE);

            final ViewGroup footerToHide = currentFooter;

            // 600 ms is 100 ms past the 500 ms slide, so the hide comes after the animation. Until
            // then the old footer still reports VISIBLE, so another changeFooter within that
            // window may pick it as the current footer.
            currentFooter.postDelayed(new Runnable() {

                @Override
                public void run() {

                    footerToHide.setVisibility(View.GONE);

                }

            }, 600);

        }

        // BOB ANIMATION ONLY ON MAIN FOOTER
        if (footerToShow == llHotspotInfoPre) {
            animateBobFooter(true);
        } else {
            animateBobFooter(false);
        }

    }

    /**
     * The bob is a 500 ms linear movement of flHotspotInfoContainer between translationY 0 and -10
     * px, reversing forever. The animator is built once and reused, and setAutoCancel makes each
     * start cancel other object animators on the same target and property. Stopping ends it,
     * cancels it and removes its listeners, but keeps the animator for the next start.
     */
    private void animateBobFooter(boolean startAnimation) {

        if (startAnimation) {

            if (bobAnimation == null) {

                bobAnimation = ObjectAnimator.ofFloat(flHotspotInfoContainer,
                        "translationY",
                        0, -10);

                bobAnimation.setDuration(500);
                bobAnimation.setRepeatMode(ValueAnimator.REVERSE);
                bobAnimation.setRepeatCount(ValueAnimator.INFINITE);
                bobAnimation.setAutoCancel(true);
                bobAnimation.setInterpolator(new LinearInterpolator());

            }

            bobAnimation.start();
            flHotspotInfoContainer.setVisibility(View.VISIBLE);

        } else {

            if (bobAnimation != null) {

                bobAnimation.end();
                bobAnimation.cancel();
                bobAnimation.removeAllListeners();

            }

        }

    }

    /**
     * Lets the host learn when the connectivity error panel appears (false) or goes away (true).
     * It is called only on a real show or hide, not on repeated calls.
     */
    public interface MapConnectivityListener {

        void onMapConnectivityChange(boolean connected);

    }
}
