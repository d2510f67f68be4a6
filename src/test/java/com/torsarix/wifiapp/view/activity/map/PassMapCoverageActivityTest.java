/*
 * Tests the pass coverage map screen, started with the extras the pass list sends for a Portugal
 * pass. Each test signs in through home(...) and keeps the returned drawer, builds the coverage
 * intent, and starts the screen. It then reaches the GoogleMap through the map view's async
 * callback and idles until the map has content. The first test checks the counter, the boundary
 * fetched for the country, the starting camera and the hotspots filtered by one network id. The
 * second test leaves out the network list and the camera extras and only checks that hotspots
 * appear. Both tests end by tapping logout on the kept drawer and draining the main looper.
 */
package com.torsarix.wifiapp.view.activity.map;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** Where a pass works, opened as the catalogue opens it for the Portugal bundle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PassMapCoverageActivityTest {

    @Test
    public void passCoverage_boundaryCountAndItsNetworksHotspots() throws Exception {
        // The drawer is kept only so that the logout tap at the end has a view to click.
        DrawerActivity drawer = home("ana@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        // The extras give country PT, one network id, a hotspot count of 4, a camera target of
        // 39.5, -8.0 and zoom 6.0.
        Intent coverage = new Intent(app, PassMapCoverageActivity.class)
                .putExtra(PassBuyListActivity.KEY_BOUNDARY_COUNTRY, "PT")
                .putExtra(PassBuyListActivity.KEY_LOCALIZED_NETWORKS_ID, new ArrayList<>(Collections.singletonList("FonZON:PT")))
                .putExtra(PassBuyListActivity.KEY_COVERAGE_HOTSPOT_COUNT, 4)
                .putExtra(PassBuyListActivity.KEY_COVERAGE_LAT, 39.5)
                .putExtra(PassBuyListActivity.KEY_COVERAGE_LNG, -8.0)
                .putExtra(PassBuyListActivity.KEY_COVERAGE_ZOOM, 6.0);
        PassMapCoverageActivity screen = start(PassMapCoverageActivity.class, coverage);
        // The counter shows the count extra exactly as it was passed, "4", before any hotspot has
        // loaded.
        assertEquals("4", ((TextView) screen.findViewById(R.id.textViewCounter)).getText().toString());

        FonMapViewImpl view = screen.findViewById(R.id.viewMapFon);
        // A one-element array lets the lambda store the map, since a local variable captured by a
        // lambda must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(googleMap -> map[0] = googleMap);
        // idleUntil keeps idling until the condition holds; a polygon exists only after the
        // country's boundary has been loaded and drawn.
        idleUntil("the country's boundary", () -> map[0] != null && !map[0].getPolygons().isEmpty());
        // received finds the recorded request for the PT GeoJSON, so the polygon came from that
        // fetch.
        assertNotNull(received("GET app-config.example/boundaries/PT.geojson"));
        // The camera starts on the latitude and longitude extras, not on the boundary's own
        // extent.
        assertEquals(new LatLng(39.5, -8.0), map[0].getCameraPosition().target);
        // The zoom extra 6.0 is read back as the float 6f and compared with no tolerance.
        assertEquals(6f, map[0].getCameraPosition().zoom, 0f);

        // zoomed in on Lisbon, only the pass's network's hotspots are shown
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(38.7220, -9.1395), 15));
        idleUntil("hotspot markers", () -> !map[0].getMarkers().isEmpty());
        // The 4 in the counter comes from the extra, while these 3 are the markers the map loaded
        // for this view, so the two numbers need not match.
        assertEquals(3, map[0].getMarkers().size());

        // logging out stops the Wi-Fi SDK this test started
        drawer.findViewById(R.id.textViewLogout).performClick();
        // Draining the main looper runs the work the logout click posted before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passCoverageWithoutNetworkList_showsAllNetworksHotspots() throws Exception {
        // This intent has no network list and no camera extras, so the screen chooses both on its
        // own.
        DrawerActivity drawer = home("ana@example.com", "secret123");
        Intent coverage = new Intent(RuntimeEnvironment.getApplication(), PassMapCoverageActivity.class)
                .putExtra(PassBuyListActivity.KEY_BOUNDARY_COUNTRY, "PT")
                .putExtra(PassBuyListActivity.KEY_COVERAGE_HOTSPOT_COUNT, 4);
        PassMapCoverageActivity screen = start(PassMapCoverageActivity.class, coverage);

        FonMapViewImpl view = screen.findViewById(R.id.viewMapFon);
        final GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(googleMap -> map[0] = googleMap);
        // Unlike the first test, this one waits only for the map and not for the boundary polygon.
        idleUntil("the map", () -> map[0] != null);
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(38.7220, -9.1395), 15));
        // No marker count is asserted; any marker at Lisbon at zoom 15 passes the test.
        idleUntil("hotspot markers", () -> !map[0].getMarkers().isEmpty());

        // Same cleanup as the first test: the logout click, then the looper is drained.
        drawer.findViewById(R.id.textViewLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
