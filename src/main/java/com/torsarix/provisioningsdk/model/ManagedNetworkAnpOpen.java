/*
 * Pairs the type given to the superclass with a user-added Anp; anp stays null until setAnp is
 * called, because the constructor does not take it.
 */
package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;

/**
 * A network the user added, without password.
 */
public class ManagedNetworkAnpOpen extends ManagedNetworkResponse {

    private Anp anp;

    public ManagedNetworkAnpOpen(ManagedNetworkType managedNetworkType) {
        super(managedNetworkType);
    }

    public Anp getAnp() {
        return anp;
    }

    public void setAnp(Anp anp) {
        this.anp = anp;
    }
}
