/*
 * Retrofit interface that POSTs a raw string body as JSON to a full URL given per call and returns
 * the raw reply.
 */
package com.torsarix.wifiapp.model.repository.map.datasource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CartoDBService {

    @Headers("Content-Type: application/json")
    @POST
    Call<String> initialize(@Url String url, @Body String body);
}
