/*
 * Converts this module's AuthorizationCredential into the SDK model AuthorizationCredentials by
 * copying its six strings across.
 */
package com.torsarix.sdkconnect.model.mapper;

import com.torsarix.sdk.model.AuthorizationCredentials;
import com.torsarix.sdkconnect.model.AuthorizationCredential;

public class AuthorizationCredentialMapper {

    /**
     * A null input yields null rather than an exception. Otherwise the getters feed the
     * constructor in provisioning-then-configuration order, which must match that constructor's
     * parameter order.
     */
    public static AuthorizationCredentials transform(AuthorizationCredential authorizationCredential) {
        if (authorizationCredential == null) {
            return null;
        }

        return new AuthorizationCredentials(authorizationCredential.getProvisioningClientId(),
                authorizationCredential.getProvisioningClientSecret(),
                authorizationCredential.getProvisioningUrl(),
                authorizationCredential.getConfigurationClientId(),
                authorizationCredential.getConfigurationClientSecret(),
                authorizationCredential.getConfigurationUrl());
    }
}
