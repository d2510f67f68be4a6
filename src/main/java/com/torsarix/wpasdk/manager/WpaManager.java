/*
 * Declares the SDK's hotspot facade. start and stop switch a running state. The lookup and filter
 * methods return hotspots from scan results, a map area or an SSID. The profile methods add, read
 * and delete hotspots saved on the device. Methods marked Nullable may return null, and in
 * WpaManagerImpl that happens for the gated reads while the manager is not running.
 */
package com.torsarix.wpasdk.manager;

import android.location.Location;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.wpasdk.model.GeoHash;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.LatLng;

import java.util.List;
import java.util.Set;

public interface WpaManager {

    void clean();

    void connectedToHotspot(String ssid);

    boolean deleteConfiguredHotspots();

    boolean deleteHotspotProfile(String ssid);

    void errorConnectingToHotspot(String ssid, String error);

    @Nullable
    List<Hotspot> filterHotspotList(List<AppScanResult> scanResultsList, Location location);

    @Nullable
    List<Hotspot> filterHotspotsByLocation(LatLng latLngNW, LatLng latLngSE);

    @Nullable
    List<GeoHash> getAllGeoHashes();

    Set<Hotspot> getConfiguredHotspots();

    Hotspot getHotspot(String ssid);

    @Nullable
    List<Hotspot> getHotspotBySsid(String ssid);

    @Nullable
    List<Hotspot> getHotspotsFromDataBase(LatLng latLngNW, LatLng latLngSE);

    Hotspot getKnownHotspot(String ssid, String password, Location location);

    boolean isRunning();

    boolean saveConfiguredHotspot(Hotspot profileHotspot);

    void start();

    void stop();

    void updateHotspots(Location location, LoadHotspotsCallback callback);

    /**
     * Receives the outcome of updateHotspots; WpaManagerImpl passes it straight to HotspotsManager
     * and never calls success or error itself.
     */
    interface LoadHotspotsCallback {

        void error(Exception exception);

        void success();

    }

    interface ValidatePasswordCallback {

        void error(Exception exception);

        void success();

    }

}
