/*
 * Builds Retrofit clients for the knowledge base from the current credentials, optionally with an
 * OkHttp interceptor that adds a bearer token. The token comes lazily from an OAuth password
 * grant. It is cached with its expiry and shared by every client of this manager. Both
 * setCredentials and a 401 reply drop it, so the next request fetches a fresh token.
 * setCredentials must run before getReadApi, because the base URL comes from the credentials.
 */
package com.torsarix.qoe.enhanced.apkb.client;

import android.content.Context;

import com.torsarix.qoe.enhanced.apkb.model.ApiCredentials;
import com.torsarix.qoe.enhanced.apkb.model.ApkbToken;
import com.torsarix.qoe.enhanced.util.FonLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the knowledge base (APKB) api from the credentials of the configuration. Authenticated
 * calls carry an OAuth token (password grant), fetched when missing or expired and dropped on 401.
 */
public class ApkbApiManager {

    private static final String LOG_TAG = "APKB_API_MANAGER";
    private static final int TIMEOUT_SECONDS = 30;

    private final Context context;
    private ApiCredentials credentials;
    private String accessToken;
    private long accessTokenExpiration;

    public ApkbApiManager(Context context) {
        this.context = context;
    }

    public synchronized void setCredentials(ApiCredentials credentials) {
        this.credentials = credentials;
        // Dropping the token makes the next authenticated request log in with the new credentials.
        this.accessToken = null;
    }

    /**
     * @param authenticated whether the calls carry the OAuth token
     */
    public ApkbApi getReadApi(boolean authenticated) {
        // Every call builds a new client and api; the token fields are what they share.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (authenticated) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("Authorization", "Bearer " + getAccessToken())
                            .build();
                    Response response = chain.proceed(request);
                    // The 401 response itself still goes to the caller; only the next request gets
                    // a fresh token.
                    if (response.code() == 401) {
                        clearAccessToken();
                    }
                    return response;
                }
            });
        }
        return createApi(builder.build());
    }

    private ApkbApi createApi(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(credentials.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApkbApi.class);
    }

    private synchronized String getAccessToken() throws IOException {
        if (accessToken == null || System.currentTimeMillis() >= accessTokenExpiration) {
            // The token request uses a plain client without the interceptor, so it does not call
            // back into getAccessToken.
            retrofit2.Response<ApkbToken> response = createApi(new OkHttpClient()).getToken(
                    Credentials.basic(credentials.getClientId(), credentials.getClientSecret()),
                    "password", credentials.getUsername(), credentials.getPassword()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                FonLog.e(LOG_TAG, "Token error: " + response.code());
                throw new IOException("APKB token error " + response.code());
            }
            accessToken = response.body().getAccessToken();
            // expires_in is in seconds: 3600 becomes 3,600,000 ms added to now, and 1000L keeps
            // the product in long.
            accessTokenExpiration = System.currentTimeMillis() + response.body().getExpiresIn() * 1000L;
        }
        return accessToken;
    }

    private synchronized void clearAccessToken() {
        accessToken = null;
    }
}
