/*
 * Gets the app to a usable location and then reads it. requestLocationPermission first asks for
 * permission if none is held. If GPS is off it goes to requestLocationUpdates, which asks Play
 * services whether settings allow high-accuracy location and may show the system dialog.
 * getLocation reuses the shared GoogleApiClient field, or builds one, to fetch a single fresh fix
 * and reject mock locations. getSynchronousLocation instead picks from the platform's cached
 * fixes. The client field is shared state: requestLocationUpdates replaces it, and getLocation
 * reuses whatever it finds there.
 */
package com.torsarix.wifiapp.interactor.checklocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.LocationUtils;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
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

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CheckLocationInteractorImp implements CheckLocationInteractor {

    private static final String LOG_TAG = "CheckLocationInteractorImp";
    /**
     * Maximum accuracy radius (in meters) for a last known location to be accepted.
     */
    private static final float ACCURACY_LIMIT = 20;
    /**
     * Shared between requestLocationUpdates, getLocation and disconnectGoogleApiClient. It is null
     * until one of the first two builds it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * The injected fields are set by member injection after the empty constructor runs, so they
     * are null inside the constructor.
     */
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    PermissionsManager permissionsManager;
    @Inject
    Context context;

    @Inject
    public CheckLocationInteractorImp() {
    }

    /**
     * Verify if location service is enabled.
     * If the permission is not yet granted, a permission request will be made.
     * If permission enable but the GPS off, request GPS
     */
    @Override
    public void requestLocationPermission(final Activity activity,
                                          final LocationPermissionResult locationPermissionResult) {

        // Validate between some location or none location available
        if (!isFineLocationAvailable()) {
            FonLogger.i(LOG_TAG, "Location status: Not Available");
            // Fine location is unavailable when GPS is off or no location permission is held. If
            // no permission is held at all, fine location is requested.
            if (!permissionsManager.someLocationGranted()) {
                permissionsManager.requestPermission(activity,
                        new PermissionsManager.Callback() {

                            @Override
                            public void onGranted(String permission) {
                                FonLogger.i(LOG_TAG, "Location Granted by user!!");
                                // The whole check runs again after the grant so that the GPS state
                                // is evaluated again. If GPS is still off, the flow now takes the
                                // settings branch below.
                                requestLocationPermission(activity, locationPermissionResult);
                            }

                            @Override
                            public void onDenied(String permission) {
                                FonLogger.i(LOG_TAG, "Location Denied by user!!");
                                locationPermissionResult.onError(
                                        LocationPermissionResult.Error.DENIED_BY_USER);
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                FonLogger.i(LOG_TAG, "Some Location Granted");
                // Permission is held but GPS is off, so the request goes through the Play services
                // settings check, which can prompt the user to turn it on.
                requestLocationUpdates(activity, locationPermissionResult);
            }
        } else {
            FonLogger.i(LOG_TAG, "Location status: Enabled");
            locationPermissionResult.onGranted();
        }
    }


    /**
     * Checks the location settings and asks the user to change them when a resolution is required.
     */
    public void requestLocationUpdates(final Activity activity,
                                  final LocationPermissionResult locationPermissionResult) {
        FonLogger.i(LOG_TAG, "Request Location");
        // Any previously connected client is disconnected before the field is replaced, so the old
        // connection is not left open.
        disconnectGoogleApiClient();
        googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy makes the settings check require the settings needed for a GPS-level fix,
        // which is what triggers the enable dialog when GPS is off.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient, locationSettingsBuilder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                // The client is disconnected whatever status code arrived, including codes that
                // are not listed below.
                googleApiClient.disconnect();
                Status status = result.getStatus();
                FonLogger.i(LOG_TAG, Integer.toString(status.getStatusCode()));
                // Only these three status codes reach locationPermissionResult.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        FonLogger.i(LOG_TAG, "LocationSettingsStatusCodes.SUCCESS");
                        locationPermissionResult.onGranted();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        FonLogger.i(LOG_TAG, "LocationSettingsStatusCodes.RESOLUTION_REQUIRED");
                        // Neither onGranted nor onError is called on success here. The user's
                        // choice comes back through the activity's result for request code 1000,
                        // not through locationPermissionResult.
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult(
                                    activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            FonLogger.e("LOCATION", "Exception in start activity to request location", e);
                            locationPermissionResult.onError(
                                    LocationPermissionResult.Error.SETTINGS_UNAVAILABLE);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        FonLogger.i(LOG_TAG, "LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                        locationPermissionResult.onError(
                                LocationPermissionResult.Error.SETTINGS_UNAVAILABLE);
                        break;
                }
            }
        });
    }

    /**
     * Method to get a precise location from play service.
     * Location permission should be granted before calling this method.
     */
    @Override
    public void getLocation(final LocationResult locationResult) {
        // Reuses the client left by requestLocationUpdates if there is one; otherwise it builds
        // one from the application context.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context.getApplicationContext())
                    .addApi(LocationServices.API)
                    .build();
        }

        // The callbacks are registered before connect() below, so the location request is made
        // from onConnected.
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // A single update makes this a one-shot fix rather than a stream, and the listener
                // disconnects after it.
                locationRequest.setNumUpdates(1);
                // If neither fine nor coarse permission is held, nothing is requested. No result
                // callback fires, and this connection callback stays registered.
                if (ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(context.getApplicationContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED) {
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    FonLogger.i(LOG_TAG, "onLocationChanged()");
                                    // Build type check, "release" for this build
                                    if ("release".equals("release") &&
                                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                                            location.isFromMockProvider()) {
                                        FonLogger.e(LOG_TAG, "Location is form mock provider");
                                        // A mock fix is reported as an error instead of being
                                        // delivered, and the client is then released.
                                        locationResult.onError(
                                                LocationResult.Error.IS_FROM_MOCK_PROVIDER);
                                        googleApiClient.disconnect();
                                    } else {
                                        FonLogger.i(LOG_TAG, "onLocationChanged: " +
                                                location.getLatitude() + ", " + location.getLongitude());
                                        FonLogger.i(LOG_TAG, "Location Accuracy: " + location.getAccuracy());
                                        locationResult.onSuccess(location);
                                        // The client is disconnected once the fix has been
                                        // delivered.
                                        googleApiClient.disconnect();
                                    }
                                }
                            });
                    // The callback is unregistered after the request so that a later connect() on
                    // this shared client does not issue a second request from this callback.
                    googleApiClient.unregisterConnectionCallbacks(this);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {
                FonLogger.i(LOG_TAG, "onConnectionSuspended " + i);
                // A suspended connection is reported as an error, and the callback is removed so
                // it does not fire again.
                locationResult.onError(LocationResult.Error.GOOGLE_API_SUSPENDED);
                googleApiClient.unregisterConnectionCallbacks(this);
            }
        });
        googleApiClient.connect();
    }

    /**
     * Method to get last known location. It can be null, so, be sure
     * to only call this method if your want to get location from last time and not
     * in a precise moment.
     */
    @Override
    public Location getSynchronousLocation() {
        Location location = null;
        // Without any location permission the method returns null without touching
        // LocationManager.
        if (!permissionsManager.someLocationGranted()) {
            FonLogger.i(LOG_TAG, "Location permission not granted");
        } else {
            location = getLastKnownLocation();
        }
        return location;
    }

    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        // Only enabled providers are returned, so a disabled GPS contributes no cached fix.
        List<String> providers = mLocationManager.getProviders(true);
        for (String prov : providers) {
            Location l = mLocationManager.getLastKnownLocation(prov);
            if (l == null) continue;
            // A fix replaces the current best only if it is newer and its accuracy radius is
            // within 20 m. For example, a GPS fix at t=100 with 8 m, then a network fix at t=200
            // with 50 m, keeps GPS; a later 15 m fix at t=300 would win.
            boolean isBetterLocation = bestLocation == null || l.getTime() > bestLocation.getTime();
            boolean isAccurateLocation = l.getAccuracy() <= ACCURACY_LIMIT;
            if (isBetterLocation && isAccurateLocation) {
                bestLocation = l;
            }
        }
        // Null when no enabled provider has a cached fix within the accuracy limit.
        return bestLocation;
    }

    /**
     * Resolves the country code of the given location with Geocoder.
     *
     * @return country code. E.g.: "ES"
     */
    @Override
    public String getLocalizedCountryCode(Location location) {
        String countryCode = null;
        // The default locale only affects the text fields of the address, not the two-letter
        // country code.
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        try {
            // One result is enough for the country. A geocoder failure, or a null location, throws
            // inside this try and ends in the catch below.
            List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses.size() > 0) {
                countryCode = addresses.get(0).getCountryCode();
                FonLogger.i("getLocalizedCountryCode", countryCode);
            }
        } catch (Exception e) {
            // Sending Analytics
            FonLogger.e("getLocalizedCountryCode", "Exception", e);
            // Failures are tracked in analytics with the exception message, and the method still
            // returns null.
            analyticsManager.track(Event.ERROR_GET_COUNTRY_CODE,
                    Attribute.ERROR_DESCRIPTION, e.getMessage());
        }
        // Null when the geocoder finds no address or the lookup fails.
        return countryCode;
    }

    /**
     * Country code taken from the SIM card.
     *
     * @return country code. E.g.: "ES"
     */
    @Override
    public String getUserSimCountryCode() {
        // Uses the SIM rather than position, so it still works without a location permission.
        return LocationUtils.getUserCountryFromSim(context);
    }

    @Override
    public void disconnectGoogleApiClient() {
        // Only a connected client is disconnected; a client that is absent or not connected is
        // left as it is.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean isFineLocationAvailable() {
        boolean available = false;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Returns true only if the GPS provider is enabled and someLocationGranted() is true.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                if (permissionsManager.someLocationGranted()) {
                    available = true;
                }
            }

        } catch (Exception e) {
            FonLogger.i(LOG_TAG, "Exception in isLocationAvailable()", e);
        }
        return available;
    }

    /**
     * Outcome of requestLocationPermission. onGranted means the permission is held and the
     * settings check passed, or GPS was already usable.
     */
    public interface LocationPermissionResult {
        void onGranted();

        void onError(Error error);

        enum Error {
            /**
             * DENIED_BY_USER comes from the permission prompt, and SETTINGS_UNAVAILABLE comes from
             * the settings check or a failed dialog launch.
             */
            DENIED_BY_USER, SETTINGS_UNAVAILABLE
        }
    }

    /**
     * Outcome of getLocation. At most one of these is called for each successful connection.
     */
    public interface LocationResult {
        void onError(Error error);

        void onSuccess(Location location);

        enum Error {
            GOOGLE_API_SUSPENDED, IS_FROM_MOCK_PROVIDER
        }
    }
}
