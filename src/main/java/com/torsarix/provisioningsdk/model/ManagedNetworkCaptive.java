package com.torsarix.provisioningsdk.model;

import com.torsarix.connectivity.android.model.ManagedNetworkType;
import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;

import java.util.List;

/**
 * A captive portal network: the portals serving the SSID and the username prefix for the login.
 */
public class ManagedNetworkCaptive extends ManagedNetworkResponse {

    private List<CaptivePortal> captivePortalList;
    private String userNamePrefix;

    public ManagedNetworkCaptive(ManagedNetworkType managedNetworkType) {
        super(managedNetworkType);
    }

    public void setCaptivePortalList(List<CaptivePortal> captivePortalList) {
        this.captivePortalList = captivePortalList;
    }

    public void setUserNamePrefix(String userNamePrefix) {
        this.userNamePrefix = userNamePrefix;
    }
}
