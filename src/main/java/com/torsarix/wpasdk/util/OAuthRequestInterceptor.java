package com.torsarix.wpasdk.util;

import com.torsarix.wpasdk.manager.abs.AbsToken;
import com.torsarix.wpasdk.manager.abs.AbsTokenProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the OAuth access token of the token provider as a Bearer Authorization header. With
 * refreshOnUnauthorized, a 401 answer renews the token and sends the request once more.
 */
public class OAuthRequestInterceptor implements Interceptor {

    private AbsTokenProvider tokenProvider;
    private boolean refreshOnUnauthorized;

    public OAuthRequestInterceptor(AbsTokenProvider tokenProvider, boolean refreshOnUnauthorized) {
        this.tokenProvider = tokenProvider;
        this.refreshOnUnauthorized = refreshOnUnauthorized;
    }

    private Request authorize(Request request, AbsToken absToken) {
        return request.newBuilder()
                .header("Authorization", "Bearer " + absToken.getAccess_token())
                .build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(authorize(request, tokenProvider.getToken()));

        if (refreshOnUnauthorized && response.code() == 401) {
            response.close();
            response = chain.proceed(authorize(request, tokenProvider.refreshToken()));
        }
        return response;
    }
}
