/*
 * Shows a coverage map with a place search box, a locate-me control, register and login buttons,
 * and a panel for lost connectivity. onCreateView binds the views, injects dependencies through a
 * subcomponent built around this fragment, wires the search box and map, and then asks the
 * presenter for the map configuration. When that succeeds, onLoadConfigurationSuccess initializes
 * FonMapView, registers this fragment as its marker and touch listener, and requests tiles and
 * markers. The lifecycle callbacks forward to FonMapView, and resume and pause start and stop the
 * presenter's Google API connection. Focus is pushed onto a dummy layout to pull it off the search
 * field.
 */
package com.torsarix.wifiapp.view.fragment.mapcoverage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.MapCoverageActivityModule;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManagerImpl;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenter;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.map.FonMapView;
import com.torsarix.wifiapp.view.activity.map.FonMarker;
import com.torsarix.wifiapp.view.activity.signup.SignupActivity;
import com.torsarix.wifiapp.view.util.places.SearchBoxView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class MapCoverageFragment extends Fragment
        implements MapCoverageView, SearchBoxView.Callback, FonMapView.MarkerListener, FonMapView.TouchableCallback, FonMapView.OnActivityProvider {


    /**
     * Zoom used when centering on a searched place. The closer zoom of 17 below is used both for
     * locate-me and as the initial zoom passed to FonMapView.initialize.
     */
    private static final float ZOOM_SEARCH_PLACE = 15f;
    private static final float ZOOM_MY_LOCATION_PLACE = 17f;
    //LAYOUT
    @BindView(R.id.animationLoadingHotspot)
    AVLoadingIndicatorView animationLoadingHotspot;

    @BindView(R.id.relative_layout_locateme)
    RelativeLayout relativeLayoutLocateMe;
    @BindView(R.id.imageview_locateme)
    ImageView ivLocateMe;

    @BindView(R.id.imageview_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.imageview_search)
    ImageView ivSearchToolbar;

    @BindView(R.id.linear_layout_dummy)
    LinearLayout llDummy;
    @BindView(R.id.relative_layout_map_error_connectivity)
    RelativeLayout rlMapConnectivityError;
    @BindView(R.id.relative_layout_map_connectivity)
    RelativeLayout rlMapConnectivity;

    @BindView(R.id.searchBoxView)
    SearchBoxView searchBoxView;
    Unbinder unbinder;

    @BindView(R.id.edit_text_search)
    EditText etSearch;

    /**
     * This field is looked up by hand rather than bound by ButterKnife, so unbind leaves it set
     * and the later onDestroy and onLowMemory calls still reach the map.
     */
    FonMapView fonMapView;

    //Injects
    @Inject
    MapCoveragePresenter mapCoveragePresenter;
    @Inject
    MapRepository mapRepository;
    @Inject
    UserDatasource userDatasource;
    @Inject
    Resources resources;
    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Makes the location-settings request run only on the first resume of this fragment instance,
     * not on every return to the screen.
     */
    private boolean hasBeenLocationRequired = false;

    /**
     * Optional and may be null. Each notification is guarded, so a fragment with no listener
     * simply skips it.
     */
    private MapConnectivityListener mapConnectivityListener;

    public static MapCoverageFragment newInstance() {
        return new MapCoverageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_coverage, container, false);
        // Binding must come first because initializeSearchBoxView below reads the bound
        // searchBoxView and etSearch.
        unbinder = ButterKnife.bind(this, view);

        // Fills the @Inject fields, presenter included, so it must run before any
        // mapCoveragePresenter call further down.
        MyApp.get(getActivity().getApplicationContext())
                .getAppComponent()
                .plus(new MapCoverageActivityModule(this))
                .inject(this);

        initializeSearchBoxView(etSearch);

        fonMapView = (FonMapView) view.findViewById(R.id.viewMapFon);
        fonMapView.onCreateMap(savedInstanceState);

        MapsInitializer.initialize(getActivity());

        // The outcome comes back asynchronously through onLoadConfigurationSuccess or
        // onLoadConfigurationFailure; the map is not initialized until then.
        mapCoveragePresenter.getMapConfiguration();

        analyticsManager.track(Event.SCREEN_ONBOARDING_MAP);

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();

        // If the map view is missing, this returns before the presenter's Google API is started
        // and before location settings are requested.
        if (fonMapView == null) {
            FonLogger.e("MAP_FRAGMENT", "fonMapView is null");
            return;
        }

        fonMapView.onResumeMap();

        mapCoveragePresenter.startGoogleApi();

        if (!hasBeenLocationRequired) {
            fonMapView.requestLocationSettings();
            hasBeenLocationRequired = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        fonMapView.onPauseMap();

        mapCoveragePresenter.stopGoogleApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        fonMapView.onDestroyMap();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        fonMapView.onLowMemoryMap();
    }

    @Override
    public void onLoadConfigurationSuccess() {
        // The initial position comes from the presenter's initial location. Padding dimensions are
        // pixel floats truncated by the int cast, so 12.7 px becomes 12.
        fonMapView.initialize(mapRepository, userDatasource, new PermissionsManagerImpl(getActivity().getApplication()),
                analyticsManager, this, null, false, true, ZOOM_MY_LOCATION_PLACE, mapCoveragePresenter.getInitialLocation().latitude, mapCoveragePresenter.getInitialLocation().longitude, 3.5f, (int) (resources.getDimension(R.dimen.map_padding_left)), 0, 0, (int) (resources.getDimension(R.dimen.map_padding_bottom_coverage)), false);
        // Listeners are registered only after configuration succeeds, so marker clicks and map
        // touches reach this fragment only from that point on.
        fonMapView.setMarkerListener(this);
        fonMapView.setTouchableCallback(this);

        mapCoveragePresenter.getTilesAndMarkers();
    }

    @Override
    public void onLoadConfigurationFailure() {

    }

    @Override
    public void onSearchStart() {
    }

    public void initializeSearchBoxView(EditText searchText) {
        searchBoxView.initialize(this, searchText);
    }

    @Override
    public void onLoadAutoConnect(boolean isEnabled) {
        // Not used
    }

    @Override
    public void showInternetError() {
        // The visibility check means repeated calls while the panel is already showing neither
        // restart the animation nor notify the listener again. The null check covers calls made
        // after the views are unbound.
        if (rlMapConnectivityError != null && rlMapConnectivityError.getVisibility() != View.VISIBLE) {
            rlMapConnectivityError.setVisibility(View.VISIBLE);
            rlMapConnectivity.setVisibility(View.GONE);
            // Slides the panel up from below by the parent's measured height. With an 800 px
            // parent it starts 800 px down and reaches its place after 500 ms.
            TranslateAnimation anim = new TranslateAnimation(0, 0, ((View) rlMapConnectivityError.getParent()).getMeasuredHeight(), 0);
            anim.setDuration(500);
            rlMapConnectivityError.startAnimation(anim);
            // Map panning is turned off while the error panel is up and turned back on in
            // hideInternetError.
            fonMapView.setScrollGestureEnabled(false);
            if (mapConnectivityListener != null) {
                mapConnectivityListener.onMapConnectivityChange(false);
            }
        }
    }

    @Override
    public void hideInternetError() {
        if (rlMapConnectivityError != null && rlMapConnectivityError.getVisibility() != View.GONE) {

            // This is the reverse slide, from 0 down to the parent's height. The panel is set GONE
            // and the normal layout restored right after the animation starts.
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, ((View) rlMapConnectivityError.getParent()).getMeasuredHeight());
            anim.setDuration(500);
            rlMapConnectivityError.startAnimation(anim);
            rlMapConnectivityError.setVisibility(View.GONE);
            rlMapConnectivity.setVisibility(View.VISIBLE);
            if (mapConnectivityListener != null) {
                mapConnectivityListener.onMapConnectivityChange(true);
            }
            fonMapView.setScrollGestureEnabled(true);
        }
    }

    @Override
    public void addTileOverlay(String urlCartoDbTiles) {
        fonMapView.addFonTileOverlay(urlCartoDbTiles);
    }

    @Override
    public void onTextChangedSearchBox(String text) {
        mapCoveragePresenter.onSearchTextChange(text);
    }

    /**
     * On focus, the locate-me control is hidden and the clear icon shown. On focus loss they swap
     * back and the keyboard is hidden. Nothing happens once the views are unbound and
     * relativeLayoutLocateMe is null.
     */
    @Override
    public void onFocusChangeSearchBox(View view, boolean hasFocus) {

        onSearchStart();
        if (relativeLayoutLocateMe != null) {
            if (hasFocus) {
                relativeLayoutLocateMe.setVisibility(View.INVISIBLE);
                ivClearSearch.setVisibility(View.VISIBLE);
            } else {
                relativeLayoutLocateMe.setVisibility(View.VISIBLE);
                ivClearSearch.setVisibility(View.INVISIBLE);
                hideKeyboard(view);
            }
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the given view tells the input method which window's keyboard to
        // close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClickPlaceSearchBox(Place place) {
        // A null place, for example when there is no first result for the toolbar search, is
        // ignored. Otherwise focus leaves the search field before the presenter handles the
        // choice.
        if (place != null) {
            if (llDummy != null) {
                llDummy.requestFocus();
            }
            mapCoveragePresenter.onClickPlace(place);
        }
    }


    @Override
    public void centerOnPlaceSelected(PlaceInfo placeInfo) {
        // Hides the suggestion list, shows the chosen place's name in the box, and animates the
        // camera to it at zoom 15.
        if (placeInfo != null) {
            searchBoxView.hide();
            searchBoxView.setSearchText(placeInfo.getName());
            fonMapView.animateCamera(placeInfo.getLatLng(), ZOOM_SEARCH_PLACE);
        }
    }

    @Override
    public void setPlaces(List<Place> places) {
        // Null lists are dropped, and so are lists that arrive after the search box has been
        // unbound.
        if (places != null) {
            if (searchBoxView != null) {
                searchBoxView.setPlaces(places);
            }
        }
    }

    @Override
    public void dummyMarkerSelected() {
        llDummy.requestFocus();
    }

    @Override
    public void onMarkerClicked(FonMarker marker) {
        mapCoveragePresenter.onMarkerClicked(marker);
    }

    @Override
    public void onMarkerRouteChange() {

    }

    /**
     * While markers load, the loading indicator takes the place of the locate-me icon.
     * onStopLoadMarkers swaps them back.
     */
    @Override
    public void onStartLoadMarkers() {
        if (ivLocateMe != null) {
            ivLocateMe.setVisibility(View.GONE);
        }
        if (animationLoadingHotspot != null) {
            animationLoadingHotspot.smoothToShow();
        }
    }

    @Override
    public void onStopLoadMarkers() {
        if (animationLoadingHotspot != null) {
            animationLoadingHotspot.smoothToHide();
        }
        if (ivLocateMe != null) {
            ivLocateMe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapEvent(MotionEvent event) {

    }

    @Override
    public void onMapClick(boolean hasHotspot) {
        // Clears the search text and pulls focus off the field before telling the presenter
        // whether the tap hit a hotspot.
        searchBoxView.setSearchText(null);
        llDummy.requestFocus();
        mapCoveragePresenter.onMapClicked(hasHotspot);
    }

    @Override
    public boolean shouldSkipTouchEvent(MotionEvent motionEvent) {
        // Returning false means every touch is passed on and none is skipped.
        return false;
    }

    @Override
    public void onMapZoomChange(boolean shouldDrawTiles) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields and click listeners. The injected fields and fonMapView
        // keep their references.
        unbinder.unbind();
    }

    public void setMapConnectivityListener(MapConnectivityListener mapConnectivityListener) {
        this.mapConnectivityListener = mapConnectivityListener;
    }

    @Override
    public void locationPermissionGranted() {
        mapCoveragePresenter.locationPermissionGranted();
    }

    @Override
    public void locationPermissionRequested() {
        //Not used
    }

    @Override
    public void onLoadPassBuyWindowsState(boolean isAvailable) {
        //Not used
    }

    /**
     * hasInternet is false when the error panel appears and true when it is hidden.
     */
    public interface MapConnectivityListener {
        void onMapConnectivityChange(boolean hasInternet);
    }


    // BUTTONS //

    @OnClick(R.id.imageview_search)
    public void onSearchToolbarClick() {
        // The toolbar search icon picks the first suggestion. If there is none, the null is
        // ignored in onClickPlaceSearchBox.
        onClickPlaceSearchBox(searchBoxView.getFirstPlace());
    }

    @OnClick(R.id.imageview_clear_search)
    public void onSearchClearClick(View view) {
        if (searchBoxView != null) {
            searchBoxView.setSearchText(null);
        }
        if (searchBoxView != null) {
            searchBoxView.onBackPressed();
        }
        // Reuses the focus-loss path to restore locate-me, hide the clear icon and close the
        // keyboard, using the clicked view's window token.
        onFocusChangeSearchBox(view, false);
        if (llDummy != null) {
            llDummy.requestFocus();
        }
    }

    @OnClick(R.id.relative_layout_locateme)
    public void onLocateMeClick() {
        // Asks for location settings, then uses the latest known location. If that is still null,
        // the camera does not move.
        llDummy.requestFocus();
        fonMapView.requestLocationSettings();
        Location location = fonMapView.getLatestLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            fonMapView.animateCamera(latLng, ZOOM_MY_LOCATION_PLACE);
        }
    }

    @OnClick(R.id.buttonRegister)
    public void onClickRegister() {
        Intent i = new Intent(getActivity(), SignupActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.buttonLogin)
    public void onClickLogin() {
        Intent i = new Intent(getActivity(), LoginActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        // Retry asks the presenter for tiles and markers again.
        mapCoveragePresenter.getTilesAndMarkers();
    }

}
