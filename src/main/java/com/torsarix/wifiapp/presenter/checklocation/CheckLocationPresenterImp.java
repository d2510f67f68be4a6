/*
 * Drives a location check that ends in navigation. It starts a loading animation and confirms fine
 * location is available. It then fetches a device location through the interactor, resolves it to
 * a country code, and moves on with that code or to an error screen. The resolved code is cached
 * in a field, so a later checkLocation call navigates at once without another lookup.
 * requestLocation asks for the permission first and then runs the same lookup, while onPause
 * disconnects the interactor's Google API client.
 */
package com.torsarix.wifiapp.presenter.checklocation;

import android.location.Location;

import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationView;

import javax.inject.Inject;

public class CheckLocationPresenterImp implements CheckLocationPresenter {

    /**
     * Country code cached after a lookup. It stays null until then and nothing here resets it
     * except a new lookup.
     */
    private String localizedCountryCode;

    private CheckLocationInteractor checkLocationInteractor;

    private CheckLocationView checkLocationView;

    @Inject
    public CheckLocationPresenterImp(CheckLocationInteractor checkLocationInteractor, CheckLocationView checkLocationView) {
        this.checkLocationInteractor = checkLocationInteractor;
        this.checkLocationView = checkLocationView;
    }

    @Override
    public void checkLocation() {
        checkLocationView.startAnimationLoading();

        // Without fine location only the animation stops. No lookup runs and no error screen
        // appears, so asking for the permission is left to requestLocation.
        if (checkLocationInteractor.isFineLocationAvailable()) {

            if (localizedCountryCode != null) {
                checkLocationView.navigatePassBuyListActivity(localizedCountryCode);
            } else {
                // The lookup is asynchronous. Its success callback re-enters checkLocation once a
                // code is cached, which then takes the navigate branch above.
                getLocationAndLocalizedCountry();
            }

        } else {
            checkLocationView.stopAnimationLoading();
        }

    }

    /**
     * Fetches a location and resolves it to a country code. Every outcome ends in a navigation,
     * either through checkLocation or straight to the error screen.
     */
    private void getLocationAndLocalizedCountry() {
        checkLocationInteractor.getLocation(new CheckLocationInteractorImp.LocationResult() {
            @Override
            public void onSuccess(Location location) {
                FonLogger.i("CheckLocationPresenterImp", "getLocation SUCCESS");

                // Overwrites the cache on every success, so a null result from the interactor also
                // discards any earlier code.
                localizedCountryCode = checkLocationInteractor.getLocalizedCountryCode(location);
                // Re-entering checkLocation re-checks fine location before navigating. If the
                // lookup returned null, the error screen is shown instead.
                if (localizedCountryCode == null) {
                    checkLocationView.navigateLocalizedCountryError();
                } else {
                    checkLocation();
                }
            }

            @Override
            public void onError(Error error) {
                FonLogger.i("CheckLocationPresenterImp", "getLocation ERROR: " + error);

                // A failed location fetch shows the same error screen as a failed country lookup.
                checkLocationView.navigateLocalizedCountryError();
            }
        });
    }

    @Override
    public void requestLocation() {

        // The interactor needs the view's activity to show the permission request, and the answer
        // arrives through this callback.
        checkLocationInteractor.requestLocationPermission(checkLocationView.getActivity(), new CheckLocationInteractorImp.LocationPermissionResult() {
            @Override
            public void onGranted() {
                FonLogger.i("CheckLocationPresenterImp", "requestLocationPermission: GRANTED");

                // The lookup runs directly rather than through checkLocation, so the loading
                // animation starts only when the success callback re-enters checkLocation.
                getLocationAndLocalizedCountry();
            }

            @Override
            public void onError(Error error) {
                FonLogger.i("CheckLocationPresenterImp", "requestLocationPermission: " + error);

                // A refused or failed permission request is treated the same as a failed location
                // lookup.
                checkLocationView.navigateLocalizedCountryError();
            }
        });
    }

    @Override
    public void onPause() {
        // Releases the interactor's Google API client connection whenever the screen pauses.
        checkLocationInteractor.disconnectGoogleApiClient();
    }

}
