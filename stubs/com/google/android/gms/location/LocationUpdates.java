// Stand-in for Google Play services (not usable under Robolectric): hands a fused location request on to Android's LocationManager (GPS and network for high accuracy, else network) and stops after the request's number of fixes.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class LocationUpdates {

    interface Receiver {
        void onLocation(Location location);
    }

    /**
     * One request per listener or callback, as Play services keep them: a new request for the same
     * key replaces the old one, and any client can remove it.
     */
    private static final Map<Object, LocationUpdates> requests = new IdentityHashMap<>();

    private final LocationManager locationManager;
    private final List<android.location.LocationListener> listeners = new ArrayList<>();
    private final Object key;
    private int remaining;

    private LocationUpdates(Context context, Object key, int numUpdates) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.key = key;
        this.remaining = numUpdates;
    }

    static synchronized void request(Context context, LocationRequest request, Object key,
                                     final Receiver receiver, Looper looper) {
        remove(key);
        LocationUpdates updates = new LocationUpdates(context, key, request.getNumUpdates());
        requests.put(key, updates);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        List<String> existing = updates.locationManager.getAllProviders();
        for (String provider : providers) {
            if (existing.contains(provider)) {
                android.location.LocationListener listener = updates.newListener(receiver);
                updates.listeners.add(listener);
                updates.locationManager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
            }
        }
    }

    static synchronized void remove(Object key) {
        LocationUpdates updates = requests.remove(key);
        if (updates != null) {
            updates.stop();
        }
    }

    private void stop() {
        for (android.location.LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    private android.location.LocationListener newListener(final Receiver receiver) {
        return new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (LocationUpdates.class) {
                    if (requests.get(key) != LocationUpdates.this || remaining <= 0) {
                        return;
                    }
                    remaining--;
                    if (remaining == 0) {
                        remove(key);
                    }
                }
                receiver.onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }
}
