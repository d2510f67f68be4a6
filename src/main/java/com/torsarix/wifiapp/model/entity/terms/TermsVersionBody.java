package com.torsarix.wifiapp.model.entity.terms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST me/legal: the terms version the user accepts.
 */
public class TermsVersionBody {
    @Expose
    @SerializedName("version")
    private int version;

    public TermsVersionBody(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
