/*
 * Adds no fields; the constructor only passes the given type on to ManagedNetworkResponse.
 */
package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;

/**
 * A network that is not managed.
 */
public class ManagedNetworkNone extends ManagedNetworkResponse {

    public ManagedNetworkNone(ManagedNetworkType managedNetworkType) {
        super(managedNetworkType);
    }
}
