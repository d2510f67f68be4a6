/*
 * Dagger module that provides one Gson, a logging interceptor and several Retrofit and OkHttp
 * setups told apart by @Named. The Gson Retrofit is provided first and fed into the proxy and pdf
 * builders, whose token interceptor refreshes through it; the scalars, CartoDB and maps setups
 * stand alone. The @Singleton bindings are created once per component, while the logging
 * interceptor is unscoped, so each client gets its own with the level fixed when it was made.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torsarix.wifiapp.model.repository.pass.OAuthRequestInterceptor;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.NetworkConnectionInfo;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The HTTP clients of the app. The proxy and pdf Retrofits send the stored access token (and
 * refresh it on a 401) through OAuthRequestInterceptor; the others only carry absolute @Url calls.
 * Scalars come before Gson, so Call<String> methods get the plain text body.
 */
@Module
public class NetModule {

    /**
     * Base of the relative endpoints (me/passes, products, me/legal...).
     */
    private static final String PROXY_BASE_URL = "https://api.example/roaming-proxy/";

    /**
     * Base for the maps Retrofit; its relative paths resolve under the api/ segment, so the
     * trailing slash is needed.
     */
    private static final String GOOGLE_MAPS_BASE_URL = "https://maps.googleapis.com/maps/api/";

    public NetModule() {
    }

    /**
     * Keeps every field, with or without @Expose: the configuration's nested objects have none.
     */
    @Provides
    @Singleton
    Gson providesGson() {
        // One shared default Gson, used by every Gson converter in this module.
        return new GsonBuilder().create();
    }

    /**
     * Logs bodies only while FonLogger is on.
     */
    @Provides
    HttpLoggingInterceptor providesLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The level is read when the interceptor is provided; turning FonLogger on or off later
        // does not change clients already built.
        interceptor.setLevel(FonLogger.isEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @Provides
    @Singleton
    @Named("retrofit_gson")
    Retrofit providesRetrofitGson(Gson gson, HttpLoggingInterceptor interceptor) {
        // Only the logging interceptor, so requests through this Retrofit carry no token.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(PROXY_BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    @Named("retrofit_proxy")
    Retrofit providesRetrofitProxy(Gson gson, UserDatasource userDatasource, @Named("retrofit_gson") Retrofit retrofit,
                                   HttpLoggingInterceptor interceptor, AnalyticsManager analyticsManager) {
        // Each named binding is its own singleton, so the proxy and pdf Retrofits hold separate
        // clients and token interceptors built the same way.
        return buildAuthorizedRetrofit(gson, userDatasource, retrofit, interceptor, analyticsManager);
    }

    @Provides
    @Singleton
    @Named("retrofit_pdf")
    Retrofit providesRetrofitPdf(Gson gson, UserDatasource userDatasource, @Named("retrofit_gson") Retrofit retrofit,
                                 HttpLoggingInterceptor interceptor, AnalyticsManager analyticsManager) {
        // Same construction as the proxy Retrofit, but a separate singleton with its own client.
        return buildAuthorizedRetrofit(gson, userDatasource, retrofit, interceptor, analyticsManager);
    }

    @Provides
    @Singleton
    @Named("okHttpClient_cartodb")
    OkHttpClient providesOkHttpClientCartoDB(HttpLoggingInterceptor interceptor) {
        // Logging only, with no token interceptor.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    @Named("okHttpClient_scalars")
    OkHttpClient providesOkHttpClientScalars() {
        // No interceptors at all, so its traffic is not logged even in debuggable builds.
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    @Named("retrofit_scalars")
    Retrofit providesRetrofitScalars(@Named("okHttpClient_scalars") OkHttpClient okHttpClient) {
        // Only a scalars converter: a method here needs String or primitive bodies, and Retrofit
        // raises an error for a method whose model type has no converter.
        return new Retrofit.Builder()
                .baseUrl(PROXY_BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    NetworkConnectionInfo providesNetworkConnectionInfo(Application application) {
        // One shared NetworkConnectionInfo built from the application.
        return new NetworkConnectionInfo(application);
    }

    @Provides
    @Singleton
    @Named("retrofit_google_maps")
    Retrofit providesRetrofitGoogleMaps(Gson gson, HttpLoggingInterceptor interceptor) {
        // Gson only, unlike the proxy Retrofits, so every response body is parsed as JSON.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(GOOGLE_MAPS_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The token interceptor refreshes through the Gson Retrofit, whose client has no token
     * interceptor of its own.
     */
    private Retrofit buildAuthorizedRetrofit(Gson gson, UserDatasource userDatasource, Retrofit retrofit,
                                             HttpLoggingInterceptor interceptor, AnalyticsManager analyticsManager) {
        // Interceptors run in the order added, so OAuthRequestInterceptor handles the request
        // before the logger, and the logger records the request with whatever headers it added;
        // responses pass the logger before returning to it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OAuthRequestInterceptor(userDatasource, retrofit, analyticsManager))
                .addInterceptor(interceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(PROXY_BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
