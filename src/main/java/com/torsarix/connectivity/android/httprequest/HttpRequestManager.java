/*
 * Declares the request calls the rest of the SDK makes: three families of overloads that differ in
 * which of headers, body, retry count and the findWisprOn302 flag they take, plus a connectivity
 * check and a status test. The synchronous forms return an HttpResponse or throw IOException on
 * the caller's thread. The others return nothing, so their result or failure only ever arrives
 * through the callback.
 */
package com.torsarix.connectivity.android.httprequest;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP requests: synchronous on the caller's thread, asynchronous on a new thread, or on the Wi-Fi
 * network; the asynchronous forms report through {@link HttpResponse.Callback}.
 */
public interface HttpRequestManager {

    String getCheckUrl();

    HttpResponse performRequest(String urlToRequest) throws IOException;

    HttpResponse performRequest(String urlToRequest, Map<String, String> requestProperties) throws IOException;

    HttpResponse performRequest(String urlToRequest, String body) throws IOException;

    /**
     * Fullest synchronous form; each shorter performRequest overload above takes a subset of these
     * arguments.
     */
    HttpResponse performRequest(String urlToRequest, Map<String, String> requestProperties, String body)
            throws IOException;

    void performRequestAsync(String urlToRequest, HttpResponse.Callback callback);

    void performRequestAsync(String urlToRequest, Map<String, String> requestProperties,
            HttpResponse.Callback callback);

    void performRequestAsync(String urlToRequest, String body, HttpResponse.Callback callback);

    /**
     * Fullest asynchronous form; it takes no retry count, unlike the Wi-Fi forms below.
     */
    void performRequestAsync(String urlToRequest, Map<String, String> requestProperties, String body,
            HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, int maxRetries, HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, int maxRetries, Map<String, String> requestProperties,
            HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties,
            HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties, boolean findWisprOn302,
            HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, String body, HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties, String body,
            HttpResponse.Callback callback);

    void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties, String body,
            int maxRetries, HttpResponse.Callback callback);

    /**
     * Takes every argument any Wi-Fi overload offers; each of the others takes a subset of these.
     */
    void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties, String body,
            int maxRetries, boolean findWisprOn302, HttpResponse.Callback callback);

    /**
     * True only when a request to the check URL answers 204.
     */
    boolean isInternetAvailable();

    /**
     * Compares a status code with 204, the answer isInternetAvailable needs from the check URL.
     */
    boolean isStatusCode204(int responseCode);
}
