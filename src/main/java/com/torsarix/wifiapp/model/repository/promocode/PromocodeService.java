/*
 * Retrofit declaration of one JSON POST whose full address is supplied on each call through @Url.
 * The caller also supplies the Authorization header value and a PromocodeBody, and the reply is
 * read as an AccessPass.
 */
package com.torsarix.wifiapp.model.repository.promocode;

import com.torsarix.wifiapp.model.entity.passes.AccessPass;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PromocodeService {

    @Headers("Content-Type: application/json")
    @POST
    Call<AccessPass> postRedeemPromocode(
            @Header("Authorization") String tokenAuthorization,
            @Url String baseUrl,
            @Body PromocodeBody body
    );
}
