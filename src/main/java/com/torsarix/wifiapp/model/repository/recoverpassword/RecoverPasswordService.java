/*
 * Declares one form-encoded Retrofit POST to a caller-supplied address. It carries a single
 * username field, and the reply is read as a String.
 */
package com.torsarix.wifiapp.model.repository.recoverpassword;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecoverPasswordService {

    @FormUrlEncoded
    @POST
    Call<String> postRecoverPassword(
            @Url String baseUrl,
            @Field("username") String username
    );
}
