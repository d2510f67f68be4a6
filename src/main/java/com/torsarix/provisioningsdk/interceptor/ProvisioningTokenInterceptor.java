package com.torsarix.provisioningsdk.interceptor;

import com.torsarix.connectivity.android.exceptions.NoConnectivityException;
import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the provisioning OAuth token as a Bearer Authorization header. Without a token the request
 * is not sent.
 */
public class ProvisioningTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token;
        try {
            token = ProvisioningApiImpl.getInstance().getProvisioningTokenServiceManager().getProvisioningToken();
        } catch (NoConnectivityException e) {
            throw new IOException(e);
        }
        if (token == null) {
            throw new IOException("No provisioning token");
        }
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
        return chain.proceed(request);
    }
}
