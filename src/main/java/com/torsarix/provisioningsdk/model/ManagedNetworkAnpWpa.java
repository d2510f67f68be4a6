package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;

/**
 * A network the user added, with a WPA password.
 */
public class ManagedNetworkAnpWpa extends ManagedNetworkResponse {

    private Anp anp;

    public ManagedNetworkAnpWpa(ManagedNetworkType managedNetworkType) {
        super(managedNetworkType);
    }

    public Anp getAnp() {
        return anp;
    }

    public void setAnp(Anp anp) {
        this.anp = anp;
    }
}
