package com.torsarix.provisioningsdk.manager;

import android.app.Application;

import com.torsarix.connectivity.android.exceptions.NoConnectivityException;
import com.torsarix.connectivity.android.util.api.NetworkUtil;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.rest.OauthRestClient;

/**
 * Keeps the OAuth token of the configuration service (client credentials grant). The token is a
 * JWT whose "exp" claim tells when it expires; the configuration is encrypted with it.
 */
public class ConfigurationTokenServiceManager {

    private static final Class LOG_CLASS = ConfigurationTokenServiceManager.class;
    private static final String LOG_TAG = "CONFIG_TOKEN";

    public SharedPreferencesManager preferencesManager;
    private Application application;
    private String clientId;
    private String clientSecret;
    private String url;

    public ConfigurationTokenServiceManager(Application application, String clientId, String clientSecret, String url) {
        this.application = application;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.url = url;
        this.preferencesManager = new SharedPreferencesManager(application);
    }

    /**
     * Returns the stored token, or requests and stores a new one when there is none or renew is
     * true. A refused request deletes the stored token and gives null.
     *
     * @param renew whether to request a new token even if one is stored
     * @return the token, or null if the server refused the request
     * @throws NoConnectivityException if a token is needed and the device is offline
     */
    public String getConfigurationToken(boolean renew) throws NoConnectivityException {
        String token = preferencesManager.loadConfigurationToken();
        if (renew || token == null) {
            if (!NetworkUtil.isOnline(application)) {
                throw new NoConnectivityException("No connectivity");
            }
            token = OauthRestClient.requestAccessToken(clientId, clientSecret, url);
            if (token != null) {
                preferencesManager.saveConfigurationToken(token);
            } else {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Configuration token not granted");
                preferencesManager.deleteConfigurationToken();
            }
        }
        return token;
    }
}
