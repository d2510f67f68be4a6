package com.torsarix.wpasdk.api;

import android.location.Location;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.wpasdk.manager.WpaManager;
import com.torsarix.wpasdk.model.AuthorizationCredential;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.LatLng;

import java.util.List;
import java.util.Set;

/**
 * Wpa interface
 * <ul>
 * <li>{@link #provisionLocation}</li>
 * <li>{@link #filterHotspotsByLocation}</li>
 * <li>{@link #saveConfiguredHotspot}</li>
 * <li>{@link #getConfiguredHotspots} </li>
 * <li>{@link #isKnowNetwork}</li>
 * <li>{@link #getKnowNetwork} </li>
 * <li>{@link #getKnowNetworkBySsid} </li>
 * <li>{@link #connectedToHotspot} </li>
 * <li>{@link #errorConnectingToHotspot} </li>
 * <li>{@link #filterManagedNetwork} </li>
 * <li>{@link #isKnowNetwork} </li>
 * <li>{@link #start} </li>
 * <li>{@link #stop} </li>
 * <li>{@link #reset} </li>
 * <li>{@link #destroy} </li>
 * </ul>
 */

public interface WpaApi {

    /**
     * Default geohash length, copied into every Builder and used by GeoHashManager unless
     * Builder.geoHashLength overrides it. Changing it here changes the default for every caller
     * that does not set the length itself.
     */
    int GEO_HASH_LENGTH = 5;
    /**
     * The product is 86,400,000, the number of milliseconds in 24 hours, the unit GeoHashManager
     * compares it in. The L suffix makes the multiplication long arithmetic. This is the default
     * passed to GeoHashManager unless Builder.geoHashTimeExpiration overrides it.
     */
    long GEO_HASH_TIME_EXPIRATION = 60 * 60 * 24 * 1000L; // 24 hours
    /**
     * Default for Builder.ssidRadiusLatLng, shared by HotspotsManager and WpaManagerImpl. A
     * thousandth of a degree of latitude is roughly 111 m. The same step in longitude covers less
     * ground away from the equator, so the search area is not a true circle.
     */
    double SSID_RADIUS_LAT_LNG = 0.001; // radius in degrees of latitude/longitude

    /**
     * This is the most important function for this wpa library, the app needs to call to this
     * method when it has a valid location of the user. This information is used to filter near
     * hotspots if needed.
     *
     * @param location         The device location
     * @param loadHotspotsCallback callback to get an async response
    */
    void provisionLocation(@NonNull Location location, WpaManager.LoadHotspotsCallback loadHotspotsCallback);

    /**
     * This method filter the hotspot that can be managed
     *
     * @param location      User location
     * @param networksInfo  scan networks
     * @return The managed networks
     */
    List<Hotspot> filterManagedNetwork(Location location, List<AppScanResult> networksInfo);

    /**
     * Filter near hotspots
     *
     * @param upperLeft   Coordinate
     * @param lowerRight  Coordinate
     * @return The hotspots into the area
     */
    List<Hotspot> filterHotspotsByLocation(LatLng upperLeft, LatLng lowerRight);

    /**
     * Save a configured hotspot
     *
     * @param hotspot It is the {@link com.torsarix.wpasdk.model.Hotspot} to save
     * @return true if the hotspots save success false in any other case
     */
    boolean saveConfiguredHotspot(Hotspot hotspot);

    /**
     * Get the configured hotspots
     *
     * @return the configured hotspot now
     */
    Set<Hotspot> getConfiguredHotspots();

    /**
     * This method cleans the stored hotspots and deletes the configured hotspots
     */
    void reset();

    /**
     * This method does the validation of presence and location of known hotspots
     *
     * @param location  User location
     * @param networkBssid   Network to be verify
     * @param ssid      Network to be verify
     * @return true if exist the network false in all other case
     */
    boolean isKnowNetwork(Location location, String ssid, String networkBssid);

    /**
     * This method does the validation of presence of known hotspots by id
     *
     * @param id   hotspot id to either search or find the hotspot
     * @return      if the hotspot is set as known
     */
    boolean isKnowNetwork(String id);


    /**
     * This method returns the known hotspot information
     *
     * @param id  The id to search the hotspot data
     * @return    Hotspot {@link Hotspot}
     */
    Hotspot getKnowNetwork(String id);

    /**
     * This method returns the known hotspots information
     *
     * @param ssid    The ssid to search the hotspots data
     * @return        List of hotspot
     */
    List<Hotspot> getKnowNetworkBySsid(String ssid);

    /**
     * This method is used for the app report the connection state to sdk
     *
     * @param id  Hotspot id to either search or find the hotspot
     */
    void connectedToHotspot(String id);

    /**
     * This method is used for the app report the error connection to sdk
     *
     * @param ssid       Network name
     * @param networkId  Network id
     */
    void errorConnectingToHotspot(String ssid, String networkId);

    /**
     * Sets up the oauth token provider and the hotspot services, then starts the manager
     *
     * @param authorizationCredential  credential handed to the hotspots manager
     */
    void start(AuthorizationCredential authorizationCredential);

    /**
     * Stop the process of update hotspots
     *
     */
    void stop();

    /**
     * Releases the builder and the singleton instance
     */
    void destroy();

}
