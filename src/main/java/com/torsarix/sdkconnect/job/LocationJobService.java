/*
 * Job that gets the device location and uses it to load nearby WPA hotspots into the SDK's QoE
 * managed-network list. onStartJob runs at most once every two seconds per service instance. When
 * both location permissions are granted, it uses the network provider's last known location; if
 * that is missing, it requests fused updates, and the callback takes the first fix and finishes
 * the job. provisionLocation does the work on a new thread: it has the WpaManager provision the
 * location and, on success, turns the hotspots in a small box around the fix into managed
 * networks. The fused client, the job and the callback are instance state shared by onStartJob,
 * the callback and onDestroy.
 */
package com.torsarix.sdkconnect.job;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.wpasdk.manager.WpaManager;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.GeoTools;
import com.torsarix.wpasdk.util.LatLngBounds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LocationJobService extends JobService {

    private final static String logTag = "LOCATION-JOB";
    private final static Class logClass = LocationJobService.class;
    /**
     * Debounce window: a start within 2000 ms of the last accepted one is ignored.
     */
    private static final long minIntervalMillis = 2000;
    /**
     * Created on each accepted start that passes the permission check; onDestroy checks for null
     * because a skipped start never sets it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Time of the last accepted start for this instance; the initial 0 lets the first call
     * through.
     */
    private long lastStartMillis = 0;
    /**
     * Kept so the location callback, which runs later, can call jobFinished for the job that made
     * the request.
     */
    private JobParameters job;

    @Override
    public boolean onStartJob(final JobParameters job) {
        FonLog.printDebug(logClass, logTag, "Processing location job service");
        this.job = job;
        // Becomes true only when a fused request is made, which tells the dispatcher the job is
        // still running.
        boolean waitingForLocation = false;
        // Example: with lastStartMillis at 10000, a start at 11500 gives 9500, which is not above
        // 10000, so it is skipped; a start at 12001 gives 10001 and runs.
        if ((System.currentTimeMillis() - minIntervalMillis) > lastStartMillis) {
            // Set before the permission checks, so a start that then fails them still opens a new
            // two-second window.
            lastStartMillis = System.currentTimeMillis();
            // Both coarse and fine permission are required; if either is missing, no location work
            // happens and the job returns false.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                final LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                // A new client is made on each accepted start; the field keeps only the latest,
                // and that is the one onDestroy uses to remove updates.
                fusedLocationClient = new FusedLocationProviderClient(getApplicationContext());
                // When getSystemService returns null, no location work is done and the job returns
                // false.
                if (locationManager != null) {
                    // Only the network provider's cached fix is read, and it is used whatever its
                    // age.
                    final Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        FonLog.printDebug(logClass, logTag, "Getting LastKnownLocation");
                        // Provisioning runs on its own thread, so this path returns false at once,
                        // before any hotspots load.
                        provisionLocation(location);
                    } else {
                        FonLog.printDebug(logClass, logTag, "Last LastKnownLocation->location is NULL");
                        // The callback later provisions the first fix it receives and calls
                        // jobFinished.
                        requestFusedLocation();
                        waitingForLocation = true;
                    }
                } else
                    FonLog.printDebug(logClass, logTag, "Location permission is not granted!");
            } else
                FonLog.printDebug(logClass, logTag, "Location permission is not granted! Cannot obtain lastKnowLocation");
        } else
            FonLog.printDebug(logClass, logTag, "Ignoring location job service");

        // While a fused update is awaited the job stays running; the callback finishes it. The
        // provisioning thread may still run afterwards.
        return waitingForLocation;
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        // Returning true asks the dispatcher to retry a stopped job; pending fused updates are
        // removed only in onDestroy.
        FonLog.printDebug(logClass, logTag, "Stopping location job service");
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the callback so fused updates do not keep arriving after the service is gone.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    private void requestFusedLocation() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            fusedLocationClient.requestLocationUpdates(new LocationRequest(), locationCallback, null);
        else
            FonLog.printDebug(logClass, logTag, "Location permission is not granted! Cannot obtain requestFusedLocation");
    }

    /**
     * Held in a field so the same instance reaches both requestLocationUpdates and
     * removeLocationUpdates, which match the callback by reference.
     */
    LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(final LocationResult locationResult) {
            if (locationResult != null) {
                // Only the first location in the result is used.
                Location location = locationResult.getLocations().get(0);
                if (location != null) {
                    FonLog.printDebug(logClass, logTag, "Getting lastFusedLocation");
                    // Updates are removed before provisioning, so later fixes do not start another
                    // provision or another jobFinished for the same job.
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    provisionLocation(location);
                    // false marks the job as done, with no reschedule.
                    jobFinished(job, false);
                } else
                    FonLog.printDebug(logClass, logTag, "Last lastFusedLocation->location is NULL");
            } else
                FonLog.printDebug(logClass, logTag, "Last lastFusedLocation->locationResult is NULL");
        }
    };

    /**
     * Each call starts a new thread so the job callbacks return at once; nothing waits for or
     * joins that thread.
     */
    private void provisionLocation(final Location location) {
        Thread provisionRunnable = new Thread(new Runnable() {

            @Override
            public void run() {

                if (location != null) {
                    final String text = DateFormat.getInstance().format(location.getTime());
                    // The formatted date only feeds the debug log below.
                    DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS", Locale.getDefault());
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(location.getTime());
                    String date = formatDate.format(cal.getTime());
                    FonLog.printDebug(logClass, logTag, "Provision location. Latitude = " + location.getLatitude() + " : Longitude = " + location.getLongitude() + " : Time = " + date);

                    // If the SDK instance or its WpaManager is null, the location is dropped
                    // without a log entry.
                    if (FonSdkConnectApiImpl.getInstance() != null && FonSdkConnectApiImpl.getInstance().getWpaManager() != null) {
                        FonSdkConnectApiImpl.getInstance().getWpaManager().provisionLocation(location, new WpaManager.LoadHotspotsCallback() {
                            @Override
                            public void success() {
                                FonLog.printDebug(logClass, logTag, "provisionLocation Success");
                                // Builds bounds around the fix with the 0.002 argument passed to
                                // GeoTools, then asks the WpaManager for hotspots between the
                                // northeast and southwest corners.
                                LatLngBounds latLngBounds = GeoTools.getLatLngBounds(location, 0.002d);
                                List<Hotspot> hotspots = FonSdkConnectApiImpl.getInstance().getWpaManager().filterHotspotsByLocation(latLngBounds.northeast, latLngBounds.southwest);
                                // A null hotspot list leaves setQoeManagedNetworks uncalled; an
                                // empty list is still passed on as an empty managed-network list.
                                if (hotspots != null) {
                                    List<ManagedNetwork> managedNetworks = new ArrayList<>();
                                    for (Hotspot hotspot : hotspots) {
                                        // Each hotspot becomes one ManagedNetwork built from its
                                        // SSID and BSSID, in list order, with duplicates kept.
                                        managedNetworks.add(new ManagedNetwork(hotspot.getSsid(), hotspot.getBssid()));
                                    }
                                    FonLog.printDebug(logClass, logTag, "Qoe wpa managed networks: " + hotspots.size());
                                    FonSdkConnectApiImpl.getInstance().getFonSdkApi().setQoeManagedNetworks(managedNetworks);
                                }
                            }

                            @Override
                            public void error(final Exception e) {
                                // Errors are only logged; nothing retries the provisioning.
                                FonLog.printError(logClass, logTag, "provisionLocation Error", e);
                            }
                        });
                    }
                } else
                    FonLog.printDebug(logClass, logTag, "Cannot provision a NULL location");
            }
        });
        provisionRunnable.start();
    }

}
