/*
 * Receives either the HSP credential properties or the exception that kept them from being
 * fetched.
 */
package com.torsarix.provisioningsdk.callback;

import com.torsarix.provisioningsdk.model.HspCredentialProperties;

/**
 * Result of {@code ProvisioningApi.getHspCredentialProperties}.
 */
public interface HspCredentialPropertiesesultCallback {

    void onSuccess(HspCredentialProperties hspCredentialProperties);

    void onFailure(Exception exception);
}
