package com.torsarix.provisioningsdk.rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Configuration service: the body is the encrypted configuration of the client.
 */
interface ConfigurationService {

    @GET("configurations/{config_id}")
    Call<ResponseBody> getConfiguration(@Path("config_id") String configId);
}
