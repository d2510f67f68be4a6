package com.torsarix.provisioningsdk.callback;

/**
 * Result of {@code ProvisioningApi.unprovisionDevice}.
 */
public interface UnprovisionDeviceResultCallback {

    void onSuccess();
}
