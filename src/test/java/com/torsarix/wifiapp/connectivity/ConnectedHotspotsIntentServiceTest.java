/*
 * Records a connection at a known spot through ConnectedPlacesManager, then launches the app with
 * no user, which makes the splash start ConnectedHotspotsIntentService. The test runs that service
 * itself. It checks that the stored connected place is replaced by a visited hotspot with the
 * nearest hotspot's coordinates and the connection's network ids. Last, it reads the SQL query the
 * replacement server received and checks its envelope encloses the connection point.
 */
package com.torsarix.wifiapp.connectivity;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.VisitedHotspot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Connected places matched to the nearest hotspot by the service the splash starts. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedHotspotsIntentServiceTest {

    /**
     * Captures the envelope's four numbers for SRID 4326. The assertions read groups 1 to 4 as
     * west longitude, south latitude, east longitude, north latitude.
     */
    private static final Pattern ENVELOPE = Pattern.compile("ST_MakeEnvelope\\(([-0-9.E]+), ([-0-9.E]+), ([-0-9.E]+), ([-0-9.E]+), 4326\\)");

    @Test
    public void connectionPlace_matchedToNearestHotspot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final UserDatasource users = new UserDatasource(app);
        Location connected = new Location("gps");
        connected.setLatitude(40.41805);
        connected.setLongitude(-3.70295);
        connected.setAccuracy(12);
        new ConnectedPlacesManager(app, users).newConnection(Collections.singletonList("FonCNT:ES"), connected);

        launchWithoutUser();
        // Robolectric only records started services, so the recorded intent is taken here and the
        // service is created and run by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ConnectedHotspotsIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(ConnectedHotspotsIntentService.class, service).create().startCommand(0, 1);

        // The service's result arrives asynchronously, so the test idles until a visited hotspot
        // is stored.
        idleUntil("the visited hotspot", () -> !users.loadVisitedHotspots().isEmpty());
        VisitedHotspot visited = users.loadVisitedHotspots().get(0);
        // Delta 0 demands exact values: the hotspot's 40.418 and -3.7029, not the connection's
        // 40.41805 and -3.70295.
        assertEquals(40.418, visited.getLatitude(), 0);
        assertEquals(-3.7029, visited.getLongitude(), 0);
        assertEquals(Collections.singletonList("FonCNT:ES"), visited.getNetworkIds());
        // Once matched, the connected place is no longer stored.
        assertTrue(users.loadConnectedPlaces().isEmpty());

        // the box asked for lies around the place, corners given south-west then north-east
        String query = null;
        for (String request : FreshProcess.received()) {
            // Every matching request overwrites query, so the last SQL request is the one checked.
            // Its text after the first "q=" is URL-decoded into plain SQL.
            if (request.startsWith("GET maps.example/api/v2/sql?q=")) {
                query = URLDecoder.decode(request.substring(request.indexOf("q=") + 2), "UTF-8");
            }
        }
        Matcher box = ENVELOPE.matcher(query);
        assertTrue(box.find());
        // With longitude -3.70295 and latitude 40.41805, each corner must lie strictly on its
        // side. For example, group 1 must be below -3.70295 and group 3 above it.
        assertTrue(Double.parseDouble(box.group(1)) < connected.getLongitude());
        assertTrue(Double.parseDouble(box.group(2)) < connected.getLatitude());
        assertTrue(Double.parseDouble(box.group(3)) > connected.getLongitude());
        assertTrue(Double.parseDouble(box.group(4)) > connected.getLatitude());
    }
}
