/*
 * Shows a full-screen coverage map. onCreate reads the boundary country, network ids, camera
 * target, zoom and hotspot count from the intent extras, asks the presenter for a country boundary
 * and for the map configuration, and forwards lifecycle events to the FonMapView. When the
 * configuration has loaded, onLoadConfigurationSuccess initializes the map view, registers this
 * activity as its marker and touch listener, and asks for tiles and markers; results come back
 * through addTileOverlay, the marker callbacks and addBoundary. Two footers share the bottom of
 * the screen, the hotspot counter and the selected-hotspot panel, and the zoom and marker
 * callbacks slide them in and out.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.app.Activity;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PassMapCoverageActivityModule;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManagerImpl;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenter;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

public class PassMapCoverageActivity extends AppCompatActivity implements PassMapCoverageView, FonMapView.MarkerListener, FonMapView.TouchableCallback, FonMapView.OnActivityProvider {

    /**
     * Serves as the location zoom passed to the map view's initialize call, and as the camera zoom
     * when the user taps the locate-me button.
     */
    private static final float ZOOM_MY_LOCATION_PLACE = 17;
    @Inject
    PassMapCoveragePresenter passMapCoveragePresenter;
    @Inject
    MapRepository mapRepository;
    @Inject
    Resources resources;
    @Inject
    UserDatasource userDatasource;
    @Inject
    AnalyticsManager analyticsManager;
    @BindView(R.id.viewMapFon)
    FonMapView fonMapView;
    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;
    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.linearLayoutHotspotInfo)
    LinearLayout linearLayoutHotspotInfo;
    @BindView(R.id.linearLayoutCounter)
    LinearLayout linearLayoutCounter;
    @BindView(R.id.textViewCounter)
    TextView textViewCounter;
    @BindView(R.id.textViewHostpotName)
    TextView textViewHostpotName;
    @BindView(R.id.imageViewHotspotIcon)
    ImageView imageViewHotspotIcon;
    @BindView(R.id.linear_layout_map_error_connectivity)
    LinearLayout llMapConnectivityError;
    @BindView(R.id.imageview_locateme)
    ImageView ivLocateMe;
    @BindView(R.id.animationLoadingHotspot)
    AVLoadingIndicatorView animationLoadingHotspot;
    /**
     * Hotspot count taken from the extras and shown, locale-formatted, in textViewCounter.
     */
    private int hostspotCount;
    /**
     * Network ids from the extras. On configuration success they are copied into a HashSet for the
     * map view, or null is passed when the extra was absent.
     */
    private ArrayList<String> localizedNetworkIds;
    /**
     * Camera target used by addBoundary. It stays null when the activity starts without extras,
     * and then addBoundary does not move the camera.
     */
    private Location boundaryLocation;
    /**
     * Zoom used together with boundaryLocation when addBoundary centers the map.
     */
    private float boundaryZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pass_map_coverage);

        // Views are bound first, then the fields are injected from a subcomponent built with a
        // module that takes this activity. Both must finish before analyticsManager, fonMapView
        // and the presenter are used below.
        ButterKnife.bind(this);
        MyApp.get(this).getAppComponent()
                .plus(new PassMapCoverageActivityModule(this))
                .inject(this);

        analyticsManager.track(Event.SCREEN_COVERAGE);
        // Forwards the saved state to the map view, then initializes the Maps SDK with this
        // context.
        fonMapView.onCreateMap(savedInstanceState);
        MapsInitializer.initialize(this);
        Bundle extras = this.getIntent().getExtras();
        // Without extras no boundary is requested, the counter text is left unchanged and
        // boundaryLocation stays null.
        if (extras != null) {

            final String boundaryName = extras.getString("key_boundary_country");

            // A boundary is requested only when the country key is present; its result is handled
            // by addBoundary.
            if (boundaryName != null) {

                passMapCoveragePresenter.getCountryBoundary(boundaryName);
            }
            localizedNetworkIds = extras.getStringArrayList("key_localized_networks_id");
            // The Location only carries coordinates, so its provider string is empty. Missing keys
            // read as 0 from the Bundle, so a missing coordinate becomes 0.0 and a missing zoom
            // becomes 0.
            boundaryLocation = new Location("");
            boundaryLocation.setLatitude(extras.getDouble("key_coverage_lat"));
            boundaryLocation.setLongitude(extras.getDouble("key_coverage_lng"));
            boundaryZoom = (float) extras.getDouble("key_coverage_zoom");
            hostspotCount = extras.getInt("key_coverage_hotspot_count");
            // getInstance uses the default locale, so a count of 12345 shows as "12,345" in an
            // English locale and "12.345" in a German one.
            NumberFormat nf = NumberFormat.getInstance();
            textViewCounter.setText(nf.format(hostspotCount));

        }

        // Requested on every create; all further map setup waits for onLoadConfigurationSuccess.
        passMapCoveragePresenter.getMapConfiguration();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity");
        super.onStart();
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity");
        super.onResume();

        // A null map view is logged here, while onPause and onDestroy skip it silently.
        if (fonMapView == null) FonLogger.e("MAP_FRAGMENT", "fonMapView is null");
        else fonMapView.onResumeMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fonMapView != null) fonMapView.onPauseMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fonMapView != null) {
            fonMapView.onDestroyMap();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fonMapView.onLowMemoryMap();
    }

    @Override
    public void onLoadConfigurationSuccess() {
        // Duplicates in the localized ids are dropped by the HashSet. The starting latitude and
        // longitude come from the presenter. The padding dimensions are floats in pixels that the
        // int cast truncates, so 24.6 becomes 24.
        fonMapView.initialize(mapRepository, userDatasource, new PermissionsManagerImpl(getApplication()),
                analyticsManager, this,
                localizedNetworkIds != null ? new HashSet<String>(localizedNetworkIds) : null, false, true,
                ZOOM_MY_LOCATION_PLACE,
                passMapCoveragePresenter.getInitialLocation().latitude,
                passMapCoveragePresenter.getInitialLocation ().longitude, 3.5f, (int) resources.getDimension(R.dimen.map_padding_left),
                (int) resources.getDimension(R.dimen.map_padding_bottom_2_objects),
                0,
                (int) resources.getDimension(R.dimen.map_padding_bottom_2_objects),
                true);
        // This activity registers as marker and touch listener only after the map view is
        // initialized. Tiles and markers are requested last.
        fonMapView.setMarkerListener(this);
        fonMapView.setTouchableCallback(this);
        passMapCoveragePresenter.getTilesAndMarkers();

    }

    /**
     * Does nothing. Only onLoadConfigurationSuccess initializes the map view, so after a failure
     * the map stays uninitialized and no tiles or markers are requested.
     */
    @Override
    public void onLoadConfigurationFailure() {
    }

    @Override
    public void showInternetError() {
    }

    @Override
    public void hideInternetError() {
    }

    @Override
    public void addTileOverlay(String urlCartoDbTiles) {

        // The tile URL is passed to the map view unchanged.
        fonMapView.addFonTileOverlay(urlCartoDbTiles);

    }

    @Override
    public void onMapEvent(MotionEvent motionEvent) {

    }

    @Override
    public void onMapClick(boolean clickedOnMarker) {
        // The map click, including whether a marker was hit, goes to the presenter. Any footer
        // change then comes back through showMarkerSelected or hideMarkerSelected.
        passMapCoveragePresenter.onMapClicked(clickedOnMarker);
    }

    @Override
    public boolean shouldSkipTouchEvent(MotionEvent ev) {
        // Returning false lets every touch event through to the map.
        return false;
    }

    @Override
    public void onMapZoomChange(boolean aboveToggleZoomLevel) {

        // Dropping below the toggle zoom while the counter is shown slides the counter down by the
        // measured height of the connectivity error's parent over 500 ms. The counter is set GONE
        // 200 ms after the animation starts. Going back above that zoom while the counter is gone
        // hands off to changeFooter, which also slides out the hotspot panel if it is visible.
        if (!aboveToggleZoomLevel && linearLayoutCounter.getVisibility() == View.VISIBLE) {

            TranslateAnimation animationA = new TranslateAnimation(
                    0, 0, 0,
                    ((View) llMapConnectivityError.getParent()).getMeasuredHeight());
            animationA.setDuration(500);
            linearLayoutCounter.startAnimation(animationA);
            linearLayoutCounter.setVisibility(View.VISIBLE);
            linearLayoutCounter.postDelayed(new Runnable() {
                public void run() {
                    linearLayoutCounter.setVisibility(View.GONE);
                }
            }, 200);


        } else if (aboveToggleZoomLevel && linearLayoutCounter.getVisibility() == View.GONE) {

            changeFooter(linearLayoutCounter);


        }


    }

    @Override
    public void onMarkerClicked(FonMarker fonMarker) {

        // The clicked marker is passed to the presenter unchanged.
        passMapCoveragePresenter.onMarkerClicked(fonMarker);

    }

    @Override
    public void onMarkerRouteChange() {

    }

    @Override
    public void onStartLoadMarkers() {
        // The locate-me icon is hidden while the marker loading indicator is shown;
        // onStopLoadMarkers restores it.
        ivLocateMe.setVisibility(View.GONE);
        animationLoadingHotspot.smoothToShow();
    }

    @Override
    public void onStopLoadMarkers() {
        animationLoadingHotspot.smoothToHide();
        ivLocateMe.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imageViewClose)
    public void onImageViewCloseButton() {
        // The close button ends the activity; lifecycle callbacks then release the map view.
        finish();
    }

    @Override
    public Activity getActivity() {
        // Supplies this activity to the map view through FonMapView.OnActivityProvider.
        return this;
    }

    @Override
    public void locationPermissionGranted() {
    }

    @Override
    public void locationPermissionRequested() {
    }

    @Override
    public void startAnimationLoading() {


        // Both views are checked because the view binding's unbind sets these fields to null.
        if (rlAvi != null && loadingView != null) {
            rlAvi.setVisibility(View.VISIBLE);
            loadingView.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {

        if (rlAvi != null && loadingView != null) {
            rlAvi.setVisibility(View.GONE);
            loadingView.smoothToHide();
        }
    }

    @Override
    public void addBoundary(String boundary) {
        // The boundary string is added as a GeoJSON layer only when it is non-null. Centering does
        // not depend on it: it uses the camera target and zoom read from the extras in onCreate.
        if (boundary != null)
            fonMapView.addGeoJsonLayer(boundary);

        if (boundaryLocation != null)
            fonMapView.centerInLocation(boundaryLocation, boundaryZoom);
    }

    @Override
    public void showMarkerSelected(FonMarker fonMarker, String hostspotName) {

        // The analytics attribute is this map's toString, such as {SSID=Home, Lat=40.4, ...}, and
        // HashMap does not fix the key order. Without a marker only SSID is sent.
        Map<String, String> poiMap = new HashMap<>();
        if (fonMarker != null) {
            poiMap.put("Lat", Double.toString(fonMarker.getLatitude()));
            poiMap.put("Lon", Double.toString(fonMarker.getLongitude()));
            poiMap.put("NetworkId", fonMarker.getNetworkId());
        }
        poiMap.put("SSID", hostspotName);
        analyticsManager.track(Event.TAP_COVERAGE_POI, Attribute.POI_INFO, poiMap.toString());

        int id = 0;
        if (fonMarker != null && fonMarker.getNetworkId() != null) {
            // Builds a drawable name from the network id, so an id of "AB:CD" becomes
            // "ic_network_abcd".
            String drawableResource = "ic_network_" + fonMarker.getNetworkId().toLowerCase().replace(":", "");

            // getIdentifier returns 0 when no drawable has that name, which the default-icon check
            // below relies on.
            id = getResources().getIdentifier(drawableResource, "drawable", getPackageName());
        }

        // show default icon if there is no network specific drawable
        if (id == 0) {
            id = R.drawable.ic_network_default;
        }

        imageViewHotspotIcon.setImageDrawable(getResources().getDrawable(id));

        textViewHostpotName.setText(hostspotName);

        // The panel slides in only when it is gone; when it is already visible, only the icon and
        // name change. bringToFront draws it above the counter, and it slides up from the parent's
        // measured height to 0 over 500 ms.
        if (linearLayoutHotspotInfo.getVisibility() == View.GONE) {

            linearLayoutHotspotInfo.bringToFront();
            TranslateAnimation animation = new TranslateAnimation(
                    0, 0, ((View) llMapConnectivityError.getParent()).getMeasuredHeight(),
                    0);
            animation.setDuration(500);
            linearLayoutHotspotInfo.startAnimation(animation);
            linearLayoutHotspotInfo.setVisibility(View.VISIBLE);


        }

    }

    @Override
    public void hideMarkerSelected() {

        // Mirrors the hide path in onMapZoomChange: the panel slides down over 500 ms and is set
        // GONE after 200 ms.
        if (linearLayoutHotspotInfo.getVisibility() == View.VISIBLE) {

            TranslateAnimation animationA = new TranslateAnimation(
                    0, 0, 0,
                    ((View) llMapConnectivityError.getParent()).getMeasuredHeight());
            animationA.setDuration(500);
            linearLayoutHotspotInfo.startAnimation(animationA);
            linearLayoutHotspotInfo.setVisibility(View.VISIBLE);
            linearLayoutHotspotInfo.postDelayed(new Runnable() {
                public void run() {
                    linearLayoutHotspotInfo.setVisibility(View.GONE);
                }
            }, 200);


        }


    }

    @OnClick(R.id.floatingButtonLocateMe)
    public void onLocateMeClick() {
        analyticsManager.track(Event.TAP_COVERAGE_MY_LOCATION);

        // Asks the map view to check location settings, then centers on the latest known location.
        // If no location is known yet, the camera does not move.
        fonMapView.requestLocationSettings();

        Location fonLocation = fonMapView.getLatestLocation();
        if (fonLocation != null) {
            LatLng myLocationLatLng = new LatLng(fonLocation.getLatitude(), fonLocation.getLongitude());
            fonMapView.animateCamera(myLocationLatLng, ZOOM_MY_LOCATION_PLACE);
        }
    }

    /**
     * Treats whichever footer is visible as the old one, checking the counter first. If the old
     * footer differs from newFooter, it slides down and is set GONE after 200 ms, while newFooter
     * is brought to front and slides up over 500 ms. For example, with the hotspot panel showing
     * and the counter passed in, the panel leaves and the counter enters.
     */
    private void changeFooter(ViewGroup newFooter) {
        ViewGroup oldFooter;
        if (linearLayoutCounter.getVisibility() == View.VISIBLE) {
            oldFooter = linearLayoutCounter;
        } else if (linearLayoutHotspotInfo.getVisibility() == View.VISIBLE) {
            oldFooter = linearLayoutHotspotInfo;
        } else {
            oldFooter = null;
        }

        // When the requested footer is already the visible one, nothing is animated.
        if (oldFooter != newFooter) {

            if (oldFooter != null) {


                TranslateAnimation animationA = new TranslateAnimation(
                        0, 0, 0,
                        ((View) llMapConnectivityError.getParent()).getMeasuredHeight());
                animationA.setDuration(500);
                oldFooter.startAnimation(animationA);
                oldFooter.setVisibility(View.VISIBLE);
                oldFooter.postDelayed(new Runnable() {
                    public void run() {
                        oldFooter.setVisibility(View.GONE);
                    }
                }, 200);


            }

            newFooter.bringToFront();
            TranslateAnimation animation = new TranslateAnimation(
                    0, 0, ((View) llMapConnectivityError.getParent()).getMeasuredHeight(),
                    0);
            animation.setDuration(500);
            newFooter.startAnimation(animation);
            newFooter.setVisibility(View.VISIBLE);


        }


    }
}
