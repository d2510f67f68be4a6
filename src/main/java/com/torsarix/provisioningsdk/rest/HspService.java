/*
 * Retrofit interface for the HSP endpoints; both calls put the userId argument into the hsp_id
 * path segment. A returned Call sends nothing until it is executed or enqueued.
 */
package com.torsarix.provisioningsdk.rest;

import com.torsarix.provisioningsdk.model.swagger.Hsp;
import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Hotspot Provider service.
 */
interface HspService {

    @GET("hsps/{hsp_id}")
    Call<Hsp> getHsp(@Path("hsp_id") String userId);

    @GET("hsps/{hsp_id}/vnps")
    Call<List<Vnp>> getHspVnps(@Path("hsp_id") String userId);
}
