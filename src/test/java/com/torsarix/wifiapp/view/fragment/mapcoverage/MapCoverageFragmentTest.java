/*
 * Robolectric test of the coverage map shown before anyone signs in, using the map view from
 * MapCoverageActivity. One test goes through the tile overlay, the first location fix, clustering
 * by zoom, place search, locate-me and the register and login buttons. It waits on the map's
 * markers, camera and tile requests recorded by the replacement server. The static location()
 * helper builds the GPS fixes that MapFragmentTest also simulates.
 */
package com.torsarix.wifiapp.view.fragment.mapcoverage;

import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.launchWithoutUser;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.map.FonMapViewImpl;
import com.torsarix.wifiapp.view.activity.mapcoverage.MapCoverageActivity;
import com.torsarix.wifiapp.view.activity.signup.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coverage map before signing in. */
@RunWith(RobolectricTestRunner.class)
public class MapCoverageFragmentTest {

    @Test
    public void tilesMarkersSearchLocateMe_registerAndLogin() throws Exception {
        launchWithoutUser();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapCoverageActivity screen = start(MapCoverageActivity.class, new Intent(app, MapCoverageActivity.class));
        // map() has to return a non-null map here, which needs the map-ready callback to have run
        // during its looper idle.
        final GoogleMap map = map(screen.findViewById(R.id.viewMapFon));

        // the configured map's tiles: each is drawn from four tiles of the replacement's map
        idleUntil("the tile overlay", () -> !map.getTileOverlays().isEmpty());
        // Tile x 501, y 385 at zoom 10 covers tiles 1002–1003 by 770–771 at zoom 11; the test
        // asserts that a tile was produced and that the top-left one, 11/1002/770, was requested.
        Tile tile = map.getTileOverlays().get(0).getTileProvider().getTile(501, 385, 10);
        assertNotSame(TileProvider.NO_TILE, tile);
        assertTrue(FreshProcess.received().stream().anyMatch(r -> r.matches("GET maps.example/api/v1/map/[^/]+/11/1002/770.png")));

        // a fix: the map centres on it and shows the hotspots around it
        Location sol = location(40.416775, -3.703790);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(sol);
        idleUntil("hotspot markers", () -> !map.getMarkers().isEmpty());

        // zoomed out over four close hotspots one marker stands for them; zoomed in, each has its own
        LatLng valencia = new LatLng(39.4703, -0.3759);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(valencia, 14));
        // markersNear counts markers within 0.01° of the point on both axes, so at zoom 14 the
        // four hotspots must be shown as a single cluster marker.
        idleUntil("the cluster", () -> markersNear(map, valencia) == 1);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(valencia, 16));
        // At zoom 16 the cluster breaks up and each of the four hotspots gets its own marker
        // inside the same box.
        idleUntil("the cluster's hotspots", () -> markersNear(map, valencia) == 4);

        // search a place and centre on it
        EditText search = screen.findViewById(R.id.edit_text_search);
        search.requestFocus();
        search.setText("Retiro");
        final ListView places = screen.findViewById(R.id.listViewPlaces);
        idleUntil("place suggestions", () -> places.getAdapter().getCount() > 0);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // Picking the first suggestion moves the camera; the test polls until its latitude is
        // within 1e-6 of the place, and then requires zoom 15.
        idleUntil("the camera on the place", () -> Math.abs(map.getCameraPosition().target.latitude - 40.415260) < 1e-6);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);

        // locate me
        screen.findViewById(R.id.relative_layout_locateme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(sol.getLatitude(), camera.target.latitude, 1e-6);
        // Locate-me centres the camera on the simulated fix at zoom 17; only the latitude is
        // compared.
        assertEquals(17f, camera.zoom, 0f);

        screen.findViewById(R.id.buttonRegister).performClick();
        nextStarted(SignupActivity.class);
        screen.findViewById(R.id.buttonLogin).performClick();
        nextStarted(LoginActivity.class);
    }

    private static int markersNear(GoogleMap map, LatLng place) {
        int near = 0;
        for (Marker marker : map.getMarkers()) {
            // The box is 0.01° wide on both axes, about 1.1 km north to south, and a marker
            // exactly on its edge is not counted.
            if (Math.abs(marker.getPosition().latitude - place.latitude) < 0.01
                    && Math.abs(marker.getPosition().longitude - place.longitude) < 0.01) {
                near++;
            }
        }
        return near;
    }

    static GoogleMap map(FonMapViewImpl view) {
        // Same capture as in MapFragmentTest, but it takes the view directly because this screen
        // is not a drawer.
        final GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    public static Location location(double latitude, double longitude) {
        // The fix is a GPS fix accurate to 10 m and stamped with the current wall-clock time,
        // which lets the location code accept it as recent and precise.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
