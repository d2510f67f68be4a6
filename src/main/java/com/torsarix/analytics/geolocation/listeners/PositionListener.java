/*
 * Singleton LocationListener that registers once with the passive provider and keeps the newest
 * fix. Every getInstance call retries registration until it succeeds, so a permission granted
 * later takes effect on the next call. Updates arrive on the main looper, while readers can be on
 * other threads.
 */
package com.torsarix.analytics.geolocation.listeners;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.torsarix.analytics.FonLog;
import com.torsarix.analytics.common.utils.PermissionUtil;

/**
 * Keeps the last position the device knows, listening passively (no provider is started for it).
 */
public class PositionListener implements LocationListener {

    private static final String TAG = "POSITION_LISTENER";

    private static PositionListener instance;

    private Location lastLocation;
    /**
     * Becomes true only after requestLocationUpdates succeeds and is never reset, so registration
     * happens at most once.
     */
    private boolean listening = false;

    private PositionListener() {
    }

    /**
     * Starts listening once a location permission is granted.
     */
    public static synchronized PositionListener getInstance(Context context) {
        if (instance == null) {
            instance = new PositionListener();
        }
        instance.startListening(context.getApplicationContext());
        return instance;
    }

    private void startListening(Context context) {
        if (listening || !PermissionUtil.someLocationGranted(context)) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                // Seeds the fix so that a value can exist before the first update; it may be null.
                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                // Passive updates with a 0 ms interval and 0 m distance deliver every fix that
                // other requesters produce, without starting a provider. The main looper means no
                // looper thread of its own is needed.
                locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, this, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException e) {
                FonLog.e(TAG, "startListening", e);
            }
        }
    }

    /**
     * Null while no position is known.
     */
    public synchronized Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        lastLocation = location;
    }

    /**
     * Status and provider changes are ignored, and a disabled provider leaves the last fix in
     * place.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
