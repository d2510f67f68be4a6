package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The network ids a pass or product works on.
 */
public class Applicability implements Serializable {
    @Expose
    @SerializedName(value = "networkInfo")
    private List<String> networkInfo;

    public List<String> getNetworkInfo() {
        return networkInfo;
    }
}
