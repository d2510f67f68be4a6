package com.torsarix.wifiapp.model.entity.terms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The terms version the server has recorded as accepted by the user (me/legal).
 */
public class TermsVersionResponse {
    @Expose
    @SerializedName("version")
    private int version;

    public int getVersion() {
        return version;
    }
}
