/*
 * Obtains and caches an OAuth token for one user, logging in with the password grant and renewing
 * with the refresh-token grant. Each request builds a fresh Retrofit client from the shared OkHttp
 * builder and sends the client credentials both as a Basic Authorization header and as form
 * fields. Requests go to the configured URL with any trailing slash removed. getToken returns the
 * cached token once one exists, while refreshToken replaces it. refreshToken falls back to a full
 * login when no token is held or the server answers 401.
 */
package com.torsarix.wpasdk.manager.abs;

import com.torsarix.wpasdk.exception.SecuredRestException;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AbsTokenProvider {

    private OkHttpClient.Builder okHttpClientBuilder;

    private String oauthUrl;
    private String username;
    private String password;
    private String clientId;
    private String clientSecret;
    /**
     * Computed in initializeAbsTokenApi from clientId and clientSecret, so it is null until the
     * first request is built.
     */
    private String basicCredentials;

    /**
     * Cached result of the last successful login or refresh; null means the next getToken call
     * goes to the server.
     */
    private AbsToken absToken = null;

    public AbsTokenProvider(OkHttpClient.Builder okHttpClientBuilder, String oauthUrl, String username, String password, String clientId, String clientSecret) {
        this.okHttpClientBuilder = okHttpClientBuilder;

        this.oauthUrl = oauthUrl;
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Removes at most one trailing slash, e.g. "a/b/" becomes "a/b" and "a/b//" becomes "a/b/"; a
     * null oauthUrl throws NullPointerException.
     */
    private String checkOauthUrl(String oauthUrl) {
        return (oauthUrl.endsWith("/")) ? oauthUrl.substring(0, oauthUrl.length() - 1) : oauthUrl;
    }

    private AbsTokenApi initializeAbsTokenApi() {
        basicCredentials = Credentials.basic(clientId, clientSecret);

        if ("3.7.3".toUpperCase().contains("SNAPSHOT")) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(logging);
        }

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // Retrofit requires a base URL, but every call here passes an absolute @Url, which takes
        // its place.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://google.com")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(AbsTokenApi.class);
    }

    /**
     * Only replaces the credentials: a cached token keeps being returned by getToken until a
     * refresh answered with 401 clears it and logs in with the new pair.
     */
    public void setup(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public AbsToken getToken() throws IOException {
        // Checked before the cache, so null credentials throw even when a token is already held.
        if (username == null || password == null) {
            throw new IOException("AbsTokenProvider: Username and/or password is null.");
        }

        if (absToken != null) {
            return absToken;
        }

        // Must run before the call arguments are built, since it sets basicCredentials, which the
        // next statement reads.
        AbsTokenApi absTokenApi = initializeAbsTokenApi();
        Call<AbsToken> call = absTokenApi.getToken(checkOauthUrl(oauthUrl),
                basicCredentials,
                username,
                password,
                clientId,
                clientSecret,
                "password");
        Response<AbsToken> response = call.execute();
        int responseCode = response.code();
        // Any status outside 200–299, e.g. 400 or 500, ends in SecuredRestException carrying the
        // code and message, and the cache stays unchanged.
        if (responseCode < 200 || responseCode > 299) {
            throw new SecuredRestException("Login failure: " + responseCode + " - " + response.message());
        }

        absToken = response.body();
        return absToken;
    }

    public AbsToken refreshToken() throws IOException {
        // With no cached token there is no refresh token to send, so this becomes a full login.
        if (absToken == null) {
            return getToken();
        }

        AbsTokenApi absTokenApi = initializeAbsTokenApi();
        Call<AbsToken> call = absTokenApi.refreshToken(checkOauthUrl(oauthUrl),
                basicCredentials,
                clientId,
                clientSecret,
                "refresh_token",
                absToken.getRefresh_token());

        Response<AbsToken> response = call.execute();
        int responseCode = response.code();

        // Refresh rejected: drop the token and log in again
        if (responseCode == 401) {
            // Clearing first is needed, as getToken would otherwise return this rejected token
            // instead of logging in.
            absToken = null;
            return getToken();
        }
        if (responseCode < 200 || responseCode > 299) {
            throw new SecuredRestException("Login failure: " + responseCode + " - " + response.message());
        }

        absToken = response.body();
        return absToken;
    }
}
