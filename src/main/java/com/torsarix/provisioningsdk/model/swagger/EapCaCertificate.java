package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

/**
 * A CA certificate of a VNP, its content in PEM.
 */
public class EapCaCertificate {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
