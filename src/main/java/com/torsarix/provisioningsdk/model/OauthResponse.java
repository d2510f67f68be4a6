package com.torsarix.provisioningsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the OAuth token endpoint.
 */
public class OauthResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
