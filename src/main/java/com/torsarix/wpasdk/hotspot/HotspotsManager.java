/*
 * Serves hotspot records from a local database, keeping only the types the stored authorization
 * credential allows and decrypting WPA passwords before returning them. It also refreshes that
 * database from the remote service one geohash cell at a time. updateHotspots asks the geohash
 * manager whether the location's cell needs refreshing, fetches only changes since the cell's
 * stored time, writes them, records a new time and then trims the table. Every read path except
 * filterHotspotsByLocation passes its rows through filterAuthorizedHotspot, which wipes the tables
 * and returns null if any password fails to decrypt.
 */
package com.torsarix.wpasdk.hotspot;

import android.location.Location;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.hotspot.rest.ConnectService;
import com.torsarix.wpasdk.manager.EncryptionManager;
import com.torsarix.wpasdk.manager.WpaManager;
import com.torsarix.wpasdk.model.AuthorizationCredential;
import com.torsarix.wpasdk.model.GeoHash;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.GeoTools;
import com.torsarix.wpasdk.util.LatLng;
import com.torsarix.wpasdk.util.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class HotspotsManager {

    private static final String LOG_TAG = "HOTSPOTS_MANAGER";
    private static final Class LOG_CLASS = HotspotsManager.class;

    /**
     * Cap on stored hotspot rows; purgeDatabase removes whole geohash cells until the count is at
     * or below this, so the count can end below 3000 by up to one cell's worth.
     */
    private static final long MAX_HOTSPOTS_IN_DATABASE = 3000L;

    private ConnectService connectService;
    private DatabaseHelper databaseHelper;
    private GeoHashManager geoHashManager;
    private EncryptionManager encryptionManager;
    /**
     * Passed to GeoTools.getLatLngBounds to build the box around a location within which a BSSID
     * or SSID match is accepted.
     */
    private double ssidRadiusLatLng;
    /**
     * Decides which hotspot types the read methods return and whether server updates run at all;
     * its username is sent when reporting a connection.
     */
    private AuthorizationCredential authorizationCredential;

    public HotspotsManager(ConnectService connectService,
                           DatabaseHelper databaseHelper,
                           GeoHashManager geoHashManager,
                           EncryptionManager encryptionManager,
                           double ssidRadiusLatLng,
                           AuthorizationCredential authorizationCredential) {

        this.connectService = connectService;
        this.databaseHelper = databaseHelper;
        this.geoHashManager = geoHashManager;
        this.encryptionManager = encryptionManager;
        this.ssidRadiusLatLng = ssidRadiusLatLng;
        this.authorizationCredential = authorizationCredential;
    }

    /**
     * Wraps the single hotspot in a one-element list so it goes through the same credential check
     * and decryption as lists; returns null when the input is null, its type is not allowed, or
     * decryption fails.
     */
    private Hotspot filterAuthorizedHotspot(Hotspot hotspot) {

        Hotspot hotspotFiltered = null;

        if (hotspot != null) {
            List<Hotspot> hotspots = new ArrayList<>();
            hotspots.add(hotspot);

            hotspots = filterAuthorizedHotspot(hotspots);
            if (hotspots != null && (!hotspots.isEmpty())) {
                hotspotFiltered = hotspots.get(0);
            }
        }

        return hotspotFiltered;
    }

    /**
     * Returns a new list holding the hotspot types the credential allows, WPA passwords decrypted,
     * and null for null input or after a decryption failure.
     */
    @Nullable
    private List<Hotspot> filterAuthorizedHotspot(List<Hotspot> hotspots) {

        // Kept only so that a null input is returned as null; non-null input is replaced by a
        // fresh list, and the caller's list itself is not changed.
        List<Hotspot> hotspotsResponse = hotspots;

        // get credential
        boolean isWpaEnabled = authorizationCredential.isWpaHotspotsEnabled();
        boolean isOpenEnabled = authorizationCredential.isOpenHotspotsEnabled();

        if (hotspots != null) {
            hotspotsResponse = new ArrayList<>();

            for (Hotspot hotspot : hotspots) {
                // A hotspot counts as open when its security text contains "open" in any case, for
                // example "OPEN" or "Open"; every other value takes the password branch.
                if (hotspot.getSecurity().toLowerCase().contains("open")) {
                    if (isOpenEnabled)
                        hotspotsResponse.add(hotspot);
                } else {
                    if (isWpaEnabled) {

                        try {
                            String passwordDecripted = encryptionManager.decryptString(hotspot.getPassword());
                            // Decrypts in place on the Hotspot object, so any other holder of this
                            // same object now sees the plain password.
                            hotspot.setPassword(passwordDecripted);
                        } catch (AesException | ShaException e) {
                            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Password decryption error " + e.getMessage(), e, true);
                            // One failure clears the whole database and drops the entire result,
                            // including hotspots already accepted earlier in the loop, so callers
                            // get null rather than a partial list.
                            clearTables();
                            hotspotsResponse = null;
                            break;
                        }

                        hotspotsResponse.add(hotspot);
                    }
                }
            }
        }

        return hotspotsResponse;
    }

    /**
     * Recounts after every removal because one call deletes an unknown number of hotspots along
     * with the oldest geohash. For example, with 3400 rows and 300 in the oldest cell, one pass
     * leaves 3100 and a second pass runs.
     */
    private void purgeDatabase() {
        long numHotspots = databaseHelper.getHotspotsCount();

        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Database hotspots count: " + numHotspots);

        while (numHotspots > MAX_HOTSPOTS_IN_DATABASE) {
            databaseHelper.removeOldestGeoHashAndHotspots();

            numHotspots = databaseHelper.getHotspotsCount();

            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Database hotspots count: " + numHotspots);
        }
    }

    public void clearTables() {
        databaseHelper.clearTables();
    }

    /**
     * For each scan result, looks up a stored hotspot by BSSID or SSID inside a box around the
     * last location and keeps the authorized matches. Results with no match, a disallowed type or
     * a failed decryption are skipped, and a null scan list gives an empty list.
     */
    public List<Hotspot> filterHotspotList(List<AppScanResult> listConfigurationWifi, Location mLastLocation) {

        List<Hotspot> hotspots = new ArrayList<>();

        if (listConfigurationWifi != null) {
            // Built once per call, since every scan result is matched against the same location.
            LatLngBounds latLngBounds = GeoTools.getLatLngBounds(mLastLocation, ssidRadiusLatLng);

            for (AppScanResult appScanResult : listConfigurationWifi) {
                Hotspot hotspot = filterAuthorizedHotspot(databaseHelper.getHotspotByBssidOrSsidAndLocation(
                        appScanResult.BSSID, appScanResult.SSID, latLngBounds));

                if (hotspot != null) {
                    hotspots.add(hotspot);
                    FonLog.printDebug(LOG_CLASS, "FILTER_LIST", "Hotspot match: " + hotspot);
                }
            }
        }

        return hotspots;
    }

    /**
     * Returns the database rows as they are, without the credential filter or password decryption
     * that the other getters apply.
     */
    @Nullable
    public List<Hotspot> filterHotspotsByLocation(LatLng southwest, LatLng northeast) {
        List<Hotspot> hotspots = databaseHelper.getHotspotsByLocation(southwest, northeast);

        return hotspots;
    }


    /**
     * Null when any stored password fails to decrypt, after the tables have been cleared.
     */
    public List<Hotspot> getAllHotspots() {
        List<Hotspot> hotspots = databaseHelper.getAllHotspots();
        hotspots = filterAuthorizedHotspot(hotspots);
        return hotspots;
    }

    /**
     * Looks up by BSSID alone, with no location bound; null when the hotspot is absent, not
     * allowed or cannot be decrypted.
     */
    public Hotspot getHotspot(String bssid) {
        Hotspot hotspot = databaseHelper.getHotspotByBssid(bssid);
        hotspot = filterAuthorizedHotspot(hotspot);
        return hotspot;
    }

    /**
     * Same lookup that filterHotspotList runs for each scan result: BSSID or SSID inside a box of
     * ssidRadiusLatLng around the location.
     */
    public Hotspot getHotspot(String bssid, String ssid, Location location) {
        LatLngBounds latLngBounds = GeoTools.getLatLngBounds(location, ssidRadiusLatLng);
        Hotspot hotspot = databaseHelper.getHotspotByBssidOrSsidAndLocation(bssid, ssid, latLngBounds);
        hotspot = filterAuthorizedHotspot(hotspot);
        return hotspot;
    }

    public List<Hotspot> getHotspotsBySsid(String ssid) {
        List<Hotspot> hotspots = databaseHelper.getHotspotBySsids(ssid);
        hotspots = filterAuthorizedHotspot(hotspots);
        return hotspots;
    }

    public List<Hotspot> getHotspotsFromLocal(LatLng southwest, LatLng northeast) {
        List<Hotspot> hotspots = databaseHelper.readHotspots(southwest, northeast);
        hotspots = filterAuthorizedHotspot(hotspots);
        return hotspots;
    }

    /**
     * The request runs synchronously on the calling thread through ConnectService, and failures
     * are only logged there.
     */
    public void setConnectedToHotspot(String bssid) {
        connectService.setConnectedToHotspot(bssid, authorizationCredential.getUsername());
    }

    /**
     * Reports the password that failed; the server's reply is only logged and nothing is returned.
     */
    public void setErrorConnectingToHotspot(String bssid, String password) {
        connectService.setErrorConnectingToHotspot(bssid, password);
    }

    /**
     * Reports through the callback rather than a return value. It calls error when the credential
     * allows neither type or the download returns null, and success otherwise, including when the
     * cell needs no update. The request and the database writes run on the calling thread.
     */
    public void updateHotspots(Location location, WpaManager.LoadHotspotsCallback loadHotspotsCallback) {

        if (!authorizationCredential.isOpenHotspotsEnabled() && !authorizationCredential.isWpaHotspotsEnabled()) {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "getHotspots (from server) is not authorized for this user");
            if (loadHotspotsCallback != null) {
                // The NullPointerException is created only to carry the message; nothing here
                // threw it.
                loadHotspotsCallback.error(new NullPointerException("getHotspots (from server) is not authorized for this user"));
            }

        } else {

            if (geoHashManager.isNecessaryToUpdate(location)) {

                long timeMillisOperation = System.currentTimeMillis();

                String geoHash = geoHashManager.getGeoHashIdInLocation(location);
                GeoHash databaseGeoHash = databaseHelper.getGeoHashByGeoHashId(geoHash);
                // A value of 0 means this cell has never been synced. ConnectService then leaves
                // out the "from" parameter, so the server sends the full cell instead of only
                // changes.
                long changesFrom = 0;
                if (databaseGeoHash != null) {
                    changesFrom = databaseGeoHash.getTime();
                }

                // Captured before the request, so the stored cell time is not later than the data
                // the server sent; changes made while the request runs are picked up by the next
                // delta.
                long timeNow = System.currentTimeMillis();
                List<Hotspot> hotspots = connectService.getHotspots(geoHash, changesFrom);

                if (hotspots == null) {
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Hotspots downloaded is null");

                    if (loadHotspotsCallback != null) {
                        loadHotspotsCallback.error(new NullPointerException("getHotspots (from server) return null"));
                    }

                    // Returns without touching the database or the stored cell time, so the next
                    // call asks again with the same changesFrom.
                    return;
                } else {
                    FonLog.printDebug(LOG_CLASS, LOG_TAG, "Hotspots downloaded: " + hotspots.size());
                }

                long durationRequest = System.currentTimeMillis() - timeMillisOperation;
                timeMillisOperation = System.currentTimeMillis();

                databaseHelper.writeHotspots(hotspots);
                // Stored after the hotspots are written, so the cell's time only advances once its
                // data is in the database.
                databaseHelper.addGeoHash(new GeoHash(geoHash, timeNow));

                long timeMillisPurge = System.currentTimeMillis();

                // Trims the table back to MAX_HOTSPOTS_IN_DATABASE after every successful
                // download.
                purgeDatabase();

                // Both durations are measured up to the end of the purge
                long durationSaveOnDb = System.currentTimeMillis() - timeMillisOperation;
                long durationPurgeDb = System.currentTimeMillis() - timeMillisPurge;

                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Hotspots downloaded " +
                        "- duration request: " + durationRequest +
                        ", duration save in database: " + durationSaveOnDb +
                        ", duration purge database: " + durationPurgeDb);
            }
            // Reached both after a completed refresh and when isNecessaryToUpdate reports that the
            // cell needs no refresh.
            if (loadHotspotsCallback != null) {
                loadHotspotsCallback.success();
            }
        }
    }
}
