// Stand-in for Google Play services (not usable under Robolectric): fused locations come from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A null looper delivers through the calling thread's looper.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationUpdates.request(context, request, callback, new LocationUpdates.Receiver() {
            @Override
            public void onLocation(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }, looper);
        return completed();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationUpdates.remove(callback);
        return completed();
    }

    /**
     * This stub returns a Task that has already succeeded with null, unlike Play services, whose
     * Task completes later and may fail.
     */
    private static Task<Void> completed() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
