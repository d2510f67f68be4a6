/*
 * Declares a Retrofit interface for the me/legal endpoint, which is resolved against the base URL
 * of the Retrofit instance that creates it. The GET call reads a terms version and the POST call
 * sends one, and both decode a TermsVersionResponse.
 */
package com.torsarix.wifiapp.model.repository.terms;

import android.support.annotation.Keep;

import com.torsarix.wifiapp.model.entity.terms.TermsVersionBody;
import com.torsarix.wifiapp.model.entity.terms.TermsVersionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface TermsAndConditionsService
{
    @GET( "me/legal" )
    @Headers( "Content-Type: application/json" )
    Call<TermsVersionResponse> getTermsAndConditionsVersion( @Header( "Authorization" ) String tokenAuthorization );

    @POST( "me/legal" )
    @Headers( "Content-Type: application/json" )
    Call<TermsVersionResponse> updateTermsAndConditionsVersion( @Header( "Authorization" ) String tokenAuthorization, @Body TermsVersionBody body );
}
