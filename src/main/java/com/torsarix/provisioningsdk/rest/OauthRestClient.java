/*
 * Requests an OAuth access token with a blocking call, through a service whose client carries an
 * interceptor built from authorization and hash. Every failure path, including a failure to build
 * the service, is logged and yields null.
 */
package com.torsarix.provisioningsdk.rest;

import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.model.OauthResponse;

import retrofit2.Call;
import retrofit2.Response;

public class OauthRestClient {

    private static final Class logClass = OauthRestClient.class;

    private OauthRestClient() {

    }

    public static String requestAccessToken(@NonNull String authorization, @NonNull String hash, @NonNull String baseUrl) {

        OauthService oauthService = null;
        try {
            // Building can throw, for example when Retrofit rejects baseUrl, and the catch leaves
            // oauthService null so the method returns null.
            oauthService = RetrofitFactory.createOauthService(authorization, hash, baseUrl, RetrofitFactory.ConverterType.GSON);
        } catch (Exception ex) {
            FonLog.printError(logClass, "OAUTH_SVC", "createOauthService Exception", ex);
        }
        if (oauthService != null) {

            // Asks for a token with the client_credentials grant type.
            Call<OauthResponse> call = oauthService.createAccessToken("client_credentials");
            try {
                Response<OauthResponse> response = call.execute();
                if (response != null && response.isSuccessful()) {
                    OauthResponse body = response.body();
                    if (body != null) {
                        return body.getAccessToken();
                    }
                }
                // Reached for a non-2xx status or for a 2xx without a body, and the error body is
                // logged when there is one.
                String errBody;
                if (response.errorBody() != null) {
                    errBody = response.errorBody().string();
                } else {
                    errBody = "createAccessToken Error";
                }
                FonLog.printDebug(logClass, "OAUTH_SVC", errBody);
            } catch (Exception ex) {
                FonLog.printError(logClass, "OAUTH_SVC", "createAccessToken Exception", ex);
            }
        }
        return null;
    }
}
