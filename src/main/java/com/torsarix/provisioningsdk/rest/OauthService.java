package com.torsarix.provisioningsdk.rest;

import com.torsarix.provisioningsdk.model.OauthResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth token service; the client credentials go in the Authorization header.
 */
interface OauthService {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<OauthResponse> createAccessToken(@Field("grant_type") String grantType);
}
