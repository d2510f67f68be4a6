package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * The HSP's overrides for one VNP; a null value keeps the HSP's own.
 */
public class VnpDetail {

    @SerializedName("id")
    private String id;

    @SerializedName("username_prefix")
    private String usernamePrefix;

    @SerializedName("eap_anonymous")
    private String eapAnonymous;

    public String getId() {
        return id;
    }

    public String getUsernamePrefix() {
        return usernamePrefix;
    }

    public String getEapAnonymous() {
        return eapAnonymous;
    }
}
