/*
 * Turns the two terms-version calls into asynchronous results delivered through a Listener
 * carrying an int version. Each method creates the service from the injected proxy Retrofit,
 * prefixes the token with "Bearer " and enqueues the call. The outcome therefore arrives later, in
 * Retrofit's callback, never as a return value. The retrofitProxy field must be filled before
 * either method runs; the generated factory does this by running the members injector right after
 * construction.
 */
package com.torsarix.wifiapp.model.repository.terms;

import com.torsarix.wifiapp.model.entity.terms.TermsVersionBody;
import com.torsarix.wifiapp.model.entity.terms.TermsVersionResponse;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TermsAndConditionsServiceImpl
{
    private static final String TAG = "TERMS_AND_CONDITIONS_SERVICE";

    /**
     * Set by TermsAndConditionsServiceImpl_MembersInjector after the empty constructor runs, not
     * by the constructor itself.
     */
    @Inject
    @Named( "retrofit_proxy" )
    Retrofit retrofitProxy;

    @Inject
    public TermsAndConditionsServiceImpl()
    {
    }

    /**
     * A 2xx response delivers the body's version to onSuccess. A 404 is reported as onSuccess(-1)
     * rather than as an error, so callers receive it as a distinct value. Any other HTTP status
     * and any network failure go to onError(null).
     */
    public void getTermsAndConditionsVersion( String tokenAuthorization, final Listener<Integer, Void> listener )
    {
        Call<TermsVersionResponse> callResponse = retrofitProxy.create( TermsAndConditionsService.class ).getTermsAndConditionsVersion( "Bearer " + tokenAuthorization );

        callResponse.enqueue( new Callback<TermsVersionResponse>()
        {
            @Override
            public void onResponse( Call<TermsVersionResponse> call, Response<TermsVersionResponse> response )
            {
                if ( response.isSuccessful() )
                {
                    TermsVersionResponse termsVersion = response.body();
                    listener.onSuccess( termsVersion.getVersion() );
                }
                else
                {
                    FonLogger.e( TAG, response.raw().toString() );
                    // Only the 404 status is mapped to a value; for example a 500 reaches onError.
                    if ( response.code() == 404 )
                    {
                        listener.onSuccess( - 1 );
                    }
                    else
                    {
                        listener.onError( null );
                    }
                }
            }

            @Override
            public void onFailure( Call<TermsVersionResponse> call, Throwable t )
            {
                // The Throwable is only logged; the listener gets null instead of it.
                FonLogger.e( TAG, t.getMessage(), t );
                listener.onError( null );
            }
        } );
    }

    /**
     * Wraps newVersion in a TermsVersionBody and reports the version the server sends back. Unlike
     * the getter, every non-2xx status, 404 included, goes to onError(null).
     */
    public void updateTermsAndConditionsVersion( String tokenAuthorization, int newVersion, final Listener<Integer, Void> listener )
    {
        Call<TermsVersionResponse> callResponse = retrofitProxy.create( TermsAndConditionsService.class )
                .updateTermsAndConditionsVersion( "Bearer " + tokenAuthorization, new TermsVersionBody( newVersion ) );

        callResponse.enqueue( new Callback<TermsVersionResponse>()
        {
            @Override
            public void onResponse( Call<TermsVersionResponse> call, Response<TermsVersionResponse> response )
            {
                if ( response.isSuccessful() )
                {
                    TermsVersionResponse termsVersion = response.body();
                    listener.onSuccess( termsVersion.getVersion() );
                }
                else
                {
                    FonLogger.e( TAG, response.raw().toString() );
                    listener.onError( null );
                }
            }

            @Override
            public void onFailure( Call<TermsVersionResponse> call, Throwable t )
            {
                FonLogger.e( TAG, t.getMessage(), t );
                listener.onError( null );
            }
        } );

        // Runs as soon as the call is queued, before either callback has fired.
        FonLogger.i( TAG, "+ End getUserPasses +" );
    }

}
