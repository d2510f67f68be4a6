/*
 * Checks and requests Android runtime permissions. Checks go through ContextCompat against the
 * application context and return at once. Requests go through Dexter, which answers later through
 * a listener. That answer is relayed to the caller's Callback as onGranted or onDenied, with the
 * permission name. someLocationGranted is built on the check method, so one call performs and logs
 * one or two checks.
 */
package com.torsarix.wifiapp.model.manager.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.torsarix.wifiapp.util.FonLogger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import javax.inject.Inject;

public class PermissionsManagerImpl implements PermissionsManager {
    private static final String LOG_TAG = "PERMISSIONS";
    private Application application;

    @Inject
    public PermissionsManagerImpl(Application application) {
        this.application = application;
    }

    @Override
    public boolean checkPermissionGranted(String permission) {
        FonLogger.i(LOG_TAG, "checkPermissionGranted: " + permission);
        // Uses the application context, so the check works without an Activity and reflects the
        // app-wide grant state.
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, final Callback callback, String permission) {
        FonLogger.i(LOG_TAG, "requestPermission: " + permission);
        // A null permission makes the call do nothing, so the callback is never invoked in that
        // case.
        if (permission != null) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    callback.onGranted(response.getPermissionName());
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    callback.onDenied(response.getPermissionName());
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    // No rationale is shown; the request simply goes on
                    token.continuePermissionRequest();
                }
            }, permission);
        }
    }

    @Override
    public boolean someLocationGranted() {
        // Coarse is checked first and the OR short-circuits, so fine location is checked only when
        // coarse is not granted; either one is enough.
        return checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);

    }
}
