package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * An SSID of a VNP; the id is the network name itself.
 */
public class Ssid {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
