/*
 * Contract for location work: activity-driven permission and settings checks, a one-shot fix, a
 * last-known position, country codes from a geocoder or from the SIM, and releasing the Play
 * services client.
 */
package com.torsarix.wifiapp.interactor.checklocation;

import android.app.Activity;
import android.location.Location;

public interface CheckLocationInteractor {
    void requestLocationPermission(Activity activity, CheckLocationInteractorImp.LocationPermissionResult locationPermissionResult);

    void getLocation(CheckLocationInteractorImp.LocationResult locationResult);

    Location getSynchronousLocation();

    boolean isFineLocationAvailable();

    String getLocalizedCountryCode(Location location);

    String getUserSimCountryCode();

    void disconnectGoogleApiClient();
}
