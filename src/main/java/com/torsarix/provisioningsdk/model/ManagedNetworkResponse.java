package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;

/**
 * How a network is managed; the subclass carries what is needed to connect to it.
 */
public class ManagedNetworkResponse {

    private ManagedNetworkType managedNetworkType;

    public ManagedNetworkResponse(ManagedNetworkType managedNetworkType) {
        this.managedNetworkType = managedNetworkType;
    }

    public ManagedNetworkType getManagedNetworkType() {
        return managedNetworkType;
    }

    public void setManagedNetworkType(ManagedNetworkType managedNetworkType) {
        this.managedNetworkType = managedNetworkType;
    }
}
