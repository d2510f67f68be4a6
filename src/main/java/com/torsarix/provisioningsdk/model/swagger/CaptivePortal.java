package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A captive portal of a VNP: the SSIDs it serves and the wildcard its login URL must match.
 */
public class CaptivePortal {

    @SerializedName("ssids")
    private List<Ssid> ssids;

    @SerializedName("fqdn_wildcard")
    private String fqdnWildcard;

    public List<Ssid> getSsids() {
        return ssids;
    }

    public String getFqdnWildcard() {
        return fqdnWildcard;
    }
}
