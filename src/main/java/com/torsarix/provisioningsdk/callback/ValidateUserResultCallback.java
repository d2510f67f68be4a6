package com.torsarix.provisioningsdk.callback;

import com.torsarix.provisioningsdk.model.SimBasedIdentificationUserCredential;

/**
 * Result of {@code ProvisioningApi.validateUser}: the credential of the validated user.
 */
public interface ValidateUserResultCallback {

    void onSuccess(SimBasedIdentificationUserCredential simBasedIdentificationUserCredential);

    void onFailure(Exception exception);
}
