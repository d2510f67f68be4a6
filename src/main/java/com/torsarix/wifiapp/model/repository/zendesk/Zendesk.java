/*
 * Retrofit service with three GET calls, each taking its full request URL at call time through
 * @Url and returning the raw response body unparsed, so the caller decides how to decode it.
 */
package com.torsarix.wifiapp.model.repository.zendesk;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface Zendesk {

    @GET
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> getCategories(@Url String url);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> getSections(@Url String url);

    @GET
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> getArticles(@Url String url);

}
