package com.torsarix.wifiapp.model.entity.routers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of me/routers: whether the user shares a router of their own.
 */
public class GetRoutersResponse {
    @Expose
    @SerializedName("exist")
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
