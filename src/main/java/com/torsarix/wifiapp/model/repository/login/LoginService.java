/*
 * Retrofit calls for the OAuth token endpoint; the caller passes the full endpoint address and the
 * client values on every call, and both replies are read into ResponseToken.
 */
package com.torsarix.wifiapp.model.repository.login;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The OAuth token endpoint, form-encoded: a password grant at login and a refresh_token grant when
 * the access token has expired.
 */
public interface LoginService {

    @FormUrlEncoded
    @POST
    Call<ResponseToken> postToken(
            @Url String url,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Field order differs from postToken: the grant type is the third argument here, and its value
     * comes from the caller rather than being fixed.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseToken> refreshToken(
            @Url String url,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken
    );
}
