package com.torsarix.provisioningsdk.callback;

/**
 * Result of {@code ProvisioningApi.createUser}.
 */
public interface CreateUserResultCallback {

    void onSuccess();

    void onFailure(Exception exception);
}
