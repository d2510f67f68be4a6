/*
 * Declares a Retrofit interface for creating a user with a single JSON POST. The caller supplies
 * the Authorization header value, the endpoint URL and the RequestUser body on each call.
 */
package com.torsarix.wifiapp.model.repository.sign_up;

import com.torsarix.wifiapp.model.entity.swagger.RequestUser;
import com.torsarix.wifiapp.model.entity.swagger.ResponseUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SignUpService
{
    @Headers( "Content-Type: application/json" )
    @POST
    Call<ResponseUser> postCreateUser( @Header( "Authorization" ) String tokenAuthorization, @Url String partialEndpointUser, @Body RequestUser userEntity );
}
