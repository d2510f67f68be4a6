package com.torsarix.provisioningsdk.manager;

import android.app.Application;

import com.torsarix.connectivity.android.exceptions.NoConnectivityException;
import com.torsarix.connectivity.android.util.api.NetworkUtil;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.rest.OauthRestClient;

/**
 * Keeps the OAuth token of the provisioning services (client credentials grant). An expired
 * token shows as a 401 answer; the caller then deletes it and the next request gets a new one.
 */
public class ProvisioningTokenServiceManager {

    private static final Class LOG_CLASS = ProvisioningTokenServiceManager.class;
    private static final String LOG_TAG = "PROVISIONING_TOKEN";

    private SharedPreferencesManager preferencesManager;
    private Application application;
    private String clientId;
    private String clientSecret;
    private String url;

    public ProvisioningTokenServiceManager(Application application, String clientId, String clientSecret, String url) {
        this.application = application;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.url = url;
        this.preferencesManager = new SharedPreferencesManager(application);
    }

    /**
     * Returns the stored token, or requests and stores a new one when there is none.
     *
     * @return the token, or null if the server refused the request
     * @throws NoConnectivityException if a token is needed and the device is offline
     */
    public String getProvisioningToken() throws NoConnectivityException {
        String token = preferencesManager.loadProvisioningToken();
        if (token == null) {
            if (!NetworkUtil.isOnline(application)) {
                throw new NoConnectivityException("No connectivity");
            }
            token = OauthRestClient.requestAccessToken(clientId, clientSecret, url);
            if (token != null) {
                preferencesManager.saveProvisioningToken(token);
            } else {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Provisioning token not granted");
            }
        }
        return token;
    }
}
