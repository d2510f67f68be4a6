/*
 * getRoute turns both Locations into "lat,lng" query values, sends one GET through the injected
 * Retrofit and answers the listener once: with a RouteInfo built from the first leg of the first
 * route, or with onError(null). The nested static classes mirror only the JSON fields that are
 * read, and retrofit must be injected before getRoute is called.
 */
package com.torsarix.wifiapp.model.repository.map;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.torsarix.wifiapp.model.entity.map.RouteInfo;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the Google Maps Directions API for the route between two places and turns its first route
 * into a RouteInfo: the start of the first step and the end of every step, with the leg's total
 * time and distance.
 */
public class GoogleMapsRoutesServiceImpl {

    private static final String TAG = "GOOGLE_MAPS_ROUTES";

    /**
     * A successful HTTP reply still counts as no route unless the body's status field equals this.
     */
    private static final String STATUS_OK = "OK";

    /**
     * The relative path "directions/json" is resolved against this Retrofit's base URL.
     */
    @Inject
    @Named("retrofit_google_maps")
    Retrofit retrofit;

    @Inject
    public GoogleMapsRoutesServiceImpl() {
    }

    /**
     * Answers onSuccess with the route, or onError(null) when there is none or the request fails.
     */
    public void getRoute(Location origin, Location destination, final RouteInfo.TravelMode travelMode,
                         final Listener<RouteInfo, Void> listener) {
        Call<DirectionsResponse> call = retrofit.create(DirectionsService.class).getDirections(
                toParameter(origin), toParameter(destination), travelMode.name().toLowerCase(Locale.ENGLISH));
        call.enqueue(new Callback<DirectionsResponse>() {
            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                DirectionsResponse body = response.body();
                // The tests run in this order so that each later one only reads a list already
                // known to be present and non-empty.
                if (!response.isSuccessful() || body == null || !STATUS_OK.equals(body.status)
                        || body.routes == null || body.routes.isEmpty()
                        || body.routes.get(0).legs == null || body.routes.get(0).legs.isEmpty()) {
                    FonLogger.e(TAG, "getRoute: no route, HTTP " + response.code() + (body != null ? ", status " + body.status : ""));
                    listener.onError(null);
                    return;
                }
                // Only the first leg of the first route is used; further routes and legs are
                // ignored.
                Leg leg = body.routes.get(0).legs.get(0);
                List<HashMap<String, String>> points = new ArrayList<>();
                if (leg.steps != null) {
                    for (int i = 0; i < leg.steps.size(); i++) {
                        Step step = leg.steps.get(i);
                        // For steps A to B and B to C this adds A once, then B and C, giving three
                        // points for two steps; a leg with no steps gives an empty list.
                        if (i == 0) {
                            points.add(toPoint(step.startLocation));
                        }
                        points.add(toPoint(step.endLocation));
                    }
                }
                // A leg without a duration or a distance gets an empty text for it.
                listener.onSuccess(new RouteInfo(points, leg.duration != null ? leg.duration.text : "",
                        leg.distance != null ? leg.distance.text : "", travelMode));
            }

            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                // Reached on a transport error or on a reply that cannot be read.
                FonLogger.e(TAG, "getRoute", t);
                listener.onError(null);
            }
        });
    }

    private static String toParameter(Location location) {
        // Double.toString always writes a dot decimal, so 40.4168 and -3.7038 give
        // "40.4168,-3.7038" under any locale.
        return location.getLatitude() + "," + location.getLongitude();
    }

    private static HashMap<String, String> toPoint(LatLngBean location) {
        HashMap<String, String> point = new HashMap<>();
        point.put("lat", String.valueOf(location.lat));
        point.put("lng", String.valueOf(location.lng));
        return point;
    }

    interface DirectionsService {
        @GET("directions/json")
        Call<DirectionsResponse> getDirections(@Query("origin") String origin,
                                               @Query("destination") String destination,
                                               @Query("mode") String mode);
    }

    static class DirectionsResponse {
        String status;
        List<Route> routes;
    }

    static class Route {
        List<Leg> legs;
    }

    static class Leg {
        TextValue distance;
        TextValue duration;
        List<Step> steps;
    }

    static class Step {
        @SerializedName("start_location")
        LatLngBean startLocation;
        @SerializedName("end_location")
        LatLngBean endLocation;
    }

    static class TextValue {
        String text;
        long value;
    }

    static class LatLngBean {
        double lat;
        double lng;
    }
}
