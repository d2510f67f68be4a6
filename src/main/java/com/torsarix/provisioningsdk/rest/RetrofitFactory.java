package com.torsarix.provisioningsdk.rest;

import android.util.Log;

import com.torsarix.provisioningsdk.interceptor.BasicAuthInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * A class for service factory and helper method for
 * {@link Retrofit} implementations and {@link OkHttpClient}.
 */
public class RetrofitFactory {

    private static final Class logClass = RetrofitFactory.class;
    private static final String tag = RetrofitFactory.class.getName();

    /**
     * Logging interceptor; it is not added to any client.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    /**
     * GSON parses JSON into model types. SCALAR yields raw String or primitive bodies.
     */
    public enum ConverterType{
        GSON,SCALAR
    }

    /**
     * Basic auth credentials go through their own interceptor, and no token interceptor is added
     * to this client.
     */
    public static OauthService createOauthService(String authorization, String hash, String baseUrl, ConverterType converterType) {
        Retrofit retrofit;

        // converterType must not be null. Any value other than GSON takes the scalar branch.
        if (converterType.equals(ConverterType.GSON)){
            retrofit = gsonRetrofitBuilder(baseUrl)
                    .client(createHttpClient(new BasicAuthInterceptor(authorization, hash)))
                    .build();
        } else {
            retrofit = scalarRetrofitBuilder(baseUrl)
                    .client(createHttpClient(new BasicAuthInterceptor(authorization, hash)))
                    .build();
        }
        return retrofit.create(OauthService.class);
    }


    /**
     * Creates a service instance with given service class and interceptor.
     *
     * @param service     service class.
     * @param interceptor added to the http client.
     * @param <T>         return type.
     * @return service instance.
     */
    public static <T> T createService(Class<T> service, String baseUrl, Interceptor interceptor, ConverterType converterType) {
        Retrofit retrofit;
        if (converterType.equals(ConverterType.GSON)){
            retrofit = gsonRetrofitBuilder(baseUrl)
                    .client(createHttpClient(interceptor))
                    .build();
        } else {
            retrofit = scalarRetrofitBuilder(baseUrl)
                    .client(createHttpClient(interceptor))
                    .build();
        }

        // Returns a proxy, and no request is sent until a Call from it is executed or enqueued.
        return retrofit.create(service);
    }

    /**
     * Creates a OkHttpClient instance with default service client settings.
     *
     * @param interceptor use with headers or logging
     * @return an {@link OkHttpClient} instance.
     */
    private static OkHttpClient createHttpClient(Interceptor interceptor) {

        // Write and read time out after 5 s and connect after 8 s. Each call creates a new client,
        // so connection pools and dispatchers are not shared between services.
        return new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .connectTimeout(8, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Helper method for a Gson retrofit builder.
     *
     * @return a preconfigured Retrofit builder.
     */
    private static Retrofit.Builder gsonRetrofitBuilder(String baseUrl) {

        // Retrofit rejects a null or unparseable base URL, or one whose path does not end in '/'.
        // That exception is logged here and rethrown to the caller.
        Retrofit.Builder retrofitBuilder = null;

        try {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create());
        } catch (Exception ex) {
            Log.e(tag, "##########################################", ex);
            throw ex;
        }

        return retrofitBuilder;
    }

    /**
     * Helper method for a scalars retrofit builder.
     *
     * @return a preconfigured Retrofit builder.
     */
    private static Retrofit.Builder scalarRetrofitBuilder(String baseUrl) {

        Retrofit.Builder retrofitBuilder = null;

        try {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create());
        } catch (Exception ex) {
            // Same failure handling as gsonRetrofitBuilder: a rejected base URL is rethrown.
            Log.e(tag, "##########################################", ex);
            throw ex;
        }

        return retrofitBuilder;
    }
}
