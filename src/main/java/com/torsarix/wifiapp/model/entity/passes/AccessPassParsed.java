/*
 * Holds a flattened, read-only view of a pass. Every field is final, set once in the constructor
 * and exposed only through getters. The seconds counts are boxed Longs, so null can mean no value
 * was supplied, which is distinct from 0.
 */
package com.torsarix.wifiapp.model.entity.passes;

import java.util.List;

public class AccessPassParsed {
    private final String passId;
    private final String passProductName;
    private final String passStatus;
    private final String passValidityEnd;
    private final String passAssignedDate;
    private final String sourceEventId;
    private final String sourceEventType;
    private final String additionalInfo;
    private final Long passSecondsLimit;
    private final Long passSecondsRemaining;
    /**
     * Only the reference is final: the list is stored and returned as given, so the caller's list
     * can still change.
     */
    private final List<String> applicabilities;

    /**
     * Parameter order differs from field order: the assigned date comes fifth, the two Longs come
     * before the event fields, and sourceEventType comes before sourceEventId. Adjacent parameters
     * are Strings, so swapped arguments still compile.
     */
    public AccessPassParsed(String passId, String passProductName, String passStatus, String passValidityEnd, String passAssignedDate, String additionalInfo, Long passSecondsLimit, Long passSecondsRemaining, String sourceEventType, String sourceEventId, List<String> applicabilities) {
        this.passId = passId;
        this.passProductName = passProductName;
        this.passStatus = passStatus;
        this.passValidityEnd = passValidityEnd;
        this.additionalInfo = additionalInfo;
        this.passSecondsLimit = passSecondsLimit;
        this.passSecondsRemaining = passSecondsRemaining;
        this.sourceEventType = sourceEventType;
        this.sourceEventId = sourceEventId;
        this.applicabilities = applicabilities;
        this.passAssignedDate = passAssignedDate;
    }

    public String getPassId() {
        return passId;
    }

    public String getPassProductName() {
        return passProductName;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getPassValidityEnd() {
        return passValidityEnd;
    }

    public Long getPassSecondsLimit() {
        return passSecondsLimit;
    }

    public Long getPassSecondsRemaining() {
        return passSecondsRemaining;
    }

    public List<String> getApplicabilities() {
        return applicabilities;
    }

    public String getPassAssignedDate() {
        return passAssignedDate;
    }

    public String getSourceEventType() {
        return sourceEventType;
    }

    public String getSourceEventId() {
        return sourceEventId;
    }

}
