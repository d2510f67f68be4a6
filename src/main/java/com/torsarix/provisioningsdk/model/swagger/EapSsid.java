package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An 802.1x SSID of a VNP with the EAP methods it accepts.
 */
public class EapSsid {

    @SerializedName("ssid")
    private Ssid ssid;

    @SerializedName("eap_types")
    private List<EapType> eapTypes;

    public Ssid getSsid() {
        return ssid;
    }

    public List<EapType> getEapTypes() {
        return eapTypes;
    }
}
