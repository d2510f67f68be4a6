/*
 * Holds the assignment part of a pass as Gson reads it: the source event, when it was assigned,
 * when it ends and how many units it has. Dates stay strings exactly as sent, with no parsing or
 * format check here.
 */
package com.torsarix.wifiapp.model.entity.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentInfo implements Serializable {
    @Expose
    @SerializedName(value = "sourceEventType")
    private String sourceEventType;
    @Expose
    @SerializedName(value = "sourceEventId")
    private String sourceEventId;
    /**
     * assignDate and validityEnd are never compared here, so an end date earlier than the
     * assignment date is kept as is.
     */
    @Expose
    @SerializedName(value = "assignDate")
    private String assignDate;
    @Expose
    @SerializedName(value = "validityEnd")
    private String validityEnd;
    /**
     * A boxed Long, so a missing numUnitsLimit stays null instead of 0. Unboxing it into a long
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName(value = "numUnitsLimit")
    private Long numUnitsLimit;
    /**
     * Nothing ties remaining to limit, so a remaining value larger than the limit is stored
     * unchanged.
     */
    @Expose
    @SerializedName(value = "numUnitsRemaining")
    private Long numUnitsRemaining;

    public AssignmentInfo(String sourceEventType, String sourceEventId, String assignDate, String validityEnd, Long numUnitsLimit, Long numUnitsRemaining) {
        this.sourceEventType = sourceEventType;
        this.sourceEventId = sourceEventId;
        this.assignDate = assignDate;
        this.validityEnd = validityEnd;
        this.numUnitsLimit = numUnitsLimit;
        this.numUnitsRemaining = numUnitsRemaining;
    }

    public String getSourceEventType() {
        return sourceEventType;
    }

    public void setSourceEventType(String sourceEventType) {
        this.sourceEventType = sourceEventType;
    }

    public String getSourceEventId() {
        return sourceEventId;
    }

    public void setSourceEventId(String sourceEventId) {
        this.sourceEventId = sourceEventId;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public Long getNumUnitsLimit() {
        return numUnitsLimit;
    }

    public void setNumUnitsLimit(Long numUnitsLimit) {
        this.numUnitsLimit = numUnitsLimit;
    }

    public Long getNumUnitsRemaining() {
        return numUnitsRemaining;
    }

    public void setNumUnitsRemaining(Long numUnitsRemaining) {
        this.numUnitsRemaining = numUnitsRemaining;
    }
}
