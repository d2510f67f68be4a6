package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * An EAP method offered on an EAP SSID: the id is TTLS, PEAP, SIM, AKA or AKA_PRIME, and the inner
 * method (phase 2) applies to TTLS and PEAP.
 */
public class EapType {

    @SerializedName("id")
    private String id;

    @SerializedName("inner_method")
    private String innerMethod;

    public String getId() {
        return id;
    }

    public String getInnerMethod() {
        return innerMethod;
    }
}
