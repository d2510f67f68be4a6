/*
 * Retrofit declarations for the SIM-based identification endpoints: a POST creates an
 * identification, and a PUT then sends the identification for a given id, and each returns the
 * same model.
 */
package com.torsarix.provisioningsdk.rest;

import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Sim Based Identification service.
 */
@Deprecated
interface SimBasedIdentificationService {

    @POST("sim-identifications")
    Call<SimBasedIdentification> postCreateUser(@Body SimBasedIdentification identification);

    /**
     * The id fills the {id} path segment.
     */
    @PUT("sim-identifications/{id}")
    Call<SimBasedIdentification> putValidateUser(@Path("id") String id, @Body SimBasedIdentification identification);
}
