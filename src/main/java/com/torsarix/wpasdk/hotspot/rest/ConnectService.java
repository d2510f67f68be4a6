/*
 * Wraps the hotspot REST API in blocking calls that catch every exception. Each method checks the
 * Retrofit proxy, runs the request on the calling thread with execute, logs the status code, and
 * turns any exception into a logged error. The constructor configures the caller's OkHttp builder
 * with headers and timeouts and then builds the Retrofit proxy that all three methods use.
 */
package com.torsarix.wpasdk.hotspot.rest;

import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.util.HttpUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.model.PasswordBody;
import com.torsarix.wpasdk.model.PasswordResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ConnectService {

    private static final String LOG_TAG = "WPA_REQUEST";
    private static final Class LOG_CLASS = ConnectService.class;

    /**
     * Measured in seconds and applied separately to connect, read and write, so a whole request
     * can take longer than 30 seconds in total.
     */
    private static final int TIMEOUT_REQUEST = 30;

    private ConnectAPI connectAPI;

    /**
     * Changes the builder that is passed in, so any later client built from it also carries these
     * headers, timeouts and the disabled retry.
     */
    public ConnectService(OkHttpClient.Builder client, String baseUrl, final String apiKey) {

        // Runs on every request through this client, adding the API key header and Connection:
        // close, which asks the server not to keep the connection open.
        client.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request fixedRequest = originalRequest.newBuilder()
                        .addHeader("x-api-key", apiKey)
                        .addHeader("Connection", "close")
                        .build();
                return chain.proceed(fixedRequest);
            }
        });

        client.writeTimeout(TIMEOUT_REQUEST, TimeUnit.SECONDS);
        client.readTimeout(TIMEOUT_REQUEST, TimeUnit.SECONDS);
        client.connectTimeout(TIMEOUT_REQUEST, TimeUnit.SECONDS);
        // With retries off, a dropped connection fails the call at once and reaches the catch
        // blocks below as an exception.
        client.retryOnConnectionFailure(false);

        // Body logging only for snapshot versions
        if ("4.0.7".toUpperCase().contains("SNAPSHOT")) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(interceptor);
        }

        // Retrofit.Builder throws on a malformed base URL or on one whose path does not end in a
        // slash, and that exception escapes the constructor.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        connectAPI = retrofit.create(ConnectAPI.class);
    }

    /**
     * Each caller catches the IOException this throws, so a missing proxy shows up as a logged
     * error and a null or no-op result.
     */
    private void checkConnectApi() throws IOException {
        if (connectAPI == null) {
            throw new IOException("Connect API not initialized");
        }
    }

    @Nullable
    public List<Hotspot> getHotspots(String geohash, long changesFrom) {
        try {
            checkConnectApi();

            // Retrofit leaves a null query value out of the URL, so a first sync sends only
            // geohash; changesFrom 12345, for example, is sent as from=12345.
            String from = null;
            if (changesFrom != 0) {
                from = String.valueOf(changesFrom);
            }

            Call<List<Hotspot>> call = connectAPI.getHotspots(geohash, from);
            retrofit2.Response<List<Hotspot>> response = call.execute();
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "getHotspots Response Code = " + response.code());

            List<Hotspot> hotspots;
            if (HttpUtils.is200(response.code())) {
                hotspots = response.body();
            } else {
                // A 404 is read as no hotspots for the cell, so the caller still records the cell
                // time instead of reporting an error.
                if (response.code() == 404) {
                    hotspots = new ArrayList<>();
                } else {
                    hotspots = null;
                }
            }

            return hotspots;
        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Exception getOwnedAccessPoints", e);
            return null;
        }
    }

    /**
     * The response code is only logged, and any failure is swallowed, so the caller gets no result
     * either way.
     */
    public void setConnectedToHotspot(String bssid, String username) {

        try {
            checkConnectApi();

            Call<Void> call = connectAPI.connectedToHotspot(bssid, username);
            retrofit2.Response<Void> response = call.execute();

            FonLog.printDebug(LOG_CLASS, LOG_TAG, "setConnectedToHotspot response code: " + response.code());

        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Exception setConnectedToHotspot", e);
        }
    }

    public void setErrorConnectingToHotspot(String bssid, String password) {

        try {
            checkConnectApi();

            // The password travels in the request body rather than in the URL, and the
            // PasswordResponse is read only for its status code.
            PasswordBody passwordBody = new PasswordBody(password);

            Call<PasswordResponse> call = connectAPI.errorConnectingToHotspot(bssid, passwordBody);
            retrofit2.Response<PasswordResponse> response = call.execute();

            FonLog.printDebug(LOG_CLASS, LOG_TAG, "setErrorConnectingToHotspot response code: " + response.code());

        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Exception setErrorConnectingToHotspot", e);
        }
    }
}
