/*
 * Wraps one status under the JSON key status. AVAILABLE is the only constant, and Gson's default
 * enum handling writes it as {"status":"AVAILABLE"}.
 */
package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusRequest implements Serializable {
    @Expose
    @SerializedName(value ="status")
    private StatusRequestType status;

    public StatusRequest(StatusRequestType status) {
        this.status = status;
    }

    public void setStatus(StatusRequestType status) {
        this.status = status;
    }

    public enum StatusRequestType {
        AVAILABLE
    }
}
