package com.torsarix.provisioningsdk.model.swagger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Hotspot Provider of the client: its version grows when its VNPs change.
 */
public class Hsp {

    @SerializedName("id")
    private String id;

    /**
     * A decimal integer.
     */
    @SerializedName("version")
    private String version;

    /**
     * Percentage (0-100) of the users whose analytics are tracked.
     */
    @SerializedName("tracked_users_percentage")
    private String trackedUsersPercentage;

    @SerializedName("username_prefix")
    private String usernamePrefix;

    @SerializedName("vnp_details")
    private List<VnpDetail> vnpDetails;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getTrackedUsersPercentage() {
        return trackedUsersPercentage;
    }

    public String getUsernamePrefix() {
        return usernamePrefix;
    }

    public List<VnpDetail> getVnpDetails() {
        return vnpDetails;
    }
}
