package com.torsarix.provisioningsdk.model.found;

import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;

/**
 * Result of a captive portal search: whether it was found, and the portal if so.
 */
public class CaptivePortalFound {

    private boolean found;
    private CaptivePortal captivePortal;

    public CaptivePortalFound(boolean found, CaptivePortal captivePortal) {
        this.found = found;
        this.captivePortal = captivePortal;
    }

    public boolean isFound() {
        return found;
    }
}
