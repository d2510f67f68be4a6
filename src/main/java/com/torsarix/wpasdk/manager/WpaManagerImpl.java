/*
 * Implements WpaManager by forwarding each call to one of three collaborators. Hotspot lookups,
 * filtering, connection status and table clearing go to HotspotsManager, geohash reads go to
 * GeoHashManager, and saved-profile reads and writes go to WpaConfiguredPreferencesManager. A
 * static running flag, set by start and cleared by stop, gates most hotspot and geohash reads:
 * while it is false they return null and updateHotspots does nothing. Profile methods, clean, the
 * connection-status calls and filterHotspotsByLocation ignore the flag.
 */
package com.torsarix.wpasdk.manager;

import android.location.Location;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.hotspot.GeoHashManager;
import com.torsarix.wpasdk.hotspot.HotspotsManager;
import com.torsarix.wpasdk.hotspot.rest.ConnectService;
import com.torsarix.wpasdk.model.GeoHash;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.LatLng;

import java.util.List;
import java.util.Set;

public class WpaManagerImpl implements WpaManager {

    private static final Class LOG_CLASS = WpaManagerImpl.class;
    private static final String LOG_TAG = "WPA_MANAGER";

    //SDK stuff
    private static boolean isRunning = false;

    //Hotspots stuff
    private HotspotsManager hotspotsManager;
    private GeoHashManager geoHashManager;
    private ConnectService connectService;
    private double ssidRadiusLatLng;

    //Profile stuff
    private WpaConfiguredPreferencesManager wpaConfiguredPreferencesManager;

    /**
     * Constructor.
     *
     * @param hotspotsManager                  The hotspots manager.
     * @param geoHashManager                   The geoHashes manager.
     * @param connectService                   The connectService manager.
     * @param wpaConfiguredPreferencesManager  The shared preferences wpa manager.
     * @param ssidRadiusLatLng                 The ssid radius.
     */
    public WpaManagerImpl(HotspotsManager hotspotsManager, GeoHashManager geoHashManager, ConnectService connectService, WpaConfiguredPreferencesManager wpaConfiguredPreferencesManager, double ssidRadiusLatLng) {
        this.hotspotsManager = hotspotsManager;
        this.geoHashManager = geoHashManager;
        this.connectService = connectService;
        this.wpaConfiguredPreferencesManager = wpaConfiguredPreferencesManager;
        this.ssidRadiusLatLng = ssidRadiusLatLng;
    }

    /**
     * Only writer of isRunning; start and stop call it just when the value actually changes.
     */
    private static void setRunningStatus(boolean newRunningStatus) {
        isRunning = newRunningStatus;
    }

    /** Inherited method. */
    @Override
    public void clean() {
        // Clears the tables whether or not the manager is running; the log line only records the
        // current state.
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "clean() - isRunning: " + isRunning);
        this.hotspotsManager.clearTables();
    }

    /** Inherited method. */
    @Override
    public void connectedToHotspot(String ssid) {
        this.hotspotsManager.setConnectedToHotspot(ssid);
    }

    /** Inherited method. */
    @Override
    public boolean deleteConfiguredHotspots() {
        // Profile storage is read and written whether or not the manager is running.
        return this.wpaConfiguredPreferencesManager.deleteConfiguredHotspots();
    }

    /** Inherited method. */
    @Override
    public boolean deleteHotspotProfile(String ssid) {
        // Removes every saved hotspot with this SSID; returns false when none match or when
        // writing the shared preferences fails.
        return this.wpaConfiguredPreferencesManager.deleteConfiguredHotspot(ssid);
    }

    /** Inherited method. */
    @Override
    public void errorConnectingToHotspot(String ssid, String error) {
        this.hotspotsManager.setErrorConnectingToHotspot(ssid, error);
    }

    /** Inherited method. */
    @Override
    public @Nullable List<Hotspot> filterHotspotList(List<AppScanResult> scanResultsList, Location location){
        List<Hotspot> hotspots = null;
        // While stopped, HotspotsManager is skipped and null is returned, which is why the
        // interface marks this Nullable.
        if (isRunning) {
            hotspots = this.hotspotsManager.filterHotspotList(scanResultsList, location);
        }
        return hotspots;
    }

    /** Inherited method. */
    @Override
    public @Nullable List<Hotspot> filterHotspotsByLocation(LatLng latLngNW, LatLng latLngSE) {
        // Unlike getHotspotsFromDataBase, which takes the same two corners, this call is not gated
        // and reaches HotspotsManager even while stopped.
        return this.hotspotsManager.filterHotspotsByLocation(latLngNW, latLngSE);
    }

    /** Inherited method. */
    @Override
    public @Nullable List<GeoHash> getAllGeoHashes() {
        List<GeoHash> geoHashes = null;
        if (isRunning) {
            geoHashes = this.geoHashManager.getAllGeoHashes();
        }
        return geoHashes;
    }

    /** Inherited method. */
    @Override
    public Set<Hotspot> getConfiguredHotspots() {
        // The preferences manager parses a new LinkedHashSet from storage on each call, so the set
        // keeps the order hotspots were saved in, and changing it does not change what is stored.
        return this.wpaConfiguredPreferencesManager.getConfiguredHotspots();
    }

    /** Inherited method. */
    @Override
    public Hotspot getHotspot(String ssid) {
        Hotspot hotspot = null;
        if (isRunning) {
            // Uses the one-argument getHotspot; getKnownHotspot below uses the overload that also
            // takes a password and a location.
            hotspot = this.hotspotsManager.getHotspot(ssid);
        }
        return hotspot;
    }

    /** Inherited method. */
    @Override
    public @Nullable List<Hotspot> getHotspotBySsid(String ssid) {
        List<Hotspot> hotspots = null;
        if (isRunning) {
            hotspots = this.hotspotsManager.getHotspotsBySsid(ssid);
        }
        return hotspots;
    }

    /** Inherited method. */
    @Override
    public @Nullable List<Hotspot> getHotspotsFromDataBase(LatLng latLngNW, LatLng latLngSE) {
        List<Hotspot> hotspots = null;
        if(isRunning){
            hotspots = this.hotspotsManager.getHotspotsFromLocal(latLngNW,latLngSE);
        }
        return hotspots;
    }

    /** Inherited method. */
    @Override
    public Hotspot getKnownHotspot(String ssid, String password, Location location) {
        Hotspot hotspot = null;
        if (isRunning) {
            hotspot = this.hotspotsManager.getHotspot(ssid, password, location);
        }
        return hotspot;
    }

    /** Inherited method. */
    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /** Inherited method. */
    @Override
    public boolean saveConfiguredHotspot(Hotspot profileHotspot) {
        // If a saved hotspot already has the same SSID, nothing is added and false is returned, so
        // a second save with the same SSID does not overwrite the first.
        return this.wpaConfiguredPreferencesManager.saveConfiguredHotspot(profileHotspot);
    }

    /** Inherited method. */
    @Override
    public void start() {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "start() - isRunning: " + isRunning);
        // Calling start twice only logs; the flag is set once.
        if(!isRunning){
            setRunningStatus(true);
        }
    }

    /** Inherited method. */
    @Override
    public void stop() {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "stop() - isRunning: " + isRunning);
        if(isRunning){
            setRunningStatus(false);
        }
    }

    /** Inherited method. */
    @Override
    public void updateHotspots(Location location, LoadHotspotsCallback callback) {
        // While stopped, the callback is never invoked, so a caller waiting on success or error
        // gets neither.
        if (isRunning) {
            this.hotspotsManager.updateHotspots(location, callback);
        }
    }
}
