/*
 * Declares the REST endpoints for fetching a geohash cell's changed hotspots and for reporting a
 * connection or a failed password for a hotspot.
 */
package com.torsarix.wpasdk.hotspot.rest;

import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.model.PasswordBody;
import com.torsarix.wpasdk.model.PasswordResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ConnectAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL, unlike the relative PUT paths.
     */
    @GET("/hotspots/changes")
    Call<List<Hotspot>> getHotspots(
            @Query("geohash") String geohash,
            @Query("from") String from
    );

    @PUT("hotspots/{external_id}/connect")
    Call<Void> connectedToHotspot(
            @Path("external_id") String bssid,
            @Query("username") String username
    );

    @PUT("hotspots/{external_id}/error")
    Call<PasswordResponse> errorConnectingToHotspot(
            @Path("external_id") String bssid,
            @Body PasswordBody passwordBody
    );
}
