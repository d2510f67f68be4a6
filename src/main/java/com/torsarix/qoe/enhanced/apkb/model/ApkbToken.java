/*
 * Gson model of the token reply. ApkbApiManager sends the access token as a bearer token and uses
 * expires_in, in seconds, to work out the expiry.
 */
package com.torsarix.qoe.enhanced.apkb.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token of the knowledge base api.
 */
public class ApkbToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
