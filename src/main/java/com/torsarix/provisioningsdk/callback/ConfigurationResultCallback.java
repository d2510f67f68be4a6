package com.torsarix.provisioningsdk.callback;

import com.torsarix.provisioningsdk.model.Configuration;

/**
 * Result of {@code ProvisioningApi.getConfiguration}. Both methods are called on a worker thread.
 */
public interface ConfigurationResultCallback {

    void onSuccess(Configuration configuration);

    void onFailure(Exception exception);
}
