/*
 * Declares the two form-encoded POST calls of an OAuth-style token endpoint, each returning a
 * Retrofit Call that yields an AbsToken parsed from the response. The caller supplies the full
 * endpoint through @Url, which replaces the Retrofit base URL, and the Authorization header value
 * on every call.
 */
package com.torsarix.wpasdk.manager.abs;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface AbsTokenApi {

    /**
     * The grant type string comes from the caller, so the interface itself does not fix which
     * token flow runs.
     */
    @FormUrlEncoded
    @POST
    Call<AbsToken> getToken(@Url String pathUrl,
                            @Header("Authorization") String authorization,
                            @Field("username") String username,
                            @Field("password") String password,
                            @Field("client_id") String clientId,
                            @Field("client_secret") String clientSecret,
                            @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST
    Call<AbsToken> refreshToken(@Url String pathUrl,
                                @Header("Authorization") String authorization,
                                @Field("client_id") String clientId,
                                @Field("client_secret") String clientSecret,
                                @Field("grant_type") String grantType,
                                @Field("refresh_token") String refreshToken);

}
