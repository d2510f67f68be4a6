// Local replacement server (stand-in for the hosts the code names): routes between two points.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

/**
 * maps.googleapis.com/maps/api/directions/json?origin=lat,lng&amp;destination=lat,lng&amp;mode=walking|driving
 * (the app's GoogleMapsRoutesServiceImpl): one route of two steps, first along the origin's
 * latitude to the destination's longitude, then along that longitude; distances on the sphere,
 * times at 5 km/h walking and 40 km/h driving. Answers in the Directions API's JSON shape.
 */
public final class Routes implements Area {

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double WALKING_M_S = 5000.0 / 3600;
    private static final double DRIVING_M_S = 40000.0 / 3600;

    @Override
    public void register(Router r) {
        r.route("maps.googleapis.com", "GET", "/maps/api/directions/json", this::directions);
    }

    private void directions(Exchange x) throws IOException {
        // Only "lat,lng" is read here; the Directions API also takes an address or a place ID as
        // origin or destination, which this stub answers with INVALID_REQUEST.
        double[] origin = point(x.query("origin"));
        double[] destination = point(x.query("destination"));
        String mode = x.query("mode") == null ? "driving" : x.query("mode").toLowerCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        // Bicycling and transit, which the Directions API supports, fall into INVALID_REQUEST
        // here, and no key parameter is checked, while the real API requires one.
        if (origin == null || destination == null || !(mode.equals("walking") || mode.equals("driving"))) {
            o.addProperty("status", "INVALID_REQUEST");
            o.add("routes", new JsonArray());
            x.json(200, o);
            return;
        }
        double speed = mode.equals("walking") ? WALKING_M_S : DRIVING_M_S;
        double[] corner = {origin[0], destination[1]};
        JsonArray steps = new JsonArray();
        double meters = 0;
        for (double[][] leg : new double[][][]{{origin, corner}, {corner, destination}}) {
            double d = distance(leg[0], leg[1]);
            meters += d;
            JsonObject step = new JsonObject();
            step.add("start_location", latLng(leg[0]));
            step.add("end_location", latLng(leg[1]));
            step.add("distance", distanceText(d));
            step.add("duration", durationText(d / speed));
            step.addProperty("travel_mode", mode.toUpperCase(Locale.ROOT));
            steps.add(step);
        }
        JsonObject leg = new JsonObject();
        leg.add("distance", distanceText(meters));
        leg.add("duration", durationText(meters / speed));
        leg.add("start_location", latLng(origin));
        leg.add("end_location", latLng(destination));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        // Each route here carries only legs and summary, and each step no html_instructions or
        // polyline, fields the Directions API sends.
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.addProperty("summary", mode + " route");
        JsonArray routes = new JsonArray();
        routes.add(route);
        o.addProperty("status", "OK");
        o.add("routes", routes);
        x.json(200, o);
    }

    /** "lat,lng" -> {lat, lng}; null when it is not that. */
    private static double[] point(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** e.g. 350 m, 1.2 km, 12 km. */
    private static JsonObject distanceText(double meters) {
        JsonObject o = new JsonObject();
        long m = Math.round(meters);
        o.addProperty("value", m);
        o.addProperty("text", m < 1000 ? m + " m"
                : m < 10000 ? String.format(Locale.US, "%.1f km", m / 1000.0) : Math.round(m / 1000.0) + " km");
        return o;
    }

    /** e.g. 1 min, 12 mins, 1 hour 5 mins. */
    private static JsonObject durationText(double seconds) {
        JsonObject o = new JsonObject();
        long s = Math.round(seconds);
        long minutes = Math.max(1, Math.round(s / 60.0));
        String text;
        if (minutes < 60) {
            text = minutes + (minutes == 1 ? " min" : " mins");
        } else {
            long hours = minutes / 60;
            long rest = minutes % 60;
            text = hours + (hours == 1 ? " hour" : " hours") + (rest > 0 ? " " + rest + (rest == 1 ? " min" : " mins") : "");
        }
        o.addProperty("value", s);
        o.addProperty("text", text);
        return o;
    }
}
