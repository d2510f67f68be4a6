/*
 * Matches pending connected places against known hotspots and records the closest one as a visited
 * hotspot. onHandleIntent loads the saved places, builds a small latitude/longitude box around
 * each one and asks MapRepository for hotspots in that box, filtered by the place's network ids.
 * Each successful lookup picks the hotspot nearest the place, stores it through UserDatasource,
 * reports an analytics event and removes the place from the pending list before saving the
 * shortened list back. Failed lookups are only logged, so their places stay pending for a later
 * run.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.model.repository.map.Hotspot;
import com.torsarix.wifiapp.model.repository.map.HotspotsResult;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.ConnectedPlace;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class ConnectedHotspotsIntentService extends IntentService {

    /**
     * Equatorial Earth radius in metres, used to turn a distance in metres into degrees.
     */
    private static final float EARTH_RADIUS = 6378137;
    private static final float ACCURACY_LIMIT = 20f;    //Metres
    private static final float MAX_LAT = 85f, MIN_LAT = -85f, MIN_LON = -180f, MAX_LON = 180f; //Geographical limits
    @Inject
    UserDatasource userDatasource;
    @Inject
    MapRepository mapRepository;
    @Inject
    AnalyticsManager analyticsManager;

    public ConnectedHotspotsIntentService() {
        super(ConnectedHotspotsIntentService.class.getName());
    }

    /**
     * The Context argument is unused; this behaves like the no-argument constructor.
     */
    public ConnectedHotspotsIntentService(Context context) {
        super(ConnectedHotspotsIntentService.class.getName());
    }

    public ConnectedHotspotsIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApp) getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        processConnectionLocations();
    }

    public void processConnectionLocations() {

        final ArrayList<ConnectedPlace> pendingConnectedPlaces = userDatasource.loadConnectedPlaces();
        FonLogger.i("CONNECTED PENDING POINTS", "number :" + pendingConnectedPlaces.size());
        // Iterates over a copy because each success callback removes its place from
        // pendingConnectedPlaces.
        for (final ConnectedPlace connectedPlace : new ArrayList<>(pendingConnectedPlaces)) {
            final Location connectedLocation= new Location("connected location");
            connectedLocation.setLatitude(connectedPlace.getLatitude());
            connectedLocation.setLongitude(connectedPlace.getLongitude());
            FonLogger.i("PENDING CONNECTED LOCATION", connectedLocation.getLatitude() + "," + connectedLocation.getLongitude());
            //Hotspots calculation range area
            double radius = ACCURACY_LIMIT;
            // The half-width in degrees is radius / EARTH_RADIUS * 180/π, which for 20 m is about
            // 0.00018°; the box is then clamped to the ±85° latitude limits.
            final double bottomLat = Math.max(connectedLocation.getLatitude() - ((radius / EARTH_RADIUS) * (180 / Math.PI)), MIN_LAT);
            final double topLat = Math.min(connectedLocation.getLatitude() + ((radius / EARTH_RADIUS) * (180 / Math.PI)), MAX_LAT);
            // The longitude span widens by 1/cos(latitude): at 60° the 0.00018° half-width doubles
            // to about 0.00036°, and the result is then clamped to ±180°.
            final double rightLon = Math.min(connectedLocation.getLongitude() + ((radius / EARTH_RADIUS) * (180 / Math.PI) / Math.cos(Math.toRadians(connectedLocation.getLatitude()))), MAX_LON);
            final double leftLon = Math.max(connectedLocation.getLongitude() - ((radius / EARTH_RADIUS) * (180 / Math.PI) / Math.cos(Math.toRadians(connectedLocation.getLatitude()))), MIN_LON);
            List<String> networkIds = connectedPlace.getNetworkIds();
            // Network ids are copied into a HashSet, so duplicate ids collapse before the lookup.
            mapRepository.getHotspots(topLat, rightLon, bottomLat, leftLon, 15f, new HashSet<>(networkIds), new MapRepository.HotspotsCallback() {
                @Override
                public void success(HotspotsResult hotspotsResult) {
                    Hotspot nearestHotspot = null;
                    float nearestDistance = ACCURACY_LIMIT;
                    List<Hotspot> hotspotsInArea = hotspotsResult.getHotspots();
                    for (Hotspot hotspot : hotspotsInArea) {
                        Location hotspotLocation = new Location("Hotspot Location");
                        hotspotLocation.setLatitude(hotspot.getLat());
                        hotspotLocation.setLongitude(hotspot.getLon());
                        // The first hotspot is taken whatever its distance, and later ones replace
                        // it only when strictly closer. The result is the nearest hotspot in the
                        // area, even if it lies beyond 20 m.
                        if (nearestHotspot == null || hotspotLocation.distanceTo(connectedLocation) < nearestDistance) {
                            nearestHotspot = hotspot;
                            nearestDistance = hotspotLocation.distanceTo(connectedLocation);
                        }
                    }
                    if (nearestHotspot != null) {
                        userDatasource.addNewVisitedHotspot(nearestHotspot.getLat(), nearestHotspot.getLon(), connectedPlace.getNetworkIds(), connectedPlace.getTimestamp());
                    }
                    // With no hotspots, DISTANCE reports the initial 20 m and STATUS is false.
                    analyticsManager.track(Event.EVENT_MAP_POI_VISITED_PROCESSED, Attribute.LAT, Double.toString(connectedLocation.getLatitude()), Attribute.LON, Double.toString(connectedLocation.getLongitude()), Attribute.DISTANCE, Float.toString(nearestDistance), Attribute.STATUS, Boolean.toString(nearestHotspot != null));
                    // Removing and saving after every success keeps progress place by place, so a
                    // later failure does not undo earlier matches.
                    pendingConnectedPlaces.remove(connectedPlace);
                    userDatasource.saveConnectedPlaces(pendingConnectedPlaces);
                }

                @Override
                public void error(Exception e) {
                    FonLogger.e("ConnectedHotspotsIntentService", "processConnectionLocations", e);
                }
            });
        }
    }
}
