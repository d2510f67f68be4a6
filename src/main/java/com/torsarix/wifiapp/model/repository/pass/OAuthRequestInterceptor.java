/*
 * Adds the stored OAuth access token as a Bearer Authorization header to outgoing OkHttp requests,
 * and on a 401 refreshes the tokens and replays the request once. Refreshing is serialized on the
 * interceptor instance, so concurrent 401s reuse a token that another thread already stored. The
 * refresh goes through a LoginService built from the injected Retrofit. Its result passes through
 * the static validator, which tracks, logs, clears user data and throws TokenException before
 * anything bad is saved.
 */
package com.torsarix.wifiapp.model.repository.pass;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.login.LoginService;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;

public class OAuthRequestInterceptor implements Interceptor {

    /**
     * This is the source of the stored access and refresh tokens and of the user data sent to
     * analytics, and it also receives the refreshed tokens.
     */
    private UserDatasource userDatasource;
    /**
     * It is used only to build the LoginService that performs the refresh call.
     */
    private Retrofit retrofit;
    private AnalyticsManager analyticsManager;

    public OAuthRequestInterceptor(UserDatasource userDatasource, Retrofit retrofit, AnalyticsManager analyticsManager) {
        this.userDatasource = userDatasource;
        this.retrofit = retrofit;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder starts from the incoming request, so its URL, method and body are kept and
        // header() only replaces the Authorization value.
        Request.Builder builder = chain.request().newBuilder();
        String accessToken = userDatasource.loadAccessToken();
        // Without a stored token the request is never sent, because the exception is thrown before
        // chain.proceed.
        if (accessToken == null) {
            throw new TokenException("Access token in preferences is null");
        }
        builder.header("Authorization", "Bearer " + accessToken);
        Response response = chain.proceed(builder.build());

        // Only a 401 triggers a refresh, and any other status is returned untouched.
        if (response.code() == 401) {
            // token expired
            response.close();
            // The first response is closed before the retry so its connection is released.
            // secondRequest is built inside the lock but sent after it.
            Request secondRequest;
            // Locking on this interceptor makes concurrent 401s refresh one at a time, and a
            // thread that waited finds the token already changed.
            synchronized (this) {
                String storedAccessToken = userDatasource.loadAccessToken();
                // Example: thread A sent token T1, got 401 and stored T2, while thread B, which
                // also sent T1, reads T2 here and retries with it without refreshing. If the
                // stored token still equals T1 or is null, a refresh is made.
                if (storedAccessToken != null && !storedAccessToken.equals(accessToken)) {
                    // The tokens were already refreshed by another request; retry with the stored one.
                    secondRequest = response.request().newBuilder().header(
                            "Authorization", "Bearer " + storedAccessToken
                    ).build();
                } else {
                    String refreshToken = userDatasource.loadRefreshToken();
                    // The refresh is a synchronous Retrofit call with the refresh_token grant and
                    // the stored refresh token, run while the lock is held.
                    Call<ResponseToken> refreshTokenCall = retrofit.create(LoginService.class)
                            .refreshToken(
                                    "https://auth.example/roaming-proxy/oauth/token",
                                    "<client-id>",
                                    "<client-secret>",
                                    "refresh_token",
                                    refreshToken
                            );

                    retrofit2.Response<ResponseToken> refreshTokenResponse;
                    // On a network failure the error is tracked and logged, then the same
                    // IOException is rethrown so the original call fails with it.
                    try {
                        refreshTokenResponse = refreshTokenCall.execute();
                    } catch (IOException e) {
                        CMUser cmUser = userDatasource.loadUserData();
                        analyticsManager.track(Event.TOKEN_ERROR_REFRESH, Attribute.USERNAME, (cmUser != null) ? cmUser.getUsername() : "null", Attribute.HTTP, "EXCEPTION", Attribute.ERROR_DESCRIPTION, e.getMessage());
                        FonLogger.e("REFRESH_TOKEN", "Exception in refresh token request", e);
                        throw e;
                    }
                    // A non-2xx refresh is tracked with its code and error body and becomes a
                    // TokenException, and the stored tokens stay as they were.
                    if (!refreshTokenResponse.isSuccessful()) {
                        CMUser cmUser = userDatasource.loadUserData();
                        analyticsManager.track(Event.TOKEN_ERROR_REFRESH, Attribute.USERNAME, (cmUser != null) ? cmUser.getUsername() : "null", Attribute.HTTP, String.valueOf(refreshTokenResponse.code()), Attribute.ERROR_DESCRIPTION, refreshTokenResponse.errorBody().string());
                        throw new TokenException("Refresh token not successful, code: " + refreshTokenResponse.code());
                    } else {
                        ResponseToken refreshTokenResult = refreshTokenResponse.body();
                        // Validation runs before saving, so a null body or a null or empty token
                        // clears user data and throws instead of storing bad tokens.
                        throwExceptionsAndAnalyticsAndLogs(Event.TOKEN_ERROR_REFRESH, userDatasource, analyticsManager, refreshTokenResult);

                        userDatasource.saveAccessToken(refreshTokenResult);
                        userDatasource.saveRefreshToken(refreshTokenResult);

                        secondRequest = response.request().newBuilder().header(
                                "Authorization", "Bearer " + refreshTokenResult.getAccessToken()
                        ).build();
                    }
                }
            }

            // The replay calls chain.proceed a second time, which OkHttp permits for application
            // interceptors. Its response is returned as is, so a second 401 is not refreshed
            // again.
            response = chain.proceed(secondRequest);
        }

        return response;
    }

    /**
     * Returns normally only when both tokens are non-null and non-empty. Otherwise it tracks the
     * given event with per-token status, logs, removes user data and throws TokenException. The
     * HTTP attribute is fixed to "200", so it fits bodies of successful responses.
     */
    public static void throwExceptionsAndAnalyticsAndLogs(Event event, UserDatasource userDatasource, AnalyticsManager analyticsManager, ResponseToken responseToken) throws TokenException {
        if (responseToken == null) {
            CMUser cmUser = userDatasource.loadUserData();
            analyticsManager.track(event, Attribute.USERNAME, (cmUser != null) ? cmUser.getUsername() : "null", Attribute.HTTP, "200", Attribute.ACCESS_TOKEN_STATUS, "RESULT_NULL", Attribute.REFRESH_TOKEN_STATUS, "RESULT_NULL");
            FonLogger.e(event.name(), event.name() + " result is null");
            userDatasource.removeUserData();
            throw new TokenException(event.name() + " result is null");
        } else {

            // Each token gets at most one of the null or empty flags, since the empty check runs
            // only on a non-null value.
            boolean accessTokenIsNull = false, accessTokenIsEmpty = false,
                    refreshTokenIsNull = false, refreshTokenIsEmpty = false;

            if (responseToken.getAccessToken() == null) {
                accessTokenIsNull = true;
            } else if (responseToken.getAccessToken().isEmpty()) {
                accessTokenIsEmpty = true;
            }

            if (responseToken.getRefreshToken() == null) {
                refreshTokenIsNull = true;
            } else if (responseToken.getRefreshToken().isEmpty()) {
                refreshTokenIsEmpty = true;
            }

            if (accessTokenIsNull || accessTokenIsEmpty || refreshTokenIsNull || refreshTokenIsEmpty) {

                CMUser cmUser = userDatasource.loadUserData();
                // Each token reports TOKEN_NULL, TOKEN_EMPTY or TOKEN_OK, e.g. an empty access
                // token with a good refresh token gives TOKEN_EMPTY and TOKEN_OK.
                analyticsManager.track(event, Attribute.USERNAME, (cmUser != null) ? cmUser.getUsername() : "null", Attribute.HTTP, "200", Attribute.ACCESS_TOKEN_STATUS, accessTokenIsNull ? "TOKEN_NULL" : accessTokenIsEmpty ? "TOKEN_EMPTY" : "TOKEN_OK",
                        Attribute.REFRESH_TOKEN_STATUS, refreshTokenIsNull ? "TOKEN_NULL" : refreshTokenIsEmpty ? "TOKEN_EMPTY" : "TOKEN_OK");

                // This builds a space-separated list of failing checks, e.g. "accessTokenIsNull
                // refreshTokenIsEmpty ", used in both the log and the exception message.
                StringBuilder stringBuilder = new StringBuilder();
                if (accessTokenIsNull) {
                    stringBuilder.append("accessTokenIsNull ");
                }
                if (accessTokenIsEmpty) {
                    stringBuilder.append("accessTokenIsEmpty ");
                }
                if (refreshTokenIsNull) {
                    stringBuilder.append("refreshTokenIsNull ");
                }
                if (refreshTokenIsEmpty) {
                    stringBuilder.append("refreshTokenIsEmpty ");
                }

                FonLogger.e(event.name(), stringBuilder.toString());
                // User data is removed before throwing, as in the null-body branch above.
                userDatasource.removeUserData();
                throw new TokenException(event.name() + " - " + stringBuilder.toString());
            }
        }
    }

}
