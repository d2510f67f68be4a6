/*
 * Sends HTTP requests through AppUrlConnectionBuilder in three ways: on the calling thread, on a
 * new background thread, or on a background thread limited to Wi-Fi. It also checks whether the
 * internet is reachable by requesting a configured URL. Each group of overloads leads into one
 * full-parameter method, which fills missing headers and body with null and a missing retry count
 * with DEFAULT_MAX_RETRIES. The asynchronous methods return at once and report through the
 * callback from the thread they start, so the callback never runs on the caller's thread.
 */
package com.torsarix.connectivity.android.httprequest;

import android.app.Application;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.exceptions.ManagedNetworkException;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppWifiInfo;
import com.torsarix.connectivity.android.util.api.DeviceUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.NetworkManager;

import java.io.IOException;
import java.util.Map;

/**
 * Implementation of {@link HttpRequestManager} interface
 *
 */
public class HttpRequestManagerImpl implements HttpRequestManager {
    private static final Class LOG_CLASS = HttpRequestManagerImpl.class;
    private static final String LOG_TAG = "HTTP_REQUEST";
    /**
     * The only status that counts as internet access; any other code, for example 200 or 302,
     * makes isInternetAvailable return false.
     */
    private static final int CODE_204 = 204;
    /**
     * Retry count passed to the builder by the Wi-Fi overloads that take no maxRetries argument.
     */
    private static final int DEFAULT_MAX_RETRIES = 0;

    private final Application application;
    private final NetworkManager networkManager;
    /**
     * Returned by getCheckUrl and requested by isInternetAvailable.
     */
    private final String checkUrl;

    public HttpRequestManagerImpl(Application application, NetworkManager networkManager, String checkUrl) {
        this.application = application;
        this.networkManager = networkManager;
        this.checkUrl = checkUrl;
    }

    @Override
    public String getCheckUrl() {
        return checkUrl;
    }

    @Override
    public HttpResponse performRequest(String urlToRequest) throws IOException {
        return performRequest(urlToRequest, null, null);
    }

    @Override
    public HttpResponse performRequest(String urlToRequest, Map<String, String> requestProperties) throws IOException {
        return performRequest(urlToRequest, requestProperties, null);
    }

    @Override
    public HttpResponse performRequest(String urlToRequest, String body) throws IOException {
        return performRequest(urlToRequest, null, body);
    }

    /**
     * Runs on the caller's thread, so an IOException reaches the caller instead of a callback.
     * setBody is called even when body is null, while the async paths skip it in that case.
     */
    @Override
    public HttpResponse performRequest(String urlToRequest, Map<String, String> requestProperties,
            String body) throws IOException {
        AppUrlConnectionBuilder appUrlConnectionBuilder = new AppUrlConnectionBuilder(urlToRequest);
        appUrlConnectionBuilder.setRequestProperties(requestProperties);
        // Passing false turns off the findWisprOn302 handling that only the Wi-Fi path can enable.
        return appUrlConnectionBuilder.
                setBody(body).
                create().
                performRequest(false);
    }

    @Override
    public void performRequestAsync(final String urlToRequest, final HttpResponse.Callback callback) {
        performRequestAsync(urlToRequest, null, null, callback);
    }

    @Override
    public void performRequestAsync(final String urlToRequest, final Map<String, String> requestProperties,
            final HttpResponse.Callback callback) {
        performRequestAsync(urlToRequest, requestProperties, null, callback);
    }

    @Override
    public void performRequestAsync(final String urlToRequest, final String body,
            final HttpResponse.Callback callback) {
        performRequestAsync(urlToRequest, null, body, callback);
    }

    /**
     * Each call starts a new thread that builds the connection, sends the request and hands the
     * HttpResponse to callback.onSuccess on that same thread. Only IOException is caught and sent
     * to onError.
     */
    @Override
    public void performRequestAsync(final String urlToRequest, final Map<String, String> requestProperties,
            final String body, final HttpResponse.Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    AppUrlConnectionBuilder appUrlConnectionBuilder =
                            new AppUrlConnectionBuilder(urlToRequest);
                    appUrlConnectionBuilder.setRequestProperties(requestProperties);
                    // The body is set only when one is given, so without a body the builder keeps
                    // whatever body it has by default.
                    if (body != null) {
                        appUrlConnectionBuilder.setBody(body);
                    }
                    
                	callback.onSuccess(appUrlConnectionBuilder
                			.create()
	                		.performRequest(false));
                } catch (IOException e) {
                    // The failure is logged at inform level with an empty message before it is
                    // passed to the callback.
                    FonLog.printInform(LOG_CLASS, LOG_TAG, "", e);
                    callback.onError(e);
                }
            }
        });
        thread.start();
    }

    @Override
    public void performRequestOnWifi(String urlToRequest, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, null, null, DEFAULT_MAX_RETRIES, callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest, int maxRetries, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, null, null, maxRetries, callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest, int maxRetries,
            Map<String, String> requestProperties, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, requestProperties, null, maxRetries, callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest,
            Map<String, String> requestProperties, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, requestProperties, null, DEFAULT_MAX_RETRIES, callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest,
            Map<String, String> requestProperties, boolean findWisprOn302, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, requestProperties, null, DEFAULT_MAX_RETRIES, findWisprOn302,
                callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest, String body, final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, null, body, DEFAULT_MAX_RETRIES, callback);
    }

    @Override
    public void performRequestOnWifi(String urlToRequest, Map<String, String> requestProperties, String body,
                                     final HttpResponse.Callback callback) {
        performRequestOnWifi(urlToRequest, requestProperties, body, DEFAULT_MAX_RETRIES, callback);
    }

    @Override
    public void performRequestOnWifi(final String urlToRequest, final Map<String, String> requestProperties,
            final String body, final int maxRetries, final HttpResponse.Callback callback) {
    	performRequestOnWifi(urlToRequest, requestProperties, body, maxRetries, false, callback);
    }
    
    /**
     * All the other performRequestOnWifi overloads end up here. On the new thread, the Wi-Fi
     * connection info is checked first, then a connection is built with maxRetries, headers and
     * the optional body. The request is then sent in a way that depends on the Android version.
     * Any exception the inner blocks do not handle lands in the outer catch, so the callback
     * always gets onError and never an uncaught thread failure.
     */
    @Override
    public void performRequestOnWifi(final String urlToRequest, final Map<String, String> requestProperties,
            final String body, final int maxRetries, final boolean findWisprOn302,
            final HttpResponse.Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
			public void run() {
                try {
                    // When the Wi-Fi info is not available, no connection is built and onError
                    // gets a WifiNetworkRequestException.
                    if (AppWifiInfo.isAvailable(networkManager.getWifiConnectionInfo())) {
                        
                    	AppUrlConnectionBuilder appUrlConnectionBuilder =
                                new AppUrlConnectionBuilder(urlToRequest);
                        appUrlConnectionBuilder.setMaxRetries(maxRetries);
                        appUrlConnectionBuilder.setRequestProperties(requestProperties);
                        if (body != null) {
                            appUrlConnectionBuilder.setBody(body);
                        }
                        AppUrlConnection appUrlConnection = appUrlConnectionBuilder.create();
                        
                        // On post-Lollipop devices, AppUrlConnection receives the Application and
                        // does the Wi-Fi request itself. Its result comes through an inner
                        // callback that passes onSuccess and onError to the caller's callback
                        // unchanged.
                        if (DeviceUtils.isPostLollipop()) {
                        	
                            appUrlConnection.performRequestOnWifi(findWisprOn302, application,
                                    new HttpResponse.Callback() {
								@Override
								public void onSuccess(HttpResponse httpResponse) {
									callback.onSuccess(httpResponse);
								}

								@Override
								public void onError(Exception exception) {
	                                callback.onError(exception);
								}                        	
                            });
                        
                        } else {
                        	
                            // On older devices the request runs directly on this thread, and only
                            // while the active network type is WIFI. Otherwise a
                            // ManagedNetworkException of type NO_WIFI is thrown and caught just
                            // below, so it is logged and reported like an IOException.
                            try {
                                AppNetworkInfo appNetworkInfo = networkManager.getActiveNetworkInfo();
                                // If getActiveNetworkInfo returns null, the NullPointerException
                                // is not caught here. It reaches the outer catch and is wrapped in
                                // a WifiNetworkRequestException.
                                if (appNetworkInfo.getNetworkType() == AppNetworkInfo.NETWORK_TYPE.WIFI) {
                                	callback.onSuccess(appUrlConnection.performRequest(findWisprOn302));
                                } else {
                                	throw new ManagedNetworkException("Not in wifi network",
                                	        ManagedNetworkException.TYPE.NO_WIFI, null, null);
                                }
                            } catch (IOException | ManagedNetworkException e) {
                                FonLog.printInform(LOG_CLASS, LOG_TAG, "" , e);
                                callback.onError(e);
                            }
                        }
                    } else {
                        callback.onError(new WifiNetworkRequestException("Wifi network is not available"));
                    }
                } catch (Exception exception) {
                    // Unexpected exceptions are logged at error level and wrapped, with the
                    // original as the cause.
                    FonLog.printError(LOG_CLASS, LOG_TAG, "Exception in Request Network On Wifi", exception);
                    callback.onError(
                        new WifiNetworkRequestException("Exception in Request Network On Wifi", exception));
                }
            }
        });
        thread.start();
    }

    /**
     * Returns true only for a non-null response whose status is exactly 204. A 200, for example,
     * returns false after a debug log. Any exception is logged and also gives false, so this
     * method never throws. The probe goes through AndroidConnectivityAPI.performRequest, not this
     * instance's own performRequest.
     */
    @Override
    public boolean isInternetAvailable() {
        try {
            HttpResponse response = AndroidConnectivityAPI.performRequest(checkUrl);
            if (response != null  && isStatusCode204(response.getStatusCode())) {
                return true;
            }
            
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "HttpResponseCode is not 204 --> "
                    + ((response != null) ? response.toString() : "null"));
            
        } catch (Exception exception) {
            FonLog.printError(LOG_CLASS, LOG_TAG,
                "Exception in method: isInternetAvailable(): " + exception.getMessage(),
                exception);
        }
        
        return false;
    }
    
    @Override
    public boolean isStatusCode204(int responseCode) {
    	// An exact match is required: 204 gives true, while 200 or 304 give false.
    	return responseCode == CODE_204;
    }
}
