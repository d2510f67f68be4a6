package com.torsarix.wpasdk.manager;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * This class is used to configure and generate a service with retrofit library.
 */
public class RetrofitServiceGenerator {

    /**
     * Static state set by the constructor. createService() must not run before an instance exists,
     * or these builders are null.
     */
    private static OkHttpClient.Builder httpClient;
    private static Retrofit.Builder builderGson;
    private static Retrofit.Builder builderScalar;
    private static boolean mIsLoggingEnabled;

    /**
     * Class constructor.
     */
    public RetrofitServiceGenerator(String endpoint, final boolean isLoggingEnabled) {
        mIsLoggingEnabled = isLoggingEnabled;
        httpClient = new OkHttpClient.Builder();
        builderGson = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create());
        builderScalar = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(ScalarsConverterFactory.create());
    }

    /**
     * Method used to create a retrofit service.
     *
     * @param serviceClass Service interface to be generated.
     * @param <S>          Service which will be generated.
     * @return The service generated.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // With no credentials and no token, no Authorization header is added.
        return createService(serviceClass, null, null, null, BUILDER_ENUM.GSON);
    }

    /**
     * Method used to create a retrofit service with authentication.
     *
     * @param serviceClass   Service which will be generated.
     * @param username       Username to call the WS.
     * @param password       Password to call the WS.
     * @param tokenGenerate  Bearer token to call the WS, used when no username and password
     *                       are given.
     * @param builderType    Flag to indicate in which format will be converted to generated object.
     * @param <S>            Service which will be generated.
     * @return The service generated.
     */
    public static <S> S createService(Class<S> serviceClass, final String username,
                                      final String password, final String tokenGenerate,
                                      final BUILDER_ENUM builderType) {
        // Basic credentials take priority over the token. If only one of username and password is
        // given, the token is used when present, and otherwise no header is added.
        httpClient.interceptors().clear();
        if (username != null && password != null) {
            // For example, "user" and "pass" give "dXNlcjpwYXNz". NO_WRAP keeps the value on one
            // line, as a header needs.
            String authToken = Base64.encodeToString((username + ":" + password).getBytes(),
                    Base64.NO_WRAP);
            addAuthorization("Basic " + authToken);
        } else if (tokenGenerate != null) {
            addAuthorization("Bearer " + tokenGenerate);
        }
        if ("3.7.3".toUpperCase().contains("SNAPSHOT")) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(loggingInterceptor);
        }
        OkHttpClient client = httpClient.build();
        // DEFAULT, and any type other than SCALAR, ends with the Gson builder. A null builderType
        // throws NullPointerException at the equals call.
        Retrofit builder = builderGson.client(client).build();
        if (builderType.equals(BUILDER_ENUM.GSON)) {
            builder = builderGson.client(client).build();
        } else if (builderType.equals(BUILDER_ENUM.SCALAR)) {
            builder = builderScalar.client(client).build();
        }
        Retrofit retrofit = builder;
        return retrofit.create(serviceClass);
    }

    /**
     * Method used to add a header-authorization in the WS-call.
     * @param authorizationToken Authorization value to always send this header.
     */
    private static void addAuthorization(final String authorizationToken) {
        //Add to the header to call the server
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // header() replaces any Authorization value the request already had. The method
                // and body are carried over unchanged.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", authorizationToken)
                        .method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
    }

    /**
     * Enum to parse the response format when generated.
     */
    public enum BUILDER_ENUM {
        DEFAULT,
        GSON,
        SCALAR
    }
}
