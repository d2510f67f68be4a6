/*
 * User record read back from JSON: the user id, passes, identifiers, a home network id, billing
 * details and the communication consent flag. The no-argument constructor lets Gson build an empty
 * instance and set each field by its @SerializedName key. The other constructor fills all six
 * fields at once. Getters and setters are plain, with no copying or checks.
 */
package com.torsarix.wifiapp.model.entity.swagger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseUser {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("passes")
    @Expose
    private List<Object> passes = null;
    @SerializedName("identifiers")
    @Expose
    private Identifiers identifiers;
    @SerializedName("homeNetId")
    @Expose
    private Object homeNetId;
    @SerializedName("billingDetails")
    @Expose
    private Object billingDetails;
    /**
     * Boxed, so an absent key leaves null rather than false.
     */
    @SerializedName("acceptCommunication")
    @Expose
    private Boolean acceptCommunication;

    public ResponseUser() {
    }

    public ResponseUser(String userId, List<Object> passes, Identifiers identifiers, Object homeNetId, Object billingDetails, Boolean acceptCommunication) {
        super();
        this.userId = userId;
        this.passes = passes;
        this.identifiers = identifiers;
        this.homeNetId = homeNetId;
        this.billingDetails = billingDetails;
        this.acceptCommunication = acceptCommunication;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Object> getPasses() {
        return passes;
    }

    public void setPasses(List<Object> passes) {
        this.passes = passes;
    }

    public Identifiers getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Identifiers identifiers) {
        this.identifiers = identifiers;
    }

    public Object getHomeNetId() {
        return homeNetId;
    }

    public void setHomeNetId(Object homeNetId) {
        this.homeNetId = homeNetId;
    }

    public Object getBillingDetails() {
        return billingDetails;
    }

    public void setBillingDetails(Object billingDetails) {
        this.billingDetails = billingDetails;
    }

    public Boolean getAcceptCommunication() {
        return acceptCommunication;
    }

    public void setAcceptCommunication(Boolean acceptCommunication) {
        this.acceptCommunication = acceptCommunication;
    }
}
