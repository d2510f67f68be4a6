package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * The mobile operator of a SIM: name, MCC and MNC.
 */
public class OperatorInfo {

    @SerializedName("name")
    private String name;

    @SerializedName("mcc")
    private String mcc;

    @SerializedName("mnc")
    private String mnc;

    public OperatorInfo(String name, String mcc, String mnc) {
        this.name = name;
        this.mcc = mcc;
        this.mnc = mnc;
    }
}
