// Stand-in for Google Play services (not usable under Robolectric): fused locations come from Android's LocationManager, and the settings check reads its providers.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            LocationUpdates.request(client.getContext(), request, listener, new LocationUpdates.Receiver() {
                @Override
                public void onLocation(Location location) {
                    listener.onLocationChanged(location);
                }
            }, Looper.myLooper());
            return new PendingResult<Status>() {
                @Override
                protected Status calculate() {
                    return new Status(Status.SUCCESS);
                }
            };
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
                                                                           final LocationSettingsRequest request) {
            return new PendingResult<LocationSettingsResult>() {
                @Override
                protected LocationSettingsResult calculate() {
                    return new LocationSettingsResult(checkSettings(client.getContext(), request));
                }
            };
        }
    };

    private LocationServices() {
    }

    /**
     * High accuracy needs the GPS provider, any other priority the network provider. A provider the
     * device lacks can't be switched on; one switched off can, from the location settings screen.
     */
    private static Status checkSettings(Context context, LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> existing = locationManager.getAllProviders();
        boolean resolutionRequired = false;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            String provider = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!existing.contains(provider)) {
                return new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                        "no " + provider + " location provider", null);
            }
            if (!locationManager.isProviderEnabled(provider)) {
                resolutionRequired = true;
            }
        }
        if (!resolutionRequired) {
            return new Status(LocationSettingsStatusCodes.SUCCESS);
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "location settings off", resolution);
    }
}
