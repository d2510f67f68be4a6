/*
 * Holds two triples of client ID, client secret and URL, one for provisioning and one for
 * configuration. All six values are set once in the constructor and read through getters, and
 * there are no setters. The @NonNull marks are annotations only: the constructor stores whatever
 * it receives without checking.
 */
package com.torsarix.sdk.model;

import android.support.annotation.NonNull;

public class AuthorizationCredentials {

    @NonNull
    private String provisioningClientId;
    @NonNull
    private String provisioningClientSecret;
    @NonNull
    private String provisioningUrl;
    @NonNull
    private String configurationClientId;
    @NonNull
    private String configurationClientSecret;
    @NonNull
    private String configurationUrl;

    /**
     * Argument order matters: the three provisioning values come first, then the three
     * configuration values. All six are Strings, so swapped arguments still compile.
     */
    public AuthorizationCredentials(@NonNull String provisioningClientId,
                                    @NonNull String provisioningClientSecret,
                                    @NonNull String provisioningUrl,
                                    @NonNull String configurationClientId,
                                    @NonNull String configurationClientSecret,
                                    @NonNull String configurationUrl) {
        this.provisioningClientId = provisioningClientId;
        this.provisioningClientSecret = provisioningClientSecret;
        this.provisioningUrl = provisioningUrl;
        this.configurationClientId = configurationClientId;
        this.configurationClientSecret = configurationClientSecret;
        this.configurationUrl = configurationUrl;
    }

    @NonNull
    public String getProvisioningClientId() {
        return provisioningClientId;
    }

    @NonNull
    public String getProvisioningClientSecret() {
        return provisioningClientSecret;
    }

    @NonNull
    public String getProvisioningUrl() {
        return provisioningUrl;
    }

    @NonNull
    public String getConfigurationClientId() {
        return configurationClientId;
    }

    @NonNull
    public String getConfigurationClientSecret() {
        return configurationClientSecret;
    }

    @NonNull
    public String getConfigurationUrl() {
        return configurationUrl;
    }
}
