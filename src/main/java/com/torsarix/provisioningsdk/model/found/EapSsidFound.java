package com.torsarix.provisioningsdk.model.found;

import com.torsarix.provisioningsdk.model.swagger.EapSsid;

/**
 * Result of an EAP SSID search: whether it was found, and the entry if so.
 */
public class EapSsidFound {

    private boolean found;
    private EapSsid eapSsid;

    public EapSsidFound(boolean found, EapSsid eapSsid) {
        this.found = found;
        this.eapSsid = eapSsid;
    }

    public boolean isFound() {
        return found;
    }
}
