package com.torsarix.provisioningsdk.callback;

/**
 * Result of {@code ProvisioningApi.provisionDevice}. onAlreadyProvisioned is called when the
 * stored provision is still up to date.
 */
public interface ProvisionDeviceResultCallback {

    void onSuccess();

    void onFailure(Exception exception);

    void onAlreadyProvisioned();
}
