/*
 * A Vnp is filled only by Gson. Any list whose key is missing from the JSON stays null, not empty,
 * so check each getter's result before iterating.
 */
package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Visited Network Provider: the captive portal, EAP and Hotspot 2.0 networks it offers.
 */
public class Vnp {

    @SerializedName("id")
    private String id;

    @SerializedName("captive_portals")
    private List<CaptivePortal> captivePortals;

    @SerializedName("eap_ssids")
    private List<EapSsid> eapSsids;

    @SerializedName("eap_ca_certificates")
    private List<EapCaCertificate> eapCaCertificates;

    /**
     * The JSON key is "hotspots20s", plural, while each element is a Hotspots20.
     */
    @SerializedName("hotspots20s")
    private List<Hotspots20> hotspots20s;

    public String getId() {
        return id;
    }

    public List<CaptivePortal> getCaptivePortals() {
        return captivePortals;
    }

    public List<EapSsid> getEapSsids() {
        return eapSsids;
    }

    public List<EapCaCertificate> getEapCaCertificates() {
        return eapCaCertificates;
    }

    public List<Hotspots20> getHotspots20s() {
        return hotspots20s;
    }
}
