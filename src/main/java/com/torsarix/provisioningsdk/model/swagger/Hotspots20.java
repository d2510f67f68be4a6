package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Hotspot 2.0 (Passpoint) provider of a VNP.
 */
public class Hotspots20 {

    @SerializedName("domain")
    private String domain;

    @SerializedName("friendly_name")
    private String friendlyName;

    @SerializedName("realm")
    private String realm;

    /**
     * Name of the EAP method, e.g. TTLS.
     */
    @SerializedName("eap_method")
    private String eapMethod;

    /**
     * Non-EAP inner method in the server's spelling: PAP, MSCHAP or MSCHAPv2.
     */
    @SerializedName("inner_method")
    private String innerMethod;

    @SerializedName("roaming_consortium_ois")
    private List<String> roamingConsortiumOis;

    public String getDomain() {
        return domain;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getRealm() {
        return realm;
    }

    public String getEapMethod() {
        return eapMethod;
    }

    public String getInnerMethod() {
        return innerMethod;
    }

    public List<String> getRoamingConsortiumOis() {
        return roamingConsortiumOis;
    }
}
