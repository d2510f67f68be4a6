/*
 * Wraps a WpaApiImpl built from the constructor's settings and exposes it as a WpaApi, adding a
 * recurring location job tied to start and stop. start schedules LocationJobService under a fixed
 * tag and then starts the API. stop stops the API and then cancels that job, and reset runs stop
 * before resetting. Most methods check wpaApi for null and fall back to false, null or a new empty
 * collection.
 */
package com.torsarix.sdkconnect.manager;

import android.app.Application;
import android.location.Location;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.sdkconnect.job.LocationJobService;
import com.torsarix.wpasdk.api.WpaApi;
import com.torsarix.wpasdk.api.WpaApiImpl;
import com.torsarix.wpasdk.model.AuthorizationCredential;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WpaManager implements WpaApi {

    private static final String LAST_LOCATION_JOB_TAG = "LAST_LOCATION_JOB";
    /**
     * Upper end, in seconds, of the execution window that JobServiceManager.startJob gives the
     * location job.
     */
    private static final int JOB_INTERVAL_SECONDS = 20;

    private WpaApi wpaApi;
    private JobServiceManager jobServiceManager;

    public WpaManager (JobServiceManager jobServiceManager, Application application, String fonCheckInternetDataUrl, String apiKey, String clientId, String clientSecret, String username, String password, String oAuthBaseUrl, String wpaApiBaseUrl){
        this.jobServiceManager = jobServiceManager;
        // wpaApi is private and assigned only here, so every null check below tests the value set
        // by this constructor.
        this.wpaApi = new WpaApiImpl.Builder(application, fonCheckInternetDataUrl, apiKey, clientId, clientSecret, username, password, oAuthBaseUrl, wpaApiBaseUrl).build();
    }

    @Override
    public void start(AuthorizationCredential authorizationCredential) {
        if(wpaApi != null){
            // The job is scheduled before the API starts. Because JobServiceManager replaces a job
            // with the same tag, repeated starts keep a single location job.
            jobServiceManager.startJob(LocationJobService.class, LAST_LOCATION_JOB_TAG, JOB_INTERVAL_SECONDS);
            wpaApi.start(authorizationCredential);
        }
    }

    @Override
    public void provisionLocation(@NonNull Location location, com.torsarix.wpasdk.manager.WpaManager.LoadHotspotsCallback callback) {
        if(wpaApi != null) {
            wpaApi.provisionLocation(location, callback);
        }
    }

    @Override
    public boolean isKnowNetwork(Location location, String ssid, String bssid) {
        // With no API present this returns false, the same answer as for an unknown network.
        return wpaApi != null ? wpaApi.isKnowNetwork(location, ssid, bssid) : false;
    }

    @Override
    public List<Hotspot> getKnowNetworkBySsid(String ssidName) {
        // A new empty list is returned on each call when there is no API.
        return wpaApi != null ? wpaApi.getKnowNetworkBySsid(ssidName) : new ArrayList<Hotspot>();
    }

    @Override
    public boolean isKnowNetwork(String bssid) {
        return wpaApi != null ? wpaApi.isKnowNetwork(bssid) : false;
    }

    @Override
    public Hotspot getKnowNetwork(String bssid) {
        // Returns null when there is no API, so callers must check the result for null.
        return wpaApi != null? wpaApi.getKnowNetwork(bssid) : null;
    }

    @Override
    public List<Hotspot> filterManagedNetwork(Location location, List<AppScanResult> networkNearbyList) {
        return wpaApi != null? wpaApi.filterManagedNetwork(location, networkNearbyList) : new ArrayList<Hotspot>();
    }

    @Override
    public List<Hotspot> filterHotspotsByLocation(LatLng latLngNE, LatLng latLngSW) {
        return wpaApi != null? wpaApi.filterHotspotsByLocation(latLngNE, latLngSW) : new ArrayList<Hotspot>();
    }

    @Override
    public boolean saveConfiguredHotspot(Hotspot configuredHotspot) {
        return wpaApi != null? wpaApi.saveConfiguredHotspot(configuredHotspot) : false;
    }

    @Override
    public Set<Hotspot> getConfiguredHotspots() {
        return wpaApi != null? wpaApi.getConfiguredHotspots() : new HashSet<Hotspot>();
    }

    @Override
    public void connectedToHotspot(String externalId) {
        if(wpaApi != null){
            wpaApi.connectedToHotspot(externalId);
        }
    }

    @Override
    public void errorConnectingToHotspot(String externalId, String password) {
        wpaApi.errorConnectingToHotspot(externalId, password);
    }

    @Override
    public void stop() {
        if(wpaApi != null){
            // The API is stopped before the job is cancelled, the reverse of the order used in
            // start.
            wpaApi.stop();
            jobServiceManager.stopJob(LAST_LOCATION_JOB_TAG);
        }
    }

    @Override
    public void reset() {
        if(wpaApi != null){
            // Calls this class's stop, not wpaApi.stop directly, so the location job is cancelled
            // too before wpaApi.reset runs.
            stop();
            wpaApi.reset();
        }
    }

    @Override
    public void destroy() {
        if(wpaApi != null){
            // destroy does not cancel the location job; only stop and reset do.
            wpaApi.destroy();
        }
    }
}
