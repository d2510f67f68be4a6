/*
 * Custom Google MapView that shows hotspot markers, a tile overlay and GeoJSON boundaries, draws a
 * selected walking route, and asks for location permission and location settings. The host calls
 * initialize, which stores the collaborators and calls getMapAsync. onMapReady then configures the
 * map, builds the marker cluster manager, replays any tile URL or GeoJSON that arrived early, and
 * optionally starts the location flow. Each camera change above integer zoom 13 fetches hotspots
 * for the visible region from MapRepository and hands them to the cluster manager. Short taps are
 * told apart from marker clicks through a shared flag and a delayed check. A non-null
 * selectedRoute switches the view into route mode, which suspends marker loading and map-click
 * handling until clearSelectedRoute.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.model.repository.map.HotspotsResult;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.fragment.map.LocationPermissionInfoDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.geojson.GeoJsonLayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own callback target. onMapReady comes from getMapAsync, camera and my-location
 * events come from the GoogleMap, marker clicks come through the FonMarkerClusterManager it is
 * passed to, and connection events come from the GoogleApiClient built in requestLocationSettings.
 */
public class FonMapViewImpl extends MapView implements FonMapView, OnMapReadyCallback, LocationListener,
        GoogleMap.OnCameraChangeListener, FonClusterRenderer.Listener<FonMarker>, GoogleApiClient.ConnectionCallbacks,
        GoogleMap.OnMyLocationChangeListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Null until onMapReady, so methods that can run before the map is ready test it first.
     */
    private GoogleMap googleMap;
    /**
     * Built lazily in requestLocationSettings, and only once location permission is granted;
     * onResumeMap and onPauseMap connect and disconnect it only after it exists.
     */
    private GoogleApiClient googleApiClient;
    private MapRepository mapRepository;
    private UserDatasource userDatasource;
    private PermissionsManager permissionsManager;
    private AnalyticsManager analyticsManager;
    private OnActivityProvider activityProvider;
    /**
     * Passed to the cluster manager and, on a coverage map only, sent to getHotspots as the
     * network filter.
     */
    private Set<String> availableNetworkIds;
    /**
     * Last fix from onMyLocationChange; null until the first fix arrives.
     */
    private Location latestLocation;
    /**
     * Non-null means route mode: onCameraChange ignores camera moves, and the delayed tap handler
     * in dispatchTouchEvent does nothing.
     */
    private Polyline selectedRoute;
    private MarkerListener markerListener;
    private TouchableCallback touchableCallback;
    private FonTileProvider fonTileProvider;
    private TileOverlay tileOverlay;
    /**
     * Created in onMapReady. onCameraChange, selectRoute and clearSelectedRoute use it without a
     * null check, so they need the map to be ready.
     */
    private FonMarkerClusterManager<FonMarker> fonMarkerClusterManager;

    private boolean shouldRequestLocation;
    private double initialLatitude;
    private double initialLongitude;
    private float initialZoom;
    /**
     * Makes the first location fix move the camera only once; centerInLocation also sets it, so a
     * later fix does not override an explicit centring.
     */
    private boolean cameraInitialized = false;
    /**
     * Set by onMarkerClicked and cleared on each short tap's ACTION_UP before the delayed check is
     * posted. The 300 ms delay gives a marker click a chance to set it back to true before the
     * runnable reads it.
     */
    private boolean markerClickedOnTouch = false;
    /**
     * Time of the last ACTION_DOWN in milliseconds, used to measure tap duration.
     */
    private long startClickTime;
    private float zoomMyLocation;
    private boolean scrollGesturesEnabled = true;

    /**
     * Hold a tile URL or GeoJSON string that was supplied before the map was ready; onMapReady
     * passes them back to addFonTileOverlay and addGeoJsonLayer.
     */
    private String urlCartoDbTilesPending;
    private String geoJsonDataPending;

    /**
     * Passed unchanged to googleMap.setPadding in onMapReady and again after a route is selected.
     */
    private int paddingLeftDp;
    private int paddingTopDp;
    private int paddingRightDp;
    private int paddingBottomDp;

    /**
     * On a coverage map, hotspot requests are filtered by availableNetworkIds, and the first
     * location fix does not move the camera.
     */
    private boolean isCoverageMap;
    /**
     * When false, an explanatory dialog is shown before the permission or settings request; when
     * true, the request goes straight out. It starts as the inverse of showLocationToConnectDialog
     * and becomes true after a grant or after the first settings dialog.
     */
    private boolean showLocationPermissionDialog = false;

    private static final float MIN_ZOOM_TILES = 1f;
    /**
     * Besides bounding the tile provider, this is the marker threshold: integer zoom above 13
     * loads markers, and anything at or below 13 hides them.
     */
    private static final float MAX_ZOOM_TILES = 13f;
    /**
     * Tap threshold in milliseconds between ACTION_DOWN and ACTION_UP.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Delay in milliseconds before a short tap is handled as a click on the map.
     */
    private static final int DELAY_CLICK_MAP = 300;
    ////////
    /// map to marker details estimations
    /////
    private static final float METER_PER_MINUTE = 80;
    /**
     * At 80 m per minute, the 15-minute cutoff equals 1200 m. Farther hotspots are shown in
     * kilometres and are not treated as walking routes.
     */
    private static final float MAX_MIN_WALKING = 15;

    /**
     * The constructors only pass through to MapView; the view does nothing hotspot-related until
     * initialize is called and the map becomes ready.
     */
    public FonMapViewImpl(Context context) {
        super(context);
    }

    public FonMapViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FonMapViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /****************************************************************************
     ****************************************************************************
     ****************************************************************************
     ********  Map View Lifecycles
     ****************************************************************************
     ****************************************************************************
     ****************************************************************************/

    @Override
    public void onCreateMap(Bundle savedInstanceState) {
        // MapView needs the host's lifecycle calls forwarded to it; the other *Map methods below
        // do the same for resume, pause, destroy and low memory.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResumeMap() {
        super.onResume();
        // Reconnects the location client on resume if it has been created, matching the disconnect
        // in onPauseMap.
        if (googleApiClient != null) googleApiClient.connect();
    }

    /**
     * Add text in MapGoogle
     * @param context Context used to build the text view
     * @param map Google map instance
     * @param position Position of the text
     * @param textMarker Text to draw
     * @param paddingInternalText Padding of the text
     * @param textSpSize Size of the text
     * @return the added marker, or null
     */
    public Marker addText(Context context, GoogleMap map, LatLng position, String textMarker, int paddingInternalText, int textSpSize) {
        // Returns null unless context, map, position and text are non-null and the text size is
        // positive; the padding value is not checked.
        Marker markerResponse = null;
        if(context != null && map != null && position != null &&
                textMarker != null && textSpSize > 0) {
            TextView textView = new TextView(context);
            //Style of the text
            textView.setText(textMarker);
            textView.setTextSize(textSpSize);
            Paint paintText = textView.getPaint();
            Rect boundsText = new Rect();
            // Measures the text with the paint size set by setTextSize; textView.length() is the
            // length of the text just set, so the whole string is measured.
            paintText.getTextBounds(textMarker, 0, textView.length(), boundsText);
            // Centre alignment is set after measuring, so it only affects the drawText x
            // coordinate, which is the canvas centre.
            paintText.setTextAlign(Paint.Align.CENTER);
            //Bitmap Text
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // The bitmap is the text bounds plus padding on every side. For example, bounds of
            // 60×20 with padding 4 give a 68×28 bitmap.
            Bitmap bmpText = Bitmap.createBitmap(boundsText.width() + paddingInternalText * 2, boundsText.height() + paddingInternalText * 2, conf);
            Canvas canvasText = new Canvas(bmpText);
            //Draw Text in Canvas of the Bitmap
            paintText.setColor(Color.BLUE);
            // The baseline is drawn at height minus padding, so the glyphs sit just above the
            // bottom padding band.
            canvasText.drawText(textMarker, canvasText.getWidth()/2, canvasText.getHeight() - paddingInternalText, paintText);
            //MarkerOptions
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromBitmap(bmpText))
                    .anchor(0.5f, 1);

            // Because the anchor is bottom-centre, the text image appears centred directly above
            // position.
            markerResponse = map.addMarker(markerOptions);
        }
        return markerResponse;
    }



    @Override
    public void onPauseMap() {
        if (googleApiClient != null) googleApiClient.disconnect();
        super.onPause();
    }

    @Override
    public void onDestroyMap() {
        super.onDestroy();
    }

    @Override
    public void onLowMemoryMap() {
        super.onLowMemory();
    }

    @Override
    public void setPaddingMap(int left, int top, int right, int bottom) {
        // Before the map is ready this only logs. onMapReady reapplies the stored padding fields,
        // so an early call here is not needed for the initial padding.
        if (googleMap != null)
            googleMap.setPadding(left, top, right, bottom);
        else
            FonLogger.i("MAP", "Padding: Null Map");
    }


    @Override
    public void initialize(MapRepository mapRepository, UserDatasource userDatasource, PermissionsManager permissionsManager, AnalyticsManager analyticsManager,
                           OnActivityProvider activityProvider, Set<String> availableNetworkIds, boolean shouldRequestLocation, boolean showLocationToConnectDialog,
                           float zoomMyLocation, double initialLatitude, double initialLongitude, float initialZoom,
                           int paddingLeftDp, int paddingTopDp, int paddingRightDp, int paddingBottomDp, boolean isCoverageMap) {
        // initialize must be called before the map becomes ready, because onMapReady reads
        // permissionsManager, userDatasource and the initial camera values stored here.
        this.mapRepository = mapRepository;
        this.userDatasource = userDatasource;
        this.permissionsManager = permissionsManager;
        this.analyticsManager = analyticsManager;
        this.activityProvider = activityProvider;
        this.shouldRequestLocation = shouldRequestLocation;
        this.zoomMyLocation = zoomMyLocation;
        this.initialLatitude = initialLatitude;
        this.initialLongitude = initialLongitude;
        this.initialZoom = initialZoom;
        this.paddingLeftDp = paddingLeftDp;
        this.paddingTopDp = paddingTopDp;
        this.paddingRightDp = paddingRightDp;
        this.paddingBottomDp = paddingBottomDp;
        this.availableNetworkIds = availableNetworkIds;
        this.isCoverageMap = isCoverageMap;
        // Inverted flag: showLocationToConnectDialog = true makes showLocationPermissionDialog
        // false, so the explanatory dialog is shown before the first request.
        this.showLocationPermissionDialog = !showLocationToConnectDialog;

        // Completes later through onMapReady; until then googleMap stays null.
        getMapAsync(this);
    }

    @Override
    public Location getLatestLocation() {
        return latestLocation;
    }

    @Override
    public void animateCamera(LatLng location, float zoom) {
        // Does nothing before the map is ready; unlike centerInLocation, it does not store the
        // target for later.
        if(googleMap!=null) googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        FonLogger.i("MAP", "onMapReady");

        this.googleMap = googleMap;

        // The my-location layer is enabled only with permission; otherwise requestLocationSettings
        // or the permission grant callback enables it later.
        if (permissionsManager.someLocationGranted()) {
            googleMap.setMyLocationEnabled(true);
        }
        // The built-in location button, rotation, tilt and toolbar are turned off, so the camera
        // stays north-up and flat.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMyLocationChangeListener(this);
        googleMap.setOnCameraChangeListener(this);
        // Applies any scroll setting made through setScrollGestureEnabled before the map was
        // ready.
        googleMap.getUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
        // Starts at the camera given to initialize, or at the one stored by centerInLocation if
        // that was called before the map was ready.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(initialLatitude, initialLongitude), initialZoom));
        setPaddingMap(paddingLeftDp, paddingTopDp, paddingRightDp, paddingBottomDp);

        // The sharing-user flag is read only once, when the cluster manager is built.
        boolean isSharingUser = userDatasource.loadIsSharingUser();
        fonMarkerClusterManager = new FonMarkerClusterManager<>(getContext(), googleMap, availableNetworkIds, isSharingUser, this);
        // Marker taps go to the cluster manager; selectRoute removes this listener and
        // clearSelectedRoute restores it.
        googleMap.setOnMarkerClickListener(fonMarkerClusterManager);
        googleMap.setInfoWindowAdapter(new MapWindowAdapter(getContext()));

        // Replays overlays that arrived early. If nothing is pending, both calls receive null and
        // simply store null again.
        addFonTileOverlay(urlCartoDbTilesPending);
        addGeoJsonLayer(geoJsonDataPending);

        // Starts the permission or settings flow only when initialize asked for it.
        if (shouldRequestLocation) requestLocationSettings();
    }

    @Override
    public void addFonTileOverlay(String urlCartoDbTiles) {
        // The overlay is added at most once. When a provider already exists, or the map or URL is
        // missing, the URL only overwrites urlCartoDbTilesPending.
        if (googleMap != null && urlCartoDbTiles != null && fonTileProvider == null) {
            fonTileProvider = new FonTileProvider(getContext(), urlCartoDbTiles, MIN_ZOOM_TILES, MAX_ZOOM_TILES);
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(fonTileProvider));
        }
        else
            urlCartoDbTilesPending = urlCartoDbTiles;

    }

    /**
     * Requests hotspots for the rectangle from the far-right corner to the near-left corner at the
     * current zoom. The callbacks call markerListener directly, so setMarkerListener must have
     * been called first.
     */
    private void loadFonMarkersInVisibleRegion() {
        FonLogger.i("MAP", "onMapReady");
        // Returns without a request when the map is not ready or has no visible region or camera
        // position.
        if (googleMap == null || googleMap.getProjection().getVisibleRegion() == null || googleMap.getCameraPosition() == null) return;
        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        Set<String> hotspotsNetworkIds = null;
        // Outside coverage mode the filter stays null.
        if (isCoverageMap) hotspotsNetworkIds = availableNetworkIds;

        mapRepository.getHotspots(visibleRegion.farRight.latitude, visibleRegion.farRight.longitude, visibleRegion.nearLeft.latitude, visibleRegion.nearLeft.longitude,
                googleMap.getCameraPosition().zoom, hotspotsNetworkIds,
                new MapRepository.HotspotsCallback() {
                    @Override
                    public void success(HotspotsResult hotspotsResult) {
                        FonLogger.i("MAP", "MapRepository.getHostpots success: " + hotspotsResult.getHotspots().size());
                        // Loading is reported as finished before the markers are applied; the
                        // error path only stops the loading state.
                        markerListener.onStopLoadMarkers();
                        setFonMarkers(hotspotsResult);
                    }

                    @Override
                    public void error(Exception error) {
                        FonLogger.i("MAP", "MapRepository.getHostpots error: " + error.getMessage());
                        markerListener.onStopLoadMarkers();
                    }
                });
    }

    /**
     * Re-checks the zoom when the response arrives, because the camera may have moved meanwhile.
     * The zoom is truncated: 13.9 becomes 13, which is not above 13, so markers are hidden.
     */
    private void setFonMarkers(HotspotsResult hotspotsResult) {
        int zoom = (int) googleMap.getCameraPosition().zoom;
        if (zoom > MAX_ZOOM_TILES) {
            // Converts hotspots to markers using the cluster level and the visited hotspots stored
            // in the user datasource.
            List<FonMarker> fonMarkers = FonMarker.from(hotspotsResult.getHotspots(), hotspotsResult.getClusterLevel(), userDatasource.loadVisitedHotspots());
            // Clustered and plain results differ in the flag passed to addItems, and in whether
            // addMarkers or cluster() draws them.
            if (hotspotsResult.isCluster()) {
                fonMarkerClusterManager.addItems(fonMarkers, false);
                fonMarkerClusterManager.addMarkers();
            } else {
                fonMarkerClusterManager.addItems(fonMarkers, true);
                fonMarkerClusterManager.cluster();
            }
        } else {
            fonMarkerClusterManager.hideAllMarkers();
        }
    }



    /**
     * Ignored while a route is selected. Otherwise it either fetches markers or hides them, then
     * reports through touchableCallback, which must already be set.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        boolean fromCache = false;
        FonLogger.i("MAP", "OnCameraChangeListener: " + cameraPosition);
        // Uses the map's current camera rather than the cameraPosition argument, truncated to an
        // integer.
        int zoom = (int) googleMap.getCameraPosition().zoom;
        if (selectedRoute == null) {
            // For example, zoom 15 notifies the cluster manager, shows loading and fetches the
            // visible region, with fromCache false.
            if (zoom > MAX_ZOOM_TILES) {
                fonMarkerClusterManager.onCameraChange(cameraPosition);
                markerListener.onStartLoadMarkers();
                loadFonMarkersInVisibleRegion();
            } else {
                // For example, zoom 10 hides all markers and sets fromCache true; the loading
                // state ends when the map finishes loading.
                fromCache = true;
                markerListener.onStartLoadMarkers();
                fonMarkerClusterManager.hideAllMarkers();
                // Each call replaces the previous map-loaded callback, so only the latest one
                // stops the loading state.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        markerListener.onStopLoadMarkers();
                    }
                });
            }
            touchableCallback.onMapZoomChange(fromCache);
        }
    }

    /**
     * Without permission, this tracks an alert and then requests permission, either directly or
     * through the explanatory dialog; a grant re-enters this method. With permission, it enables
     * my-location, builds the client once, and checks that high-accuracy location settings are
     * satisfied.
     */
    @Override
    public void requestLocationSettings() {
        if (!permissionsManager.someLocationGranted()) {
            analyticsManager.track(Event.ALERT_MAP_LOCATION_PERMISSION);
            if (!showLocationPermissionDialog) {
                // The dialog's action button requests the permission and then dismisses the
                // dialog.
                final Dialog locationPermissionInfoDialog = new LocationPermissionInfoDialog(getContext()).show();
                locationPermissionInfoDialog.findViewById(R.id.buttonAction).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLocationPermission();
                        locationPermissionInfoDialog.dismiss();
                    }
                });
            } else {
                requestLocationPermission();
            }
            FonLogger.i("MAP", "If - No location granted");
        } else {
            FonLogger.i("MAP", "Else - Some location granted");
            if (permissionsManager.someLocationGranted() && googleMap != null){
                googleMap.setMyLocationEnabled(true);
            }
            // Create an instance of GoogleAPIClient.
            if (googleApiClient == null) {
                // Built only once; this view receives the connection callbacks.
                googleApiClient = new GoogleApiClient.Builder(getContext())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                googleApiClient.connect();
            }
            // Only a high-accuracy request is checked; setAlwaysShow asks for the settings prompt
            // to be shown.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest).setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    // Only RESOLUTION_REQUIRED is handled; every other status code leaves the map
                    // unchanged.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                            analyticsManager.track(Event.ALERT_MAP_LOCATION_PERMISSION);
                            // On the first resolution the explanatory dialog is shown and the flag
                            // is set, so later checks go straight to the system resolution dialog.
                            if (!showLocationPermissionDialog) {
                                showLocationPermissionDialog = true;
                                final Dialog locationPermissionInfoDialog = new LocationPermissionInfoDialog(getContext()).show();
                                locationPermissionInfoDialog.findViewById(R.id.buttonAction).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Request code 1000 delivers the result to the
                                            // provider's activity; this view does not read it.
                                            status.startResolutionForResult(activityProvider.getActivity(), 1000);
                                        } catch (IntentSender.SendIntentException e) {
                                            FonLogger.e("FON_MAP_VIEW", "SendIntentException in FonMapImpl", e);
                                        }
                                        locationPermissionInfoDialog.dismiss();
                                    }
                                });
                            } else {
                                try {
                                    status.startResolutionForResult(activityProvider.getActivity(), 1000);
                                } catch (IntentSender.SendIntentException e) {
                                    FonLogger.e("FON_MAP_VIEW", "SendIntentException in FonMapImpl", e);
                                }
                            }

                            break;
                    }
                }
            });
        }
    }

    /**
     * Asks only for ACCESS_FINE_LOCATION. A grant calls requestLocationSettings again, which now
     * takes the granted branch; a denial does nothing.
     */
    private void requestLocationPermission() {
        permissionsManager.requestPermission(activityProvider.getActivity(), new PermissionsManager.Callback() {
            @Override
            public void onGranted(String permission) {
                requestLocationSettings();
                if (googleMap != null && permissionsManager.someLocationGranted()) {
                    googleMap.setMyLocationEnabled(true);
                }
                if (activityProvider != null) {
                    activityProvider.locationPermissionGranted();
                }
                // After a grant, later settings prompts skip the explanatory dialog.
                showLocationPermissionDialog = true;
            }

            @Override
            public void onDenied(String permission) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void setTouchableCallback(FonMapView.TouchableCallback touchableCallback) {
        this.touchableCallback = touchableCallback;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Stores and persists every fix. Only the first fix, if nothing has centred the camera yet,
     * moves the camera to the user at zoomMyLocation, and not on a coverage map.
     */
    @Override
    public void onMyLocationChange(Location location) {
        latestLocation = location;
        userDatasource.saveUserLocation(latestLocation);

        if (googleMap !=  null && !cameraInitialized) {
            cameraInitialized = true;
            if (!isCoverageMap) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomMyLocation));
            }
            // If a marker was tapped before the first fix, the listener is told to refresh the
            // route; markerListener is used without a null check here.
            if (markerClickedOnTouch) markerListener.onMarkerRouteChange();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The callback can swallow the whole event; the method then returns false and the map
        // never sees it.
        if (touchableCallback != null && touchableCallback.shouldSkipTouchEvent(event)) {
            return false;
        }
        // The map handles the event first, so a marker click can run onMarkerClicked before the
        // tap logic below reads markerClickedOnTouch.
        boolean result = super.dispatchTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                FonLogger.i("MAP", "dispatch Touch Event ACTION_DOWN");
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                FonLogger.i("MAP", "dispatch Touch Event ACTION_UP");

                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // For example, down at t and up at t + 150 ms counts as a tap; t + 250 ms is
                // treated as a drag or long press and ignored.
                if (clickDuration < MAX_CLICK_DURATION) {
                    markerClickedOnTouch = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FonLogger.i("MAP", "new Handler, markerClickedOnTouch = " + markerClickedOnTouch);
                            // Only an empty-map tap outside route mode clears the selection and
                            // notifies the callback. The flag is read after removeMarkerSelected,
                            // so it reflects whatever the cluster manager still reports.
                            if (selectedRoute == null && !markerClickedOnTouch) {
                                if(fonMarkerClusterManager != null){
                                    fonMarkerClusterManager.removeMarkerSelected();
                                }
                                if (touchableCallback != null) {
                                    touchableCallback.onMapClick(getMarkerSelected() != null ? true : false);
                                }
                            }
                        }
                    }, DELAY_CLICK_MAP);
                }
                break;
        }
        // Every event that reached the map is also forwarded, whatever its action.
        if (touchableCallback != null) {
            touchableCallback.onMapEvent(event);
        }
        return result;
    }


    @Override
    public void onMarkerClicked(FonMarker select) {
        FonLogger.i("MAP", "on Marker Clicked");
        // Stops the pending delayed tap handler from treating this tap as a click on the empty
        // map.
        markerClickedOnTouch = true;
        if (markerListener != null) markerListener.onMarkerClicked(select);
    }

    @Override
    public void setMarkerListener(MarkerListener listener) {
        markerListener = listener;
    }

    @Override
    public Marker getMarkerSelected() {
        return fonMarkerClusterManager != null ? fonMarkerClusterManager.getMarkerSelected() : null;
    }

    @Override
    public FonMarkerClusterManager.DistanceHotspot getNearestHotspot() {
        // Returns null before the map is ready or while the map has no my-location fix.
        FonMarkerClusterManager.DistanceHotspot distance = null;
        if(googleMap != null && googleMap.getMyLocation() != null) {
            LatLng currentLocation = new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude());
            distance = fonMarkerClusterManager.getDistanceHotspot(currentLocation);
        }
        return distance;
    }

    /**
     * Returns null without permission, a ready map or a location fix. Otherwise it measures the
     * straight-line distance and builds the display text.
     */
    @Override
    public FonMarkerClusterManager.DistanceHotspot getDistance(FonMarker fonMarker) {
        FonMarkerClusterManager.DistanceHotspot distance = null;
        if(permissionsManager.someLocationGranted() && googleMap != null && googleMap.getMyLocation() != null) {
            LatLng currentLocation = new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude());
            float[] results = new float[2];
            // distanceBetween writes the distance in metres to results[0]; the second slot
            // receives a bearing, which is not used.
            Location.distanceBetween(currentLocation.latitude, currentLocation.longitude,
                    fonMarker.getPosition().latitude, fonMarker.getPosition().longitude,
                    results);

            // For example, 800 m is 10 minutes, shown as "10 min walking". At 1900 m the estimate
            // is 23.75 minutes, which is over 15, so the text is "1 km" because the integer cast
            // truncates.
            float minuteEstimation = results[0] / METER_PER_MINUTE;
            String distanceText;
            if (minuteEstimation > MAX_MIN_WALKING) {
                distanceText = ((int) (results[0] / 1000f)) + " " + getContext().getResources().getString(R.string.km);
            } else {
                distanceText = ((int) minuteEstimation) + " "
                        + getContext().getResources().getString(R.string.min) + " "
                        + getContext().getResources().getString(R.string.MAP_route_walking);
            }
            distance = fonMarkerClusterManager.get(fonMarker, distanceText, results[0], minuteEstimation);
        }
        return distance;
    }

    /**
     * Uses the same 1200 m cutoff as getDistance. Returns false when there is no permission, no
     * ready map or no fix.
     */
    @Override
    public boolean isWalkingRoute(FonMarker fonMarker){
        boolean isWalkingRoute = false;
        if(permissionsManager.someLocationGranted() && googleMap != null && googleMap.getMyLocation() != null) {
            LatLng currentLocation = new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude());
            float[] results = new float[2];
            Location.distanceBetween(currentLocation.latitude, currentLocation.longitude,
                    fonMarker.getPosition().latitude, fonMarker.getPosition().longitude,
                    results);
            float minuteEstimation = results[0] / METER_PER_MINUTE;
            if (minuteEstimation > MAX_MIN_WALKING) {
                isWalkingRoute =  false;
            } else {
                isWalkingRoute =  true;
            }
        }
        return isWalkingRoute;
    }

    @Override
    public void setScrollGestureEnabled(boolean shouldEnabled) {
        // Stored so that onMapReady can apply it if the map is not ready yet.
        scrollGesturesEnabled = shouldEnabled;
        if (googleMap != null) googleMap.getUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    /**
     * Switches to route mode: drops any previous route, keeps only the destination marker, hides
     * the tiles, draws the polyline, disables marker clicks and fits the camera to the route with
     * a 50 px margin. googleMap is used directly, so the map must be ready.
     */
    @Override
    public void selectRoute(List<HashMap<String, String>> route, FonMarker fonMarker) {
        if (selectedRoute != null) selectedRoute.remove();
        fonMarkerClusterManager.clearItems();
        fonMarkerClusterManager.addItem(fonMarker);
        fonMarkerClusterManager.cluster();
        if (tileOverlay != null) tileOverlay.setVisible(false);
        //Points of the List.

        ArrayList<LatLng> newPoints = new ArrayList<>();
        PolylineOptions lineOptions = new PolylineOptions();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int j = 0; j < route.size(); j++) {
            HashMap<String, String> point = route.get(j);

            // Every point needs parseable "lat" and "lng" strings; a missing key passes null to
            // parseDouble, which throws.
            double lat = Double.parseDouble(point.get("lat"));
            double lng = Double.parseDouble(point.get("lng"));
            LatLng position = new LatLng(lat, lng);

            newPoints.add(position);
            // An empty route leaves the bounds builder with no points, which
            // LatLngBounds.Builder.build rejects when the camera is fitted.
            builder.include(position);
        }

        lineOptions.addAll(newPoints);
        // Stroke width and colour come from resources.
        lineOptions.width(getResources().getDimension(R.dimen.boundary_stroke_width));
        lineOptions.color(getResources().getColor(R.color.orange_light));

        //new route
        selectedRoute = googleMap.addPolyline(lineOptions);

        //stop responding to click markers
        googleMap.setOnMarkerClickListener(null);

        //center map on route bounds
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        // Reapplies the stored padding after the route camera update.
        setPaddingMap(paddingLeftDp, paddingTopDp, paddingRightDp, paddingBottomDp);
    }

    @Override
    public void clearSelectedRoute() {
        // Does nothing outside route mode. It clears selectedRoute first, so later camera changes
        // load markers again.
        if (selectedRoute != null) {
            selectedRoute.remove();
            selectedRoute = null;
            fonMarkerClusterManager.clearItems();
            fonMarkerClusterManager.removeMarkerSelected();
            fonMarkerClusterManager.cluster();

            if (tileOverlay != null) tileOverlay.setVisible(true);

            // Refetches the visible region, because selectRoute left only the route's marker in
            // the cluster manager.
            loadFonMarkersInVisibleRegion();

           //activate again the response to click
            googleMap.setOnMarkerClickListener(fonMarkerClusterManager);
        }
    }

    @Override
    public void addGeoJsonLayer(String geoJsonData) {
        // Unlike the tile overlay, every call made while the map is ready adds another layer.
        if (googleMap != null && geoJsonData != null) {
            GeoJsonLayer layer = null;
            try {
                layer = new GeoJsonLayer(googleMap, new JSONObject(geoJsonData));
            } catch (JSONException e) {
                FonLogger.e("MAP", "Add Layer GeoJson Exception", e);
            }
            if (layer != null) {
                // ARGB colours: an opaque stroke, and a fill with the same RGB at alpha 0x32,
                // about 20% opacity.
                layer.getDefaultPolygonStyle().setStrokeColor(0xFFFB7A00);
                layer.getDefaultPolygonStyle().setStrokeWidth(getResources().getDimension(R.dimen.boundary_stroke_width));
                layer.getDefaultPolygonStyle().setFillColor(0x32FB7A00);
                layer.addLayerToMap();
            }
        } else {
            // Stored for onMapReady when the map is not ready. A null value while the map is ready
            // also lands here and clears the pending data.
            geoJsonDataPending = geoJsonData;
        }
    }

    @Override
    public void centerInLocation(Location position, float zoom) {
        // Before the map is ready, this overrides the initial camera that onMapReady will use;
        // position must be non-null in both branches.
        if (googleMap == null){
            initialLatitude = position.getLatitude();
            initialLongitude = position.getLongitude();
            initialZoom = zoom;

        }else {
            // Marks the camera as initialized so the first location fix does not recentre it.
            cameraInitialized = true;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), zoom));
            if (markerClickedOnTouch) markerListener.onMarkerRouteChange();
        }
    }

    @Override
    public void updateAvailableNetworkIds(Set<String> availableNetworkIds) {
        // Replaces the set used for coverage filtering, and updates the cluster manager if it
        // exists.
        this.availableNetworkIds = availableNetworkIds;

        if (fonMarkerClusterManager != null) {
            fonMarkerClusterManager.updateAvailableNetworkIds(availableNetworkIds);
            // Clears the current markers and selection before the refetch, so no marker built from
            // the old set remains.
            fonMarkerClusterManager.clearItems();
            fonMarkerClusterManager.removeMarkerSelected();
            fonMarkerClusterManager.cluster();
        }
        // Refetches at any zoom; setFonMarkers then decides whether the results are shown or
        // hidden.
        loadFonMarkersInVisibleRegion();
    }
}
