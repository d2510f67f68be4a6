/*
 * Represents one pass as Gson reads it: a Details part, an AssignmentInfo part and a status
 * string, each under its own JSON key. It implements Serializable, as do Details and
 * AssignmentInfo, so instances can go through Java serialization.
 */
package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessPass implements Serializable {
    @Expose
    @SerializedName(value = "details")
    private Details details;
    @Expose
    @SerializedName(value = "assignmentInfo")
    private AssignmentInfo assignmentInfo;
    /**
     * The status stays a raw string, and no set of allowed values is enforced.
     */
    @Expose
    @SerializedName(value = "status")
    private String status;

    public AccessPass(Details details, AssignmentInfo assignmentInfo, String status) {
        this.details = details;
        this.assignmentInfo = assignmentInfo;
        this.status = status;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public AssignmentInfo getAssignmentInfo() {
        return assignmentInfo;
    }

    public void setAssignmentInfo(AssignmentInfo assignmentInfo) {
        this.assignmentInfo = assignmentInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
