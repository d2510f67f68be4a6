/*
 * Robolectric tests of the signed-in map screen that go through the real drawer, map and
 * replacement server. They cover the welcome gift chosen by SIM country, the buy-a-pass window,
 * routes and the hand-off to a maps app, a partner hotspot's price, scanning and joining a
 * hotspot's Wi-Fi, and the forced-update dialog. The helpers work together in a fixed order: map()
 * captures the GoogleMap, fix() feeds a GPS location, and select() taps a marker by turning its
 * coordinates into screen pixels. route() builds on select(), and most other steps poll with
 * idleUntil until the screen catches up.
 */
package com.torsarix.wifiapp.view.fragment.map;

import static com.torsarix.wifiapp.view.AppScreens.home;
import static com.torsarix.wifiapp.view.AppScreens.logIn;
import static com.torsarix.wifiapp.view.AppScreens.start;
import static com.torsarix.wifiapp.view.AppScreens.idleUntil;
import static com.torsarix.wifiapp.view.AppScreens.joinWifi;
import static com.torsarix.wifiapp.view.AppScreens.onWifiUntil;
import static com.torsarix.wifiapp.view.AppScreens.nextStarted;
import static com.torsarix.wifiapp.view.AppScreens.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.torsarix.FreshProcess;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.connectivity.ConnectedHotspotsIntentService;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageFragmentTest;
import com.torsarix.wifiapp.view.activity.map.FonMapViewImpl;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

/** The signed-in map, a hotspot, scan and connect, the welcome gift, an outdated version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = CountryGeocoder.class)
public class MapFragmentTest {

    /**
     * The application is read again in each setUp, and its shadow holds the granted permissions,
     * Wi-Fi, telephony and location state that each test sets up.
     */
    private Application app;

    @Before
    public void setUp() {
        // Clears the replacement server's state before each test, so requests recorded and
        // switches flipped by earlier tests do not leak in.
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted before any screen starts, so the map can use the fixes that
        // fix() simulates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void newUserWithAWelcomeCountry_seesTheGiftOnTheFirstStart() throws Exception {
        // The SIM's country ISO code is what picks the welcome gift; the request body must carry
        // the same lowercase code.
        sim("fr");
        DrawerActivity drawer = home("traveller@example.com", "secret123");
        final View welcome = drawer.findViewById(R.id.relative_layout_welcome_pass);
        idleUntil("the welcome gift", () -> welcome.getVisibility() == View.VISIBLE);
        assertTrue(received("POST api.example/roaming-proxy/me/promotions/welcome").contains("\"country\":\"fr\""));
        // (?s) lets .* run across the newline between the request line and its body, so the match
        // requires a status PUT on some pass id whose body contains AVAILABLE.
        idleUntil("the gift activated", () -> FreshProcess.received().stream()
                .anyMatch(r -> r.matches("(?s)PUT api.example/roaming-proxy/me/passes/[^/]+/status\n.*\"AVAILABLE\".*")));
    }

    @Test
    public void newUserMap_buyWindow() throws Exception {
        // a SIM of a country with no welcome gift: the map offers to buy a pass
        sim("de");
        DrawerActivity drawer = home("traveller@example.com", "secret123");
        final GoogleMap map = map(drawer);
        // Waiting for the tile overlay first means the map has finished setting up before the
        // first location arrives.
        idleUntil("the tile overlay", () -> !map.getTileOverlays().isEmpty());
        fix(40.416775, -3.703790);
        idleUntil("hotspot markers", () -> !map.getMarkers().isEmpty());
        final View buyWindow = drawer.findViewById(R.id.relative_layout_passbuy_map);
        idleUntil("the buy-a-pass window", () -> buyWindow.getVisibility() == View.VISIBLE);
        drawer.findViewById(R.id.button_pass_buy_map).performClick();
        nextStarted(CheckLocationActivity.class);
        assertEquals(View.GONE, buyWindow.getVisibility());
    }

    @Test
    public void hotspot_nameRoutesHandOffAndMinPrice() throws Exception {
        // Every Geocoder the app creates now reports any point as lying in ES, the country that
        // the catalogue id checked at the end is tied to.
        CountryGeocoder.setCountry("ES");
        PackageInfo mapsApp = new PackageInfo();
        mapsApp.packageName = "com.google.android.apps.maps";
        // Installing a package with the maps app's name lets the hand-off below target that
        // package.
        shadowOf(app.getPackageManager()).installPackage(mapsApp);
        DrawerActivity drawer = home("ana@example.com", "secret123");
        final GoogleMap map = map(drawer);
        fix(40.419, -3.704);
        // At least two markers are needed: the hotspot on the user's passes at 40.418,-3.7029 and
        // the other network's hotspot at 40.42,-3.705.
        idleUntil("hotspot markers", () -> map.getMarkers().size() >= 2);

        // a hotspot of the user's passes: its name, then a walking route and the hand-off to a maps app
        route(drawer, map, "the walking route");
        // The pattern takes both singular and plural, for example "1 min walking (80 m)" or "12
        // mins walking (950 m)".
        assertTrue(text(drawer, R.id.textViewRouteTime).matches("\\d+ mins? walking \\(\\d+ m\\)"));
        // The request carries the fix as its origin and the marker as its destination, with the
        // comma encoded as %2C and the coordinates in their shortest decimal form.
        assertNotNull(received("GET maps.googleapis.com/maps/api/directions/json?origin=40.419%2C-3.704&destination=40.418%2C-3.7029&mode=walking"));
        drawer.findViewById(R.id.textViewOpenMaps).performClick();
        Intent handOff = shadowOf(app).getNextStartedActivity();
        // The navigation URI carries the same destination, and mode=w asks for walking.
        assertEquals("google.navigation:q=40.418,-3.7029&mode=w", handOff.getDataString());
        assertEquals("com.google.android.apps.maps", handOff.getPackage());
        // Handing off to the maps app must also remove the drawn route from the map.
        assertTrue(map.getPolylines().isEmpty());

        // from 2 km away the route is driven
        fix(40.4065, -3.6894);
        idleUntil("hotspot markers", () -> !map.getMarkers().isEmpty());
        route(drawer, map, "the driving route");
        assertTrue(text(drawer, R.id.textViewRouteTime).contains(" by car ("));
        // Only the origin and the mode change from the walking request; the destination is still
        // the same hotspot.
        assertNotNull(received("GET maps.googleapis.com/maps/api/directions/json?origin=40.4065%2C-3.6894&destination=40.418%2C-3.7029&mode=driving"));
        drawer.findViewById(R.id.imageViewCancelRoute).performClick();

        // a hotspot of another network: the minimum price of a pass for it in the country, then its catalogue
        idleUntil("hotspot markers", () -> map.getMarkers().size() >= 2);
        select(drawer, map, 40.42, -3.705);
        idleUntil("the minimum price", () -> text(drawer, R.id.textViewHotspotUnavailableMinPrice).startsWith("from "));
        assertEquals("Partner Plaza", text(drawer, R.id.textViewHotspotUnavailableNetwork));
        // Currency formatting can put a regular, no-break (U+00A0) or narrow no-break (U+202F)
        // space before the euro sign, so all three are turned into a plain space before comparing.
        assertEquals("from 20,00 €", text(drawer, R.id.textViewHotspotUnavailableMinPrice).replaceAll("[\\s\\u00a0\\u202f]", " "));
        drawer.findViewById(R.id.llHotspotUnavailableContent).performClick();
        Intent catalogue = nextStarted(CheckLocationActivity.class);
        // The catalogue must open filtered to exactly one network id, with a country suffix.
        assertEquals(Collections.singletonList("OutPartner:ES"), catalogue.getStringArrayListExtra("key_localized_networks_id"));
    }

    @Test
    public void scanAtAHotspot_noManagedNetwork_saysSoAndOpensItsFaq() throws Exception {
        ScanResult cafe = new ScanResult();
        cafe.SSID = "Cafe-Guest";
        cafe.BSSID = "00:11:22:33:44:55";
        cafe.capabilities = "[ESS]";
        cafe.level = -50;
        cafe.frequency = 2437;
        // The scan results are set before the screen starts, so the first scan the app makes
        // already sees this open network.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(cafe));
        DrawerActivity drawer = home("ana@example.com", "secret123");
        final GoogleMap map = map(drawer);
        // The fix is about one metre from the hotspot at 40.418,-3.7029, close enough for the
        // footer to count the user as being at it.
        fix(40.41801, -3.70291);
        idleUntil("hotspot markers", () -> !map.getMarkers().isEmpty());

        // at the hotspot the footer offers to connect
        select(drawer, map, 40.418, -3.7029);
        final View connect = drawer.findViewById(R.id.linearLayoutScanWifi);
        assertEquals(View.VISIBLE, connect.getVisibility());
        connect.performClick();
        // The label changes as soon as the click runs, before any idling, so the check is made
        // without waiting.
        assertEquals(app.getString(R.string.MAP_detail_trying_label), text(drawer, R.id.textViewScanWifi));
        // The scan's result only arrives after the looper idles, so the error layout is polled
        // for.
        idleUntil("the scan's answer", () -> drawer.findViewById(R.id.layoutScanWifiError).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.MAP_detail_not_found_label1), text(drawer, R.id.textViewScanWifiErrorMessage));

        drawer.findViewById(R.id.textViewScanWifiErrorLink).performClick();
        Intent faq = nextStarted(HelpActivity.class);
        assertEquals(HelpActivity.ARTICLE_SECTION.FAQ_TO_OPEN_WHEN_SCAN_ERROR.getValue(), faq.getStringExtra(HelpActivity.KEY_OPEN_FAQ_TAG));
    }

    @Test
    public void scanAtAHotspot_managedNetwork_logsInAtItsPortal_connectedPlaceMatchedToTheHotspot() throws Exception {
        ScanResult city = new ScanResult();
        city.SSID = "City Free WiFi";
        city.BSSID = "00:11:22:33:44:66";
        city.capabilities = "[ESS]";
        city.level = -45;
        city.frequency = 2412;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(city));
        DrawerActivity drawer = home("ana@example.com", "secret123");
        final GoogleMap map = map(drawer);
        fix(40.41801, -3.70291);
        idleUntil("hotspot markers", () -> !map.getMarkers().isEmpty());
        select(drawer, map, 40.418, -3.7029);
        drawer.findViewById(R.id.linearLayoutScanWifi).performClick();
        // The connecting label shows that the app has added and enabled a network for the scanned
        // SSID.
        idleUntil("the connection", () -> app.getString(R.string.MAP_detail_connecting_label).equals(text(drawer, R.id.textViewScanWifi)));
        WifiConfiguration configured = wifi.getConfiguredNetworks().get(0);
        // A WifiConfiguration stores an SSID wrapped in double quotes, so the match includes them.
        assertEquals("\"City Free WiFi\"", configured.SSID);
        // The network the app enabled last must be the one it just configured.
        assertEquals(configured.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);

        // the device joins it: the SDK meets the portal and logs in with the user's pass
        joinWifi("City Free WiFi", city.BSSID, configured.networkId);
        // onWifiUntil keeps polling while the simulated connection is up, until the connected
        // label shows.
        onWifiUntil("connected", () -> app.getString(R.string.MAP_detail_connected_label).equals(text(drawer, R.id.textViewScanWifi)));
        // The portal login form sends the user name as the network's realm, a slash and the
        // account, URL-encoded (%2F for the slash, %40 for the at sign).
        assertTrue(received("POST wispr.example/login").contains("UserName=CITY%2Fana%40example.com"));

        // the place of the connection, matched to the nearest hotspot by the service the next start runs
        UserDatasource users = new UserDatasource(app);
        // The connection is first stored as a place tagged only with the hotspot's network id; it
        // does not yet have the hotspot's coordinates.
        assertEquals(Collections.singletonList("FonCNT:ES"), users.loadConnectedPlaces().get(0).getNetworkIds());
        // The intent service is run by hand, with flags 0 and start id 1, the way a later start
        // would run it, and it turns the stored place into a visited hotspot.
        Robolectric.buildIntentService(ConnectedHotspotsIntentService.class, new Intent(app, ConnectedHotspotsIntentService.class))
                .create().startCommand(0, 1);
        idleUntil("the visited hotspot", () -> !users.loadVisitedHotspots().isEmpty());
        // A delta of 0 requires the exact marker coordinates, showing that the place was matched
        // to that hotspot rather than to the fix.
        assertEquals(40.418, users.loadVisitedHotspots().get(0).getLatitude(), 0);
        assertEquals(-3.7029, users.loadVisitedHotspots().get(0).getLongitude(), 0);
    }

    @Test
    public void minimumAboveThisVersion_updateDialogOpensTheStore() throws Exception {
        Intent home = logIn("ana@example.com", "secret123");
        ConfigurationDataSource configurations = new ConfigurationDataSource(app);
        Configuration configuration = configurations.loadConfiguration();
        // The minimum is written into the saved configuration after login but before the drawer
        // starts, so the drawer reads the raised value when it launches.
        configuration.minAppVersion.setAndroid(227002);
        configurations.saveConfiguration(configuration);
        start(DrawerActivity.class, home);

        // The dialog is shown asynchronously, so the test polls until the latest dialog is an
        // AlertDialog.
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.Alert_version_outdated), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must open the store listing for this package through the market:
        // scheme.
        assertEquals("market://details?id=com.torsarix.wifiapp", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A tap on the marker drawn at this position, waited for until the screen has selected it. */
    static void select(DrawerActivity drawer, GoogleMap map, double latitude, double longitude) throws Exception {
        // The tap goes to the map view itself, at the pixel where the projection puts the marker's
        // coordinates, so the map's own click handling picks the marker.
        View view = drawer.findViewById(R.id.viewMapFon);
        Point point = map.getProjection().toScreenLocation(new LatLng(latitude, longitude));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        // A down and an up at the same point 50 ms apart make a tap, not a long press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        final MapFragment screen = (MapFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.container);
        // The coordinates are compared with ==, so callers must pass the marker's exact stored
        // values, such as 40.418 and -3.7029, and not a nearby point.
        idleUntil("the hotspot selected", () -> screen.selectedMarker != null
                && screen.selectedMarker.getLatitude() == latitude && screen.selectedMarker.getLongitude() == longitude);
    }


    static String text(DrawerActivity drawer, int id) {
        // The id must belong to a TextView, otherwise the cast throws.
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }

    /** Cafe Central selected, its name shown, the route asked for from its distance: waits for the route drawn. */
    private static void route(DrawerActivity drawer, GoogleMap map, String what) throws Exception {
        select(drawer, map, 40.418, -3.7029);
        assertEquals("Cafe Central", text(drawer, R.id.textViewHotspotName));
        drawer.findViewById(R.id.linear_layout_distance).performClick();
        // Tapping the distance opens a dialog, and its button_how asks for the route; the latest
        // dialog is assumed to be that one.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_how).performClick();
        // Exactly one polyline means the route has been drawn once.
        idleUntil(what, () -> map.getPolylines().size() == 1);
    }

    private void sim(String country) {
        // Only the SIM country ISO is set; the welcome-gift test reads it as the user's country.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(country);
    }

    private void fix(double latitude, double longitude) {
        // Builds the location with MapCoverageFragmentTest.location, which gives a GPS fix with a
        // 10 m accuracy and the current time.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(MapCoverageFragmentTest.location(latitude, longitude));
    }

    static GoogleMap map(DrawerActivity drawer) {
        FonMapViewImpl view = drawer.findViewById(R.id.viewMapFon);
        // A one-element array lets the lambda store the map, since a lambda cannot assign a local
        // variable.
        final GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(googleMap -> map[0] = googleMap);
        // Idling runs the map-ready callback posted to the main looper; if it has not run, the
        // method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
