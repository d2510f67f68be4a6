/*
 * Defines the map component used by the map screen. initialize supplies data sources, permission
 * and analytics helpers, an activity provider and the available hotspot IDs. It also sets the
 * starting camera position, zoom and padding. The on*Map methods pass the host's lifecycle events
 * on to the map. Other methods handle markers, routes to a selected hotspot and the camera, and
 * the nested interfaces carry callbacks back to the host.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface FonMapView {

  void initialize(
      final MapRepository mapRepository,
      final UserDatasource userDatasource,
      final PermissionsManager permissionsManager,
      final AnalyticsManager analyticsManager,
      final OnActivityProvider activityProvider,
      final Set<String> hotspotIdSet,
      final boolean isSharingUser,
      final boolean includeCurrentLocation,
      final float slideComponentY,
      final double latitude,
      final double longitude,
      final float zoom,
      final int paddingLeft,
      final int paddingTop,
      final int paddingRight,
      final int paddingBottom,
      final boolean isUserLocationEnabled
  );

  void setPaddingMap(final int left, final int top, final int right, final int bottom);

  void requestLocationSettings();

  void addFonTileOverlay(String url);
  void addGeoJsonLayer(String url);

  void setMarkerListener(final MarkerListener listener);

  void onResumeMap();
  void onDestroyMap();
  void onPauseMap();
  void onLowMemoryMap();
  void onCreateMap(Bundle savedInstanceState);

  void selectRoute(List<HashMap<String, String>> hotspotResult, FonMarker selectedMarker);

  FonMarkerClusterManager.DistanceHotspot getNearestHotspot();
  FonMarkerClusterManager.DistanceHotspot getDistance(FonMarker selectedMarker);

  void clearSelectedRoute();
  void updateAvailableNetworkIds(final Set<String> hotspotIdSet);
  boolean isWalkingRoute(FonMarker fonMarker);

  void animateCamera(final LatLng latLng, final float zoom);
  void centerInLocation(final Location location, final float zoom);
  Marker getMarkerSelected();

  void setTouchableCallback(final TouchableCallback touchableCallback);

  void setScrollGestureEnabled(final boolean enabled);

  public Location getLatestLocation();

  /**
   * Callbacks for the start and end of marker loading, for marker taps and for changes to the
   * selected route.
   */
  interface MarkerListener {
    void onStartLoadMarkers();
    void onStopLoadMarkers();

    void onMarkerClicked(FonMarker fonMarker);
    void onMarkerRouteChange();
  }

  /**
   * Touch and camera callbacks from the map. The click and zoom callbacks receive the
   * deviceSupportsGoogleLocation flag.
   */
  interface TouchableCallback {
    void onMapZoomChange(boolean deviceSupportsGoogleLocation);
    void onMapEvent(MotionEvent motionEvent);
    boolean shouldSkipTouchEvent(MotionEvent motionEvent);
    void onMapClick(boolean deviceSupportsGoogleLocation);
  }

  /**
   * Gives the map the host Activity and reports the location permission steps back to it.
   */
  interface OnActivityProvider {
    Activity getActivity();
    void locationPermissionRequested();
    void locationPermissionGranted();
  }
}
