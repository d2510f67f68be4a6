package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of a pass product; its additional info tells promotional passes apart (Pass.TYPE).
 */
public class ProductCategory implements Serializable {
    @Expose
    @SerializedName(value = "additionalInfo")
    private String additionalInfo;

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
