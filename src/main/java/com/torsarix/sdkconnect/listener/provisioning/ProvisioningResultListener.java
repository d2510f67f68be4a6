/*
 * Receives the final outcome of provisioning: success, or a failure wrapped in
 * ProvisioningException.
 */
package com.torsarix.sdkconnect.listener.provisioning;

import com.torsarix.provisioningsdk.exception.ProvisioningException;

public interface ProvisioningResultListener {
    void onSuccess();
    void onFailure(ProvisioningException exception);
}
