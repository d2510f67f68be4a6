package com.torsarix.provisioningsdk.interceptor;

import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the configuration OAuth token as a Bearer Authorization header. Without a token the request
 * is not sent.
 */
public class ConfigurationTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Offline, the token manager throws NoConnectivityException, an IOException.
        String token = ProvisioningApiImpl.getInstance().getConfigurationTokenServiceManager().getConfigurationToken(false);
        if (token == null) {
            throw new IOException("No configuration token");
        }
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
