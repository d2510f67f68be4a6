/*
 * Tests WpaApiImpl, built with a fixed configuration, against the replacement WPA server. Each
 * test calls start with the user's WPA and open permissions, then provision, which downloads the
 * hotspots of the location's geohash cell. It then checks the stored hotspots, the upgrade of an
 * old database, when a cell is downloaded again, which passwords and hotspots the permissions
 * expose, and the connect and error reports. start counts its calls so tearDown releases
 * OpenHelperManager as many times. Requests are read from FreshProcess by prefix.
 */
package com.torsarix.wpasdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.provider.Settings;

import com.torsarix.FreshProcess;
import com.torsarix.wpasdk.hotspot.DatabaseHelper;
import com.torsarix.wpasdk.manager.WpaManager;
import com.torsarix.wpasdk.model.AuthorizationCredential;
import com.torsarix.wpasdk.model.GeoHash;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.GeoTools;
import com.torsarix.wpasdk.util.LatLngBounds;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The WPA hotspots through WpaApiImpl, called as sdkconnect's WpaManager calls it (built from the downloaded
 * configuration's WPA section, started with the user's permissions), against the local replacement
 * of the WPA server.
 */
@RunWith(RobolectricTestRunner.class)
public class WpaApiImplTest {

    private static final double LAT = 40.4167;
    private static final double LON = -3.7037;
    /**
     * The request prefix of a changes download for the cell holding LAT/LON, encoded with
     * WpaApi.GEO_HASH_LENGTH characters; a refresh appends "&from=" and the cell's time.
     */
    private static final String CHANGES = "GET wpa.example/hotspots/changes?geohash="
            + com.github.davidmoten.geo.GeoHash.encodeHash(LAT, LON, WpaApi.GEO_HASH_LENGTH);

    private Application application;
    private WpaApi wpaApi;
    /**
     * tearDown calls OpenHelperManager.releaseHelper once for each start made in the test.
     */
    private int starts;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, so the SDK reads the same device id on every run.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c0a7e9b3f2468");
        wpaApi = new WpaApiImpl.Builder(application, "http://connectivity-check.example/get204", "wpa-api-key",
                "wpa-client", "wpa-secret", "wpa-sdk", "wpa-password", "https://wpa.example/oauth/token",
                "https://wpa.example/").build();
    }

    @After
    public void tearDown() {
        // The API is stopped before it is destroyed.
        wpaApi.stop();
        wpaApi.destroy();
        for (; starts > 0; starts--) {
            OpenHelperManager.releaseHelper();
        }
    }

    private void start(boolean wpa, boolean open) {
        wpaApi.start(new AuthorizationCredential("user@city.example", wpa, open));
        starts++;
    }

    private static Location location() {
        Location location = new Location("gps");
        location.setLatitude(LAT);
        location.setLongitude(LON);
        return location;
    }

    private String provision() {
        // A one-element array so the anonymous callback can set the result. It is read as soon as
        // provisionLocation returns, so it stays null unless a callback ran before that.
        final String[] result = new String[1];
        wpaApi.provisionLocation(location(), new WpaManager.LoadHotspotsCallback() {
            @Override
            public void error(Exception exception) {
                result[0] = "error " + exception.getMessage();
            }

            @Override
            public void success() {
                result[0] = "success";
            }
        });
        return result[0];
    }

    private static List<String> received(String prefix) {
        List<String> lines = new ArrayList<>();
        // Scans the whole process's history, not only this test's, so the tests compare counts
        // taken before and after a step.
        for (String line : FreshProcess.received()) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static List<String> ids(List<Hotspot> hotspots) {
        List<String> ids = new ArrayList<>();
        for (Hotspot hotspot : hotspots) {
            ids.add(hotspot.getExternalId());
        }
        // Sorted so the comparison does not depend on the order hotspots come back in.
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test
    public void hotspotsAroundLocationDownloadedByGeohashAndStored() {
        start(true, true);
        // Counted after start, so exactly one more changes request is expected, from provision.
        int requests = received(CHANGES).size();

        assertEquals("success", provision());

        assertEquals(requests + 1, received(CHANGES).size());
        // GeoTools builds bounds around the location with 0.002 as its size argument; the filter
        // returns the stored hotspots inside them.
        LatLngBounds bounds = GeoTools.getLatLngBounds(location(), 0.002d);
        List<Hotspot> stored = wpaApi.filterHotspotsByLocation(bounds.northeast, bounds.southwest);
        // the suspended hotspot is not kept, the one in another geohash cell not downloaded
        assertEquals(java.util.Arrays.asList("hs-0001", "hs-0002", "hs-0003"), ids(stored));
        for (Hotspot hotspot : stored) {
            if (hotspot.getExternalId().equals("hs-0001")) {
                // The stored password differs from the plain one the decrypted lookup returns in
                // another test.
                assertFalse("stored encrypted", hotspot.getPassword().equals("espresso-2024"));
            }
        }
        // The hotspot is recognised by SSID and BSSID at this location.
        assertTrue(wpaApi.isKnowNetwork(location(), "Cafe Central", "aa:bb:cc:00:00:01"));
    }

    @Test
    public void databaseOfVersion1_hotspotsStoredThereClearedOnUpgrade() {
        // the hotspot database as an install at version 1 left it: no source column, a hotspot stored
        java.io.File file = application.getDatabasePath("hotspots.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE `hotspot` (`external_id` VARCHAR, `bssid` VARCHAR, `ssid` VARCHAR, `password` VARCHAR,"
                + " `security` VARCHAR, `status` VARCHAR, `geohash` VARCHAR, `lat` DOUBLE PRECISION,"
                + " `lon` DOUBLE PRECISION, `device_id` VARCHAR, PRIMARY KEY (`external_id`))");
        v1.execSQL("CREATE TABLE `geohash` (`geohashid` VARCHAR, `time` BIGINT, PRIMARY KEY (`geohashid`))");
        v1.execSQL("INSERT INTO `hotspot` (`external_id`, `ssid`, `security`, `status`, `geohash`, `lat`, `lon`)"
                + " VALUES ('hs-old', 'Old Cafe', 'OPEN', 'ACTIVE', 'ezjmgtw', 40.4167, -3.7037)");
        // With version 1 recorded, opening the database in start runs the helper's upgrade path.
        v1.setVersion(1);
        v1.close();

        start(true, true);

        // The row written at version 1 is no longer found after the upgrade.
        assertTrue(wpaApi.getKnowNetworkBySsid("Old Cafe").isEmpty());
    }

    @Test
    public void hotspotsRefreshedOnlyAfterTheGeohashEntryExpired() {
        start(true, true);
        provision();
        int requests = received(CHANGES).size();
        RuntimeExceptionDao<GeoHash, String> geoHashes =
                OpenHelperManager.getHelper(application, DatabaseHelper.class).getSimpleGeoHashDataDao();
        // Released at once so acquires and releases stay balanced with tearDown; the DAO is still
        // used below.
        OpenHelperManager.releaseHelper();
        // One provision stored a single geohash cell, which is the one aged below.
        GeoHash cell = geoHashes.queryForAll().get(0);

        // Two hours old: provisioning again sends no new changes request.
        cell.setTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        geoHashes.update(cell);
        assertEquals("success", provision());
        assertEquals(requests, received(CHANGES).size());

        // Twenty-five hours old: the next provision downloads the cell again, so the expiry falls
        // between 2 and 25 hours.
        long dayAndHourAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        cell.setTime(dayAndHourAgo);
        geoHashes.update(cell);
        assertEquals("success", provision());
        // The first changes request after the snapshot carries the cell's stored time as its from
        // value.
        assertEquals(CHANGES + "&from=" + dayAndHourAgo, received(CHANGES).get(requests));
    }

    @Test
    public void passwordGivenDecryptedWhenTheConfigurationAllowsWpa() {
        start(true, true);
        provision();
        assertEquals("espresso-2024", wpaApi.getKnowNetworkBySsid("Cafe Central").get(0).getPassword());
        assertEquals(1, wpaApi.getKnowNetworkBySsid("Plaza Open").size());

        // Started again with open hotspots not allowed: the WPA password is still decrypted, and
        // the open hotspot is no longer returned.
        start(true, false);
        assertEquals("espresso-2024", wpaApi.getKnowNetworkBySsid("Cafe Central").get(0).getPassword());
        assertTrue(wpaApi.getKnowNetworkBySsid("Plaza Open").isEmpty());

        // WPA not allowed: the WPA hotspot is no longer returned by SSID, while the open one is
        // again.
        start(false, true);
        assertTrue(wpaApi.getKnowNetworkBySsid("Cafe Central").isEmpty());
        assertEquals(1, wpaApi.getKnowNetworkBySsid("Plaza Open").size());
    }

    @Test
    public void connectAndErrorReportedForAHotspot() {
        start(true, true);
        provision();

        wpaApi.connectedToHotspot("hs-0003");
        wpaApi.errorConnectingToHotspot("hs-0001", "espresso-2023");

        // The username's @ appears URL-encoded as %40 in the connect request.
        assertTrue(received("PUT wpa.example/hotspots/hs-0003/connect?username=user%40city.example").size() > 0);
        // The error report's JSON body follows its request line after a newline, with the password
        // the user expected.
        assertTrue(received("PUT wpa.example/hotspots/hs-0001/error\n{\"expected_password\":\"espresso-2023\"}").size() > 0);
    }
}
